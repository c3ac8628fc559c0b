/*
 * Runs a selfie camera screen that streams the live camera preview through a GPUImage filter, lets
 * the user pick one of sixteen thumbnail effects, takes a photo after an optional countdown, saves
 * it as a JPEG on external storage and then hands over to the preview screen. onCreate wires the
 * views and listeners, and onResume opens the camera through the inner CameraController. A capture
 * posts captureTask on a Handler; it focuses, then calls takePicture, whose callback decodes the
 * JPEG and passes it on to saveBitmap, which calls openPreview, which finishes this activity. The
 * open Camera, the current filter and the countdown fields are shared by these steps, and onPause
 * and onResume use timerRunning and savedCountdown to suspend a pending capture and restart it.
 */
package com.galrono.selficamera.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galrono.selficamera.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import unnamed.Effect1977Filter;
import unnamed.AmaroFilter;
import unnamed.BrannanFilter;
import unnamed.EarlybirdFilter;
import unnamed.HefeFilter;
import unnamed.HudsonFilter;
import unnamed.InkwellFilter;
import unnamed.LomoFilter;
import unnamed.LordKelvinFilter;
import unnamed.NashvilleFilter;
import unnamed.RiseFilter;
import unnamed.SierraFilter;
import unnamed.SutroFilter;
import unnamed.ToasterFilter;
import unnamed.ValenciaFilter;
import unnamed.WaldenFilter;
import unnamed.XproIIFilter;
import unnamed.CameraHelper;

public class Camera_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Decoded result of the last capture, kept as a field so the storage-permission callback
     * (request 110) can still save it after the user answers the prompt.
     */
    Bitmap capturedBitmap = null;
    /**
     * Set when a capture or timed capture starts; onPause and onResume read it to decide whether a
     * pending capture must be cancelled and later re-posted.
     */
    boolean timerRunning = false;
    /**
     * Seconds value shown by the latest countdown step; onPause copies it into savedCountdown so
     * the remaining wait survives the pause.
     */
    int currentCountdown = 0;
    /**
     * Remaining countdown recorded at pause. In onResume, a value above zero together with
     * timerRunning restarts the countdown and the capture with this many seconds.
     */
    int savedCountdown = 0;
    /**
     * Latest orientation in degrees reported by the OrientationEventListener; it is static and is
     * sent to the preview screen as the "rotation" extra.
     */
    private static int deviceRotation;
    private CameraController cameraController;
    GLSurfaceView glSurfaceView;
    private View background;
    private CameraHelper cameraHelper;
    private TextView timeText;
    private TextView countdownValueText;
    private ImageButton timerButton;
    private ImageButton switchCameraButton;
    private ImageButton captureButton;
    private ImageButton randomButton;
    private ImageButton galleryButton;
    private ImageButton filterButton;
    private ImageButton hideButton;
    private ImageButton squareButton;
    private ImageButton rectangleButton;
    private GPUImage filterRenderer;
    private SeekBar timerSeekBar;
    private RelativeLayout previewLayout;
    private View overlayView;
    ImageView overlayImage;
    ImageView selectedThumb;
    private View topStrip;
    private View bottomStrip;
    private LinearLayout controlBar;
    private LinearLayout effectsGallery;
    private LinearLayout filterLayout;
    OrientationEventListener orientationListener;
    /**
     * Labels indexed in step with effectIcons and the thumbnail view ids; the selected entry is
     * shown in timeText and under each thumbnail.
     */
    String[] effectNames = {"", "", "", "", "", "", "", "", " ", "", "", "", "", "", "", ""};
    /**
     * 0 means the cropping strips are hidden and 1 means they are shown; sent to the preview
     * screen as the "flag" extra.
     */
    int shapeMode = 0;
    /**
     * Index of the chosen effect, used both as a thumbnail view id and as a position in
     * filterRegistry.
     */
    int selectedEffect = 0;
    Handler handler;
    public static Context appContext;
    /**
     * Base name of the file written by saveBitmap; onCreate resets it for each new instance.
     */
    public static String photoId = "";
    Animation countdownAnimation;
    int sdkVersion;
    /**
     * Holds the FileOutputStream that saveBitmap opened for the last capture.
     */
    FileOutputStream lastOutputStream;
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Static, so the chosen camera survives when this activity is finished and created again;
     * resumeCamera turns 0 into camera id 1 and any other value into id 0.
     */
    private static int cameraFacing;
    /**
     * Rebuilt on every applyEffect call; its entries 0–15 line up with the sixteen thumbnails.
     */
    public static FilterRegistry filterRegistry;
    private GPUImageFilter currentFilter;
    /**
     * Static copy of the active filter, published by openPreview just before the preview activity
     * starts.
     */
    public static GPUImageFilter lastFilter;

    /**
     * Thumbnail drawables; the array position becomes the ImageView id in populateEffectThumbnails
     * and the filterRegistry index in applyEffect.
     */
    private Integer[] effectIcons = {
            R.drawable.eff_0_first,
            R.drawable.eff_1_amaro,
            R.drawable.eff_2_brannan,
            R.drawable.eff_3_earlybird,
            R.drawable.eff_4_hefe,
            R.drawable.eff_5_hudson,
            R.drawable.eff_6_inkwell,
            R.drawable.eff_7_lomo,
            R.drawable.eff_8_lordkelvin,
            R.drawable.eff_9_nashville,
            R.drawable.eff_10_rise,
            R.drawable.eff_11_sierra,
            R.drawable.eff_12_sutro,
            R.drawable.eff_13_toaster,
            R.drawable.eff_14_valencial,
            R.drawable.eff_15_xproll
    };

    /**
     * Guards against starting the gallery twice, since it can be reached both from the ad-closed
     * callback and from the direct path.
     */
    private boolean galleryOpened = false;

    // Momento del último cambio de cámara
    private long lastSwitchTime = 0;

    /**
     * Every constant here has a case in createFilter, but buildFilterList registers only
     * twenty-three of them, and only those can be reached through applyEffect.
     */
    enum FilterType {
        CONTRAST,
        GRAYSCALE,
        SHARPEN,
        SEPIA,
        SOBEL_EDGE_DETECTION,
        THREE_X_THREE_CONVOLUTION,
        FILTER_GROUP,
        EMBOSS,
        POSTERIZE,
        GAMMA,
        BRIGHTNESS,
        INVERT,
        HUE,
        PIXELATION,
        SATURATION,
        EXPOSURE,
        HIGHLIGHT_SHADOW,
        MONOCHROME,
        OPACITY,
        RGB,
        WHITE_BALANCE,
        VIGNETTE,
        TONE_CURVE,
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DIFFERENCE,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        BLEND_NORMAL,
        LOOKUP_AMATORKA,
        I_1977,
        I_AMARO,
        I_BRANNAN,
        I_EARLYBIRD,
        I_HEFE,
        I_HUDSON,
        I_INKWELL,
        I_LOMO,
        I_LORDKELVIN,
        I_NASHVILLE,
        I_RISE,
        I_SIERRA,
        I_SUTRO,
        I_TOASTER,
        I_VALENCIA,
        I_WALDEN,
        I_XPROII
    }

    /**
     * View whose fade animation is running the countdown, kept so onPause can clear the animation
     * on that same view.
     */
    TextView countdownText = null;
    /**
     * Delay used by the capture button; with the 0 set here startCountdown just clears the label
     * and captureTask is posted with no delay.
     */
    private int timerSeconds = 0;

    /**
     * Index 0 (camera) is checked in onCreate and index 1 (storage) only at save time in
     * takePicture.
     */
    String permissions[] = {Manifest.permission.CAMERA , Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The banner is requested only when a network is connected; otherwise it is removed from
        // the layout so it takes no space.
        adView = findViewById(R.id.adView);
        if (hasInternet()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }

        // Loaded up front so the gallery button can show the interstitial at once if it has
        // finished loading.
        initInterstitialAd();

        // Only the camera permission is asked for here, under request code 111;
        // onRequestPermissionsResult finishes the activity if it is refused.
        if (!hasPermission(permissions[0])) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 111);
        }

        photoId = "";
        // Fullscreen hides the status bar, and keep-screen-on stops the display from sleeping
        // during a long countdown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        appContext = this;
        sdkVersion = Build.VERSION.SDK_INT;

        timerButton = findViewById(R.id.timer);
        filterButton = findViewById(R.id.filter);
        switchCameraButton = findViewById(R.id.img_switch_camera);
        captureButton = findViewById(R.id.button_capture);
        randomButton = findViewById(R.id.random);
        effectsGallery = findViewById(R.id.effects_gallery);
        filterLayout = findViewById(R.id.fil_layout);
        hideButton = findViewById(R.id.hide);
        squareButton = findViewById(R.id.square);
        rectangleButton = findViewById(R.id.rectangle);
        galleryButton = findViewById(R.id.gallery);

        glSurfaceView = findViewById(R.id.surfaceView);
        previewLayout = findViewById(R.id.rl);
        timeText = findViewById(R.id.time_set);
        countdownValueText = findViewById(R.id.seekbarval);
        topStrip = findViewById(R.id.strip1);
        bottomStrip = findViewById(R.id.strip2);
        background = findViewById(R.id.background);
        timerSeekBar = findViewById(R.id.seekBar);
        controlBar = findViewById(R.id.bar3);

        cameraHelper = new CameraHelper(this);
        cameraController = new CameraController();
        // Binding GPUImage to the surface view lets setUpCamera in startPreview feed camera frames
        // through whatever filter is set.
        filterRenderer = new GPUImage(this);
        filterRenderer.setGLSurfaceView(glSurfaceView);

        // Only stores the last reported angle; nothing else reacts to rotation until a capture is
        // handed to the preview.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                deviceRotation = i;
            }
        };
        orientationListener.enable();

        // The switch button is kept only when the helper reports both a front and a back camera.
        if (!cameraHelper.hasFrontCamera() || !cameraHelper.hasBackCamera()) {
            switchCameraButton.setVisibility(View.GONE);
        }

        // Puts a first filter on the renderer; the random pick at the end of onCreate may then
        // replace it.
        applyEffect(0);

        timeText.setVisibility(View.VISIBLE);
        timeText.setText(effectNames[0]);
        timeText.setTextSize(30);
        // The effect label disappears after 5000 ms.
        timeText.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeText.setVisibility(View.INVISIBLE);
            }
        }, 5000);

        // The cover view is hidden after 1000 ms, once the surface has had a moment to start
        // drawing.
        background.postDelayed(new Runnable() {
            @Override
            public void run() {
                background.setVisibility(View.INVISIBLE);
            }
        }, 1000);

        // The seek bar value is the delay in seconds. For progress 3 the label shows 3, 2, 1 at
        // one-second fades and captureTask runs after 3000 ms, while every control stays disabled.
        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCountdown(timeText, timerSeekBar.getProgress());
                timerRunning = true;
                disableControls();
                galleryButton.setEnabled(false);
                startCountdown(timeText, timerSeekBar.getProgress());
                handler = new Handler();
                handler.postDelayed(captureTask, timerSeekBar.getProgress() * 1000);
            }
        });

        // Picks a uniform index 0–15, applies it, shows its label and moves the black highlight to
        // its thumbnail.
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedEffect = randomIndex(effectIcons);
                applyEffect(selectedEffect);
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(effectNames[selectedEffect]);
                timeText.setTextSize(30);
                updateThumbnailHighlights(selectedEffect);
            }
        });

        // Mode 0: the strips are hidden, so the full preview area is visible.
        squareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shapeMode = 0;
                squareButton.setVisibility(View.INVISIBLE);
                rectangleButton.setVisibility(View.VISIBLE);
                topStrip.setVisibility(View.INVISIBLE);
                bottomStrip.setVisibility(View.INVISIBLE);
            }
        });

        // Mode 1: each strip gets height (H − W) / 2 so the band left between them is W × W. For a
        // 1080 × 1920 layout each strip is 420 px tall, leaving a 1080 × 1080 square.
        rectangleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shapeMode = 1;
                ViewGroup.LayoutParams layoutParams;
                int parentWidth = previewLayout.getWidth();
                int parentHeight = previewLayout.getHeight();

                layoutParams = topStrip.getLayoutParams();
                layoutParams.height = (parentHeight - parentWidth) / 2;
                layoutParams.width = parentWidth;
                topStrip.setLayoutParams(layoutParams);

                layoutParams = bottomStrip.getLayoutParams();
                layoutParams.height = (parentHeight - parentWidth) / 2;
                layoutParams.width = parentWidth;
                bottomStrip.setLayoutParams(layoutParams);

                squareButton.setVisibility(View.VISIBLE);
                rectangleButton.setVisibility(View.INVISIBLE);
                topStrip.setVisibility(View.VISIBLE);
                bottomStrip.setVisibility(View.VISIBLE);
            }
        });

        // The 2500 ms gap is measured on elapsedRealtime, which is monotonic, so changing the wall
        // clock cannot skip or extend it; presses inside the gap are dropped because switching
        // closes and reopens the camera.
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignorar si se ha pulsado en los últimos 2.5 segundos
                if ((SystemClock.elapsedRealtime() - lastSwitchTime) >= 2500) {
                    lastSwitchTime = SystemClock.elapsedRealtime();
                    cameraController.switchCamera();
                }
            }
        });

        // Same path as the timer button, but using timerSeconds as the delay instead of the seek
        // bar.
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timerRunning = true;
                disableControls();
                galleryButton.setEnabled(false);
                startCountdown(timeText, timerSeconds);
                handler = new Handler();
                handler.postDelayed(captureTask, timerSeconds * 1000);
            }
        });

        // Closes the effect strip and brings back the main bar; capture is enabled again because
        // the filter button disabled it.
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterLayout.setVisibility(View.INVISIBLE);
                controlBar.setVisibility(View.VISIBLE);
                captureButton.setEnabled(true);
            }
        });

        // Capture is off while the strip is open; thumbnail listeners are attached each time the
        // strip opens, and each setOnClickListener replaces the previous listener.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlBar.setVisibility(View.INVISIBLE);
                filterLayout.setVisibility(View.VISIBLE);
                captureButton.setEnabled(false);
                setupThumbnailClicks();
            }
        });

        // With an interstitial loaded, the gallery opens only after the ad closes, and a new ad is
        // loaded at that point; otherwise the gallery opens at once. Either way this activity
        // finishes.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            initInterstitialAd();
                            // Evitar abrir la galería dos veces
                            if (!galleryOpened) {
                                galleryOpened = true;
                                openActivity(CustomGallaryView_Activity.class);
                                finish();
                            }
                        }
                    });
                    interstitialAd.show();
                } else {
                    // Evitar abrir la galería dos veces
                    if (!galleryOpened) {
                        galleryOpened = true;
                        openActivity(CustomGallaryView_Activity.class);
                        finish();
                    }
                }
            }
        });

        // Thumbnails must exist before highlighting, because highlightThumbnail finds them by the
        // ids 0–15 assigned during population.
        populateEffectThumbnails();
        highlightThumbnail(selectedEffect);

        // The screen opens on a random effect rather than on effect 0.
        selectedEffect = randomIndex(effectIcons);
        applyEffect(selectedEffect);
        timeText.setVisibility(View.VISIBLE);
        timeText.setText(effectNames[selectedEffect]);
        timeText.setTextSize(30);
        updateThumbnailHighlights(selectedEffect);
    }

    /**
     * A new InterstitialAd is made on each call, with its unit id from resources, and starts
     * loading; it runs in onCreate and again after each ad closes.
     */
    private void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Frees the banner and stops the orientation sensor callbacks that onCreate enabled.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        orientationListener.disable();
        super.onDestroy();
    }

    /**
     * Counts down by recursion: it shows n, fades it over 1000 ms and, when the fade ends, calls
     * itself with n − 1; at 0 it clears the text and stops. Starting at 3 the label reads 3, 2, 1
     * and is blank after about 3 s, matching a capture posted at 3000 ms. currentCountdown tracks
     * the value on screen for onPause.
     */
    private void startCountdown(TextView textView, final int seconds) {
        countdownText = textView;
        if (seconds == 0) {
            countdownText.setText("");
            return;
        }
        countdownText.setText(String.valueOf(seconds));
        countdownAnimation = new AlphaAnimation(1.0f, 0.0f);
        countdownAnimation.setDuration(1000);
        currentCountdown = seconds;
        countdownAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                startCountdown(countdownText, seconds - 1);
            }
        });
        countdownText.startAnimation(countdownAnimation);
    }

    private void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    /**
     * When a countdown was interrupted by onPause, this re-posts captureTask on the Handler
     * created by the click, delayed by the seconds that were left; a pause at "2" resumes as a
     * 2-second wait. The camera is reopened after super.onResume.
     */
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        if (savedCountdown <= 0) {
            enableControls();
        } else if (timerRunning) {
            disableControls();
            System.out.println("   ---- " + savedCountdown);
            countdownValueText.setText(String.valueOf(savedCountdown));
            startCountdown(countdownValueText, savedCountdown);
            handler.postDelayed(captureTask, savedCountdown * 1000);
        } else {
            enableControls();
        }
        super.onResume();
        cameraController.resumeCamera();
    }

    /**
     * Removes the pending capture and stops the fade so no picture is taken while paused, stores
     * the remaining seconds, and releases the camera so other apps can use it.
     */
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        if (timerRunning) {
            handler.removeCallbacks(captureTask);
            handler.removeMessages(0);
            countdownText.clearAnimation();
            System.out.println("   ---- " + currentCountdown);
            savedCountdown = currentCountdown;
            System.out.println("   ---- " + savedCountdown);
        }

        System.out.println("SCREEN TURNED OFF");
        cameraController.pauseCamera();
        super.onPause();
    }

    /**
     * Returns an index from 0 to length − 1 with equal chance; an empty array makes nextInt throw.
     */
    public static int randomIndex(Integer[] array) {
        return new Random().nextInt(array.length);
    }

    /**
     * Inflates one overlay per effect and sets the ImageView id to the loop index, which is how
     * the highlight and click code later find thumbnail i with findViewById(i).
     */
    private void populateEffectThumbnails() {
        for (int i = 0; i < effectIcons.length; i++) {
            overlayView = getLayoutInflater().inflate(R.layout.overlay_layout, null);
            overlayImage = overlayView.findViewById(R.id.overlay_img);

            TextView textView = overlayView.findViewById(R.id.fil_name);
            textView.setText(this.effectNames[i]);
            textView.setTextSize(8.0f);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);

            overlayImage.setId(i);
            overlayImage.setImageResource(effectIcons[i]);
            overlayImage.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            overlayImage.setPadding(3, 3, 3, 3);

            effectsGallery.addView(overlayView);
        }
    }

    /**
     * Colours one thumbnail without clearing the others, so it is only used for the first
     * highlight after population.
     */
    private void highlightThumbnail(int index) {
        selectedThumb = findViewById(index);
        // Black marks the selected thumbnail; the others get white.
        selectedThumb.setBackgroundColor(Color.BLACK);
    }

    /**
     * Repaints all sixteen thumbnails so exactly the one at index is black.
     */
    private void updateThumbnailHighlights(int index) {
        for (int i = 0; i < effectIcons.length; i++) {
            selectedThumb = findViewById(i);
            if (index == i) {
                selectedThumb.setBackgroundColor(Color.BLACK);
            } else {
                selectedThumb.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Each listener reads its effect index from the thumbnail id when it is created; a click
     * repaints the highlights from v.getId(), shows the label in white and applies the effect.
     */
    private void setupThumbnailClicks() {
        for (int i = 0; i < effectIcons.length; i++) {
            final ImageView thumb = findViewById(i);
            thumb.setOnClickListener(new View.OnClickListener() {
                int effectIndex = thumb.getId();

                public void onClick(View v) {
                    for (int i = 0; i < effectIcons.length; i++) {
                        ImageView temp = findViewById(i);
                        if (i == v.getId()) {
                            temp.setBackgroundColor(Color.BLACK);
                        } else {
                            temp.setBackgroundColor(Color.WHITE);
                        }
                    }

                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(effectNames[effectIndex]);
                    timeText.setTextSize(30);
                    timeText.setTextColor(Color.WHITE);

                    // Each case applies the same index it matches, so ids 0–15 select their own
                    // effect and any other id does nothing.
                    switch (effectIndex) {
                        case 0:
                            applyEffect(0);
                            return;
                        case 1:
                            applyEffect(1);
                            return;
                        case 2:
                            applyEffect(2);
                            return;
                        case 3:
                            applyEffect(3);
                            return;
                        case 4:
                            applyEffect(4);
                            return;
                        case 5:
                            applyEffect(5);
                            return;
                        case 6:
                            applyEffect(6);
                            return;
                        case 7:
                            applyEffect(7);
                            return;
                        case 8:
                            applyEffect(8);
                            return;
                        case 9:
                            applyEffect(9);
                            return;
                        case 10:
                            applyEffect(10);
                            return;
                        case 11:
                            applyEffect(11);
                            return;
                        case 12:
                            applyEffect(12);
                            return;
                        case 13:
                            applyEffect(13);
                            return;
                        case 15:
                            applyEffect(15);
                            return;
                        case 14:
                            applyEffect(14);
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the registry, maps the index to a FilterType and builds a new filter instance; ids
     * past the last registry entry make LinkedList.get throw. requestRender asks the surface to
     * redraw with the new filter.
     */
    protected void applyEffect(int id) {
        buildFilterList();
        setFilter(createFilter(this, filterRegistry.filters.get(id)));
        filterRenderer.requestRender();
    }

    /**
     * Two parallel lists; addEntry appends to both so a name and its FilterType always share an
     * index.
     */
    static class FilterRegistry {
        public List<String> names;
        public List<FilterType> filters;

        private FilterRegistry() {
            this.names = new LinkedList<>();
            this.filters = new LinkedList<>();
        }

        public void addEntry(String name, FilterType filter) {
            this.names.add(name);
            this.filters.add(filter);
        }
    }

    /**
     * Order matters: thumbnails and random picks pass only 0–15, so only the first sixteen entries
     * are reached, and Walden and the entries after it are never selected from this screen.
     */
    public static void buildFilterList() {
        filterRegistry = new FilterRegistry();
        filterRegistry.addEntry("1977", FilterType.I_1977);
        filterRegistry.addEntry("Amaro", FilterType.I_AMARO);
        filterRegistry.addEntry("Brannan", FilterType.I_BRANNAN);
        filterRegistry.addEntry("Earlybird", FilterType.I_EARLYBIRD);
        filterRegistry.addEntry("Hefe", FilterType.I_HEFE);
        filterRegistry.addEntry("Hudson", FilterType.I_HUDSON);
        filterRegistry.addEntry("Inkwell", FilterType.I_INKWELL);
        filterRegistry.addEntry("Lomo", FilterType.I_LOMO);
        filterRegistry.addEntry("LordKelvin", FilterType.I_LORDKELVIN);
        filterRegistry.addEntry("Nashville", FilterType.I_NASHVILLE);
        filterRegistry.addEntry("Rise", FilterType.I_RISE);
        filterRegistry.addEntry("Sierra", FilterType.I_SIERRA);
        filterRegistry.addEntry("sutro", FilterType.I_SUTRO);
        filterRegistry.addEntry("Toaster", FilterType.I_TOASTER);
        filterRegistry.addEntry("Valencia", FilterType.I_VALENCIA);
        filterRegistry.addEntry("Xproll", FilterType.I_XPROII);
        filterRegistry.addEntry("Walden", FilterType.I_WALDEN);
        filterRegistry.addEntry("Contrast", FilterType.CONTRAST);
        filterRegistry.addEntry("Brightness", FilterType.BRIGHTNESS);
        filterRegistry.addEntry("Sepia", FilterType.SEPIA);
        filterRegistry.addEntry("Vignette", FilterType.VIGNETTE);
        filterRegistry.addEntry("ToneCurve", FilterType.TONE_CURVE);
        filterRegistry.addEntry("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
    }

    /**
     * Returns a new filter for each call, with fixed parameters per type; the blend types all go
     * through createBlendFilter, which may return null.
     */
    private static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter(2.0f);
            case GAMMA:
                return new GPUImageGammaFilter(2.0f);
            case INVERT:
                return new GPUImageColorInvertFilter();
            case PIXELATION:
                return new GPUImagePixelationFilter();
            case HUE:
                return new GPUImageHueFilter(90.0f);
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter(1.5f);
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case SHARPEN:
                GPUImageSharpenFilter sharpness = new GPUImageSharpenFilter();
                sharpness.setSharpness(2.0f);
                return sharpness;
            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetectionFilter();
            case THREE_X_THREE_CONVOLUTION:
                GPUImage3x3ConvolutionFilter convolution = new GPUImage3x3ConvolutionFilter();
                // Row-major 3 × 3 kernel: the horizontal Sobel operator, which responds to
                // left-to-right brightness changes.
                convolution.setConvolutionKernel(new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f});
                return convolution;
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            // A filter group runs its members in list order: contrast, then directional edge
            // detection, then grayscale.
            case FILTER_GROUP:
                List<GPUImageFilter> filters = new LinkedList<>();
                filters.add(new GPUImageContrastFilter());
                filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                filters.add(new GPUImageGrayscaleFilter());
                return new GPUImageFilterGroup(filters);
            case SATURATION:
                return new GPUImageSaturationFilter(1.0f);
            case EXPOSURE:
                return new GPUImageExposureFilter(0.0f);
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
            case MONOCHROME:
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case OPACITY:
                return new GPUImageOpacityFilter(1.0f);
            case RGB:
                return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
            case WHITE_BALANCE:
                return new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
            case VIGNETTE:
                PointF vignetteCenter = new PointF();
                vignetteCenter.x = 0.5f;
                vignetteCenter.y = 0.5f;
                // The vignette is centred at the middle of the frame in normalised coordinates,
                // uses black, and fades between 0.3 and 0.75 of the distance from the centre.
                return new GPUImageVignetteFilter(vignetteCenter, new float[]{
                        0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case TONE_CURVE:
                return new GPUImageToneCurveFilter();
            case BLEND_DIFFERENCE:
                return createBlendFilter(context, GPUImageDifferenceBlendFilter.class);
            case BLEND_SOURCE_OVER:
                return createBlendFilter(context, GPUImageSourceOverBlendFilter.class);
            case BLEND_COLOR_BURN:
                return createBlendFilter(context, GPUImageColorBurnBlendFilter.class);
            case BLEND_COLOR_DODGE:
                return createBlendFilter(context, GPUImageColorDodgeBlendFilter.class);
            case BLEND_DARKEN:
                return createBlendFilter(context, GPUImageDarkenBlendFilter.class);
            case BLEND_DISSOLVE:
                return createBlendFilter(context, GPUImageDissolveBlendFilter.class);
            case BLEND_EXCLUSION:
                return createBlendFilter(context, GPUImageExclusionBlendFilter.class);
            case BLEND_HARD_LIGHT:
                return createBlendFilter(context, GPUImageHardLightBlendFilter.class);
            case BLEND_LIGHTEN:
                return createBlendFilter(context, GPUImageLightenBlendFilter.class);
            case BLEND_ADD:
                return createBlendFilter(context, GPUImageAddBlendFilter.class);
            case BLEND_DIVIDE:
                return createBlendFilter(context, GPUImageDivideBlendFilter.class);
            case BLEND_MULTIPLY:
                return createBlendFilter(context, GPUImageMultiplyBlendFilter.class);
            case BLEND_OVERLAY:
                return createBlendFilter(context, GPUImageOverlayBlendFilter.class);
            case BLEND_SCREEN:
                return createBlendFilter(context, GPUImageScreenBlendFilter.class);
            case BLEND_ALPHA:
                return createBlendFilter(context, GPUImageAlphaBlendFilter.class);
            case BLEND_COLOR:
                return createBlendFilter(context, GPUImageColorBlendFilter.class);
            case BLEND_HUE:
                return createBlendFilter(context, GPUImageHueBlendFilter.class);
            case BLEND_SATURATION:
                return createBlendFilter(context, GPUImageSaturationBlendFilter.class);
            case BLEND_LUMINOSITY:
                return createBlendFilter(context, GPUImageLuminosityBlendFilter.class);
            case BLEND_LINEAR_BURN:
                return createBlendFilter(context, GPUImageLinearBurnBlendFilter.class);
            case BLEND_SOFT_LIGHT:
                return createBlendFilter(context, GPUImageSoftLightBlendFilter.class);
            case BLEND_SUBTRACT:
                return createBlendFilter(context, GPUImageSubtractBlendFilter.class);
            case BLEND_CHROMA_KEY:
                return createBlendFilter(context, GPUImageChromaKeyBlendFilter.class);
            case BLEND_NORMAL:
                return createBlendFilter(context, GPUImageNormalBlendFilter.class);
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                lookupFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return lookupFilter;
            case I_1977:
                return new Effect1977Filter(context);
            case I_AMARO:
                return new AmaroFilter(context);
            case I_BRANNAN:
                return new BrannanFilter(context);
            case I_EARLYBIRD:
                return new EarlybirdFilter(context);
            case I_HEFE:
                return new HefeFilter(context);
            case I_HUDSON:
                return new HudsonFilter(context);
            case I_INKWELL:
                return new InkwellFilter(context);
            case I_LOMO:
                return new LomoFilter(context);
            case I_LORDKELVIN:
                return new LordKelvinFilter(context);
            case I_NASHVILLE:
                return new NashvilleFilter(context);
            case I_RISE:
                return new RiseFilter(context);
            case I_SIERRA:
                return new SierraFilter(context);
            case I_SUTRO:
                return new SutroFilter(context);
            case I_TOASTER:
                return new ToasterFilter(context);
            case I_VALENCIA:
                return new ValenciaFilter(context);
            case I_WALDEN:
                return new WaldenFilter(context);
            case I_XPROII:
                return new XproIIFilter(context);
            default:
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * A new filter is installed only when there is none yet or its class differs from the current
     * one. Choosing an effect of the same class keeps the existing instance, and a null is ignored
     * once a filter is set.
     */
    private void setFilter(GPUImageFilter filter) {
        if (this.currentFilter == null || (filter != null && !this.currentFilter.getClass().equals(filter.getClass()))) {
            this.currentFilter = filter;
            this.filterRenderer.setFilter(this.currentFilter);
        }
    }

    /**
     * Registers only the JPEG callback. The callback decodes at full size, stops continuous
     * redraws, and saves right away if storage access is granted; otherwise it asks under code 110
     * and leaves the save to onRequestPermissionsResult.
     */
    private void takePicture() {
        cameraController.camera.setParameters(cameraController.camera.getParameters());

        for (Camera.Size size : cameraController.camera.getParameters().getSupportedPictureSizes()) {
            Log.i("Camera_Activity", "Supported: " + size.width + "x" + size.height);
        }
        cameraController.camera.takePicture(null, null, new Camera.PictureCallback() {
            public void onPictureTaken(byte[] data, Camera camera) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inPurgeable = true;
                options.inInputShareable = true;
                capturedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // Continuous redrawing stops once the shot is taken.
                glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                if (hasPermission(permissions[1])) {
                    saveBitmap(capturedBitmap);
                } else {
                    ActivityCompat.requestPermissions( Camera_Activity.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE},110);
                }
            }
        });
    }

    /**
     * Builds the blend class through its no-argument constructor and uses the icon_128 drawable as
     * the second input; any failure is printed and yields null.
     */
    private static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_128));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Two passes. First, among sizes whose width/height is within 0.1 of the target ratio, it
     * keeps the height closest to the target; if none qualifies, it keeps the closest height at
     * any ratio. For a target of 640 × 480 (1.333), 640 × 480 wins outright, while from only {1280
     * × 720, 352 × 288} the second pass picks 352 × 288 because 192 < 240. A null list returns
     * null.
     */
    private Camera.Size chooseSizeByAspect(List<Camera.Size> sizes, int targetWidth, int targetHeight) {
        double targetAspect = (double) targetWidth / targetHeight;
        double ASPECT_TOLERANCE = 0.1d;
        if (sizes == null) {
            return null;
        }
        Camera.Size result = null;
        double minHeightDiffAnyAspect = Double.MAX_VALUE;
        double minHeightDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (Math.abs((double) size.width / size.height - targetAspect) <= ASPECT_TOLERANCE && Math.abs(size.height - targetHeight) < minHeightDiff) {
                result = size;
                minHeightDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (result != null) {
            return result;
        }
        for (Camera.Size size : sizes) {
            if (Math.abs(size.height - targetHeight) < minHeightDiffAnyAspect) {
                result = size;
                minHeightDiffAnyAspect = Math.abs(size.height - targetHeight);
            }
        }
        return result;
    }

    /**
     * Picks the capture resolution from the sizes the open camera supports.
     */
    private Camera.Size choosePictureSize(Camera.Parameters parameters) {
        return pickPictureSize(parameters.getSupportedPictureSizes(), 1280);
    }

    /**
     * Keeps the widest size that is 4:3 by integer division and no wider than 1280; a size must be
     * strictly wider than the current choice to replace it. 1280 × 960 passes (320 == 320) and
     * 1280 × 720 does not (320 ≠ 240). If none matches, the first listed size is used, and an
     * empty list makes get(0) throw.
     */
    protected Camera.Size pickPictureSize(List<Camera.Size> pictureSizes, int maxWidth) {
        Camera.Size result = null;
        for (Camera.Size size : pictureSizes) {
            boolean rightAspectRatio = false;
            if (size.width / 4 == size.height / 3) {
                rightAspectRatio = true;
            }
            boolean isGreaterThanPrevious = true;
            if (result != null && size.width <= result.width) {
                isGreaterThanPrevious = false;
            }
            boolean isTargetWidth = false;
            if (size.width <= 1280) {
                isTargetWidth = true;
            }
            if (rightAspectRatio && isTargetWidth && isGreaterThanPrevious) {
                result = size;
            }
        }
        if (result == null) {
            return pictureSizes.get(0);
        }
        return result;
    }

    /**
     * Runs on the Handler after the countdown. With no open camera the activity just finishes;
     * with continuous-picture focus already active it shoots at once; otherwise it runs one
     * autofocus and shoots in its callback whether focusing succeeded or not.
     */
    private final Runnable captureTask = new Runnable() {
        public void run() {
            if (cameraController.camera == null) {
                finish();
            } else if (cameraController.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                takePicture();
            } else {
                cameraController.camera.autoFocus(new Camera.AutoFocusCallback() {
                    public void onAutoFocus(boolean success, Camera camera) {
                        takePicture();
                    }
                });
            }
        }
    };

    /**
     * True only when an active network exists and reports itself connected.
     */
    protected boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Passes the file path, shape mode, last rotation and camera id to the preview screen,
     * publishes the filter statically, and finishes this activity so returning from the preview
     * does not come back here.
     */
    public void openPreview(String filePath) {
        lastFilter = currentFilter;
        enableControls();
        Intent intent = new Intent(this, Preview_Activity.class);
        intent.putExtra("file_cap", filePath);
        intent.putExtra("flag", shapeMode);
        intent.putExtra("rotation", deviceRotation);
        intent.putExtra("cameraId", cameraController.cameraId);
        startActivity(intent);
        finish();
    }

    /**
     * Owns the single open Camera: resumeCamera opens one, pauseCamera releases it, and
     * switchCamera releases it before opening the next id. The camera is null while nothing is
     * open, which captureTask checks.
     */
    class CameraController {
        private Camera camera;
        private int cameraId;

        private CameraController() {
        }

        /**
         * With two cameras the id comes from the static cameraFacing (0 gives id 1, otherwise 0),
         * so a fresh process starts on id 1; with one camera id 1 is used if the helper reports a
         * front camera, else id 0.
         */
        public void resumeCamera() {
            if (cameraHelper.getNumberOfCameras() == 2) {
                if (cameraFacing == 0) {
                    this.cameraId = 1;
                } else {
                    this.cameraId = 0;
                }
            } else if (cameraHelper.hasFrontCamera()) {
                this.cameraId = 1;
            } else {
                this.cameraId = 0;
            }
            startPreview(this.cameraId);
        }

        public void pauseCamera() {
            releaseCamera();
        }

        /**
         * Steps the id modulo the camera count, so with two cameras it goes 0 → 1 → 0, and records
         * cameraFacing so resumeCamera reopens the same id: id 1 stores 0, which resumeCamera maps
         * back to 1.
         */
        public void switchCamera() {
            releaseCamera();
            this.cameraId = (this.cameraId + 1) % cameraHelper.getNumberOfCameras();
            if (this.cameraId == 1) {
                cameraFacing = 0;
            } else {
                cameraFacing = 1;
            }
            startPreview(this.cameraId);
        }

        /**
         * Opens the camera, sets a preview size near 640 × 480, the chosen picture size, JPEG
         * quality 100 and continuous-picture focus when supported, then hands the camera to
         * GPUImage with the display orientation and a front-facing flag. If opening failed, the
         * null camera raises a NullPointerException that is caught here, leaving the screen
         * without a preview.
         */
        private void startPreview(int cameraId) {
            try {
                camera = openCamera(cameraId);
                Camera.Parameters parameters = cameraController.camera.getParameters();
                Camera.Size previewSize = chooseSizeByAspect(parameters.getSupportedPreviewSizes(), 640, 480);
                Camera.Size pictureSize = choosePictureSize(parameters);
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                parameters.setJpegQuality(100);
                parameters.set("orientation", "portrait");
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                camera.setParameters(parameters);
                int orientation = cameraHelper.getCameraDisplayOrientation(Camera_Activity.this, this.cameraId);
                CameraHelper.CameraDetails cameraInfo = new CameraHelper.CameraDetails();
                cameraHelper.getCameraInfo(this.cameraId, cameraInfo);
                // The front camera's preview is flipped.
                filterRenderer.setUpCamera(camera, orientation, cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, false);
            } catch (NullPointerException e) {
            }
        }

        /**
         * Any exception from opening, for example a camera held by another app, is printed and
         * turned into null.
         */
        private Camera openCamera(int cameraId) {
            try {
                return cameraHelper.openCamera(cameraId);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Clears the preview callback, stops, releases and nulls the camera; with no camera open
         * the NullPointerException is caught, so pausing twice does nothing more.
         */
        private void releaseCamera() {
            try {
                cameraController.camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (NullPointerException e) {
            }
        }
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by a random UUID into a "selfie camera" folder
     * at the root of external storage, creating the folder if needed, then opens the preview. For
     * example, the file becomes <external root>/selfie camera/<uuid>.jpg.
     */
    private void saveBitmap(Bitmap capturedBitmap) {
        String name = UUID.randomUUID().toString();
        photoId = name;
        String folderPath = Environment.getExternalStorageDirectory() + File.separator + "selfie camera" + File.separator;
        new File(folderPath).mkdirs();

        String filePath = null;
        try {
            filePath = folderPath + name + ".jpg";
            FileOutputStream fos = new FileOutputStream(new File(filePath));
            try {

                BufferedOutputStream bos = new BufferedOutputStream(fos);

                try {

                    Log.i("save bitmap......." ,"is....: " +capturedBitmap.getWidth()+"x"+capturedBitmap.getHeight());
                    capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                    bos.flush();

                } catch (NullPointerException e) {


                }

                // Closing the buffered stream also closes the FileOutputStream it wraps.
                bos.close();
                // Asks the media scanner to index the new file so it becomes visible to other apps.
                MediaScannerConnection.scanFile(this, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String str, Uri uri) {
                    }
                });
                lastOutputStream = fos;

            } catch (FileNotFoundException e) {
                lastOutputStream = fos;
            } catch (IOException e) {
                lastOutputStream = fos;
            }
        } catch (IOException e) {
        }

        // Reached after both success and a caught IOException, so the preview is opened with the
        // planned path either way.
        openPreview(filePath);
    }

    /**
     * Disables all eight buttons so nothing can change the camera, filter or screen while a
     * countdown is pending.
     */
    public void disableControls() {
        switchCameraButton.setEnabled(false);
        captureButton.setEnabled(false);
        timerButton.setEnabled(false);
        rectangleButton.setEnabled(false);
        squareButton.setEnabled(false);
        randomButton.setEnabled(false);
        filterButton.setEnabled(false);
        galleryButton.setEnabled(false);
    }

    public void enableControls() {
        switchCameraButton.setEnabled(true);
        captureButton.setEnabled(true);
        timerButton.setEnabled(true);
        rectangleButton.setEnabled(true);
        squareButton.setEnabled(true);
        randomButton.setEnabled(true);
        filterButton.setEnabled(true);
        galleryButton.setEnabled(true);
    }

    /**
     * Before API 23 (anything up to LOLLIPOP_MR1) permissions are granted at install, so only
     * newer versions are checked at runtime.
     */
    private boolean hasPermission(String permission) {
        return !needsRuntimePermission() || ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Code 111 is the camera request from onCreate: an empty result (a cancelled dialog) or a
     * refusal finishes the activity. Code 110 is the storage request from takePicture: a grant
     * saves the kept capturedBitmap, and a refusal finishes without saving.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 111:
                if (grantResults.length <=0 || !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    finish();
                }
                break;
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveBitmap(capturedBitmap);
                } else {
                    finish();
                }
                break;
        }
    }
}
