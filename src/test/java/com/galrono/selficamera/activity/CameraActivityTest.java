/*
 * Robolectric tests of the camera screen. They drive Camera_Activity through its buttons and check
 * the outcome through reflection on its private fields, the intents it starts and the permissions
 * it requests. Each test first runs Device.setUp and stores a JPEG of Device.photo in
 * JpegShadowCamera's static jpeg field. The capture test expects the saved file to keep that
 * photo's width and colours. LOOKS ties thumbnail positions to filter classes, so it must follow
 * the screen's registry order.
 */
package com.galrono.selficamera.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrono.selficamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import unnamed.AmaroFilter;
import unnamed.BrannanFilter;
import unnamed.EarlybirdFilter;
import unnamed.Effect1977Filter;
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
import unnamed.XproIIFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives real bitmap decoding and pixel reads, which the width and colour
 * checks on the saved photo depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegShadowCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    /** The look filters of registry entries 0 to 15, in the registry's order. */
    static final List<Class<?>> LOOKS = Arrays.<Class<?>>asList(Effect1977Filter.class, AmaroFilter.class,
            BrannanFilter.class, EarlybirdFilter.class, HefeFilter.class, HudsonFilter.class, InkwellFilter.class,
            LomoFilter.class, LordKelvinFilter.class, NashvilleFilter.class, RiseFilter.class, SierraFilter.class,
            SutroFilter.class, ToasterFilter.class, ValenciaFilter.class, XproIIFilter.class);

    @Before
    public void setUp() {
        Device.setUp();
        // This static field is reset before every test, so a test that needs a different photo
        // must set it after this line.
        JpegShadowCamera.jpeg = Device.jpeg(Device.photo());
    }

    /** The filter that the GPU renderer draws the live preview with. */
    static GPUImageFilter filter(Camera_Activity camera) {
        // Makes two reflective reads: the activity's filterRenderer field, then that object's
        // filter field. Renaming either field breaks every test that uses this helper.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "filterRenderer"), "filter");
    }

    static int background(View view) {
        // The cast is unchecked, so a thumbnail whose background is not a ColorDrawable fails with
        // a ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Shoots with the capture button and returns the intent that opens the preview. */
    static Intent capture(Camera_Activity camera) {
        camera.findViewById(R.id.button_capture).performClick();
        Device.wait(0);
        // getNextStartedActivity consumes the intent it returns, so a later call gives the next
        // started intent or null.
        return shadowOf(camera).getNextStartedActivity();
    }

    @Test
    public void livePreviewOpensTheFrontCameraWithAFilter() {
        Camera_Activity camera = Device.openCamera();
        // The screen opens camera id 1, which the rotation and mirroring checks below treat as the
        // front camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        Camera device = ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "cameraController"), "camera");
        Camera.Parameters parameters = device.getParameters();
        // Both expected sizes, 640 by 480 and 800 by 600, are 4:3.
        assertEquals(640, parameters.getPreviewSize().width);
        assertEquals(480, parameters.getPreviewSize().height);
        assertEquals(800, parameters.getPictureSize().width);
        assertEquals(600, parameters.getPictureSize().height);
        // The test does not fix which look is active at start, only that it is one of the sixteen.
        assertTrue(LOOKS.contains(filter(camera).getClass()));
        // The front camera, mounted at 270 degrees, turns 90 on an upright display and is mirrored.
        GPUImageRenderer renderer = ((GPUImage) ReflectionHelpers.getField(camera, "filterRenderer")).getRenderer();
        // This is the same sum that CameraHelper.getCameraDisplayOrientation makes for a front
        // camera at display rotation 0: (360 - (270 + 0) % 360) % 360 = 90.
        assertEquals(Rotation.ROTATION_90, renderer.getRotation());
        // Either flip flag passes, so the test does not depend on which axis the renderer mirrors.
        assertTrue(renderer.isFlippedHorizontally() || renderer.isFlippedVertically());
    }

    @Test
    public void refusingTheCameraClosesTheScreen() {
        // Storage is refused before the screen opens, so the request must already be made during
        // creation.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Camera_Activity camera = Device.openCamera();
        // 111 is the camera request code, and the result passed below must carry that same code to
        // be handled.
        assertEquals(111, shadowOf(camera).getLastRequestedPermission().requestCode);
        camera.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(camera.isFinishing());
    }

    @Test
    public void filterStripAppliesTheTappedThumbnail() {
        Camera_Activity camera = Device.openCamera();
        // Opening the strip disables capture until the strip is hidden again.
        camera.findViewById(R.id.filter).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.fil_layout).getVisibility());
        // There is one thumbnail per entry in LOOKS.
        assertEquals(16, ((LinearLayout) camera.findViewById(R.id.effects_gallery)).getChildCount());
        assertFalse(camera.findViewById(R.id.button_capture).isEnabled());

        // Each thumbnail applies the look that its picture shows.
        for (int i = 0; i < 16; i++) {
            // Each thumbnail's view id is its registry index from 0 to 15, so findViewById(i)
            // finds thumbnail i.
            camera.findViewById(i).performClick();
            assertEquals(LOOKS.get(i), filter(camera).getClass());
        }
        for (int i = 0; i < 16; i++) {
            // Only the last thumbnail tapped, index 15, is black and every other one is white, so
            // selecting a look moves the mark rather than adding another.
            assertEquals(i == 15 ? 0xFF000000 : 0xFFFFFFFF, background(camera.findViewById(i)));
        }

        camera.findViewById(R.id.hide).performClick();
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.fil_layout).getVisibility());
        assertTrue(camera.findViewById(R.id.button_capture).isEnabled());
    }

    @Test
    public void randomAppliesOneOfTheFirstSixteenAndMarksIt() {
        Camera_Activity camera = Device.openCamera();
        camera.findViewById(R.id.random).performClick();
        // selectedEffect is read directly, so it must stay visible to this package.
        int chosen = camera.selectedEffect;
        assertTrue(chosen >= 0 && chosen < 16);
        assertEquals(LOOKS.get(chosen), filter(camera).getClass());
        // The chosen thumbnail is marked black, just as a tapped one is.
        assertEquals(0xFF000000, background(camera.findViewById(chosen)));
    }

    @Test
    public void framingShowsTheStripsAndIsSentWithTheCapture() {
        Camera_Activity camera = Device.openCamera();
        View frame = camera.findViewById(R.id.rl);
        // The strip height below is half of height minus width, which is positive only for a
        // portrait frame.
        assertTrue(frame.getHeight() > frame.getWidth());
        camera.findViewById(R.id.rectangle).performClick();
        for (int strip : new int[]{R.id.strip1, R.id.strip2}) {
            assertEquals(View.VISIBLE, camera.findViewById(strip).getVisibility());
            // For example, a frame 1000 high and 800 wide gives (1000 - 800) / 2 = 100 for each
            // strip, so the two strips together cover 200.
            assertEquals((frame.getHeight() - frame.getWidth()) / 2, camera.findViewById(strip).getLayoutParams().height);
        }
        camera.findViewById(R.id.square).performClick();
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.strip1).getVisibility());
        // Square framing is shapeMode 0.
        assertEquals(0, camera.shapeMode);

        camera.findViewById(R.id.rectangle).performClick();
        // Rectangle framing reaches the preview as flag 1.
        assertEquals(1, capture(camera).getIntExtra("flag", -1));
    }

    @Test
    public void switchingCameraHasALockout() {
        Camera_Activity camera = Device.openCamera();
        camera.findViewById(R.id.img_switch_camera).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // A second tap right after the switch is ignored, so camera 0 stays open.
        camera.findViewById(R.id.img_switch_camera).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // After 2500 ms the lockout has passed, and the next tap switches back to camera 1.
        Device.wait(2500);
        camera.findViewById(R.id.img_switch_camera).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void captureSavesThePhotoAndOpensThePreview() {
        ActivityController<Camera_Activity> screen = Device.cameraScreen();
        Camera_Activity camera = screen.get();
        // A sensor listener is registered while the screen runs, and the end of this test checks
        // that it is removed.
        assertFalse(shadowOf(Device.sensors()).getListeners().isEmpty());
        Intent preview = capture(camera);
        assertEquals(Preview_Activity.class.getName(), preview.getComponent().getClassName());
        // The file_cap extra carries the saved photo's path.
        File saved = new File(preview.getStringExtra("file_cap"));
        assertEquals(Device.folder(), saved.getParentFile());
        Bitmap photo = BitmapFactory.decodeFile(saved.getPath());
        // The saved file must keep the setUp photo's 64-pixel width and its colour layout: red at
        // (8, 8) but not at (40, 24).
        assertEquals(64, photo.getWidth());
        assertTrue(Device.red(photo, 8, 8));
        assertFalse(Device.red(photo, 40, 24));
        // These are the extras for the default square framing, no rotation and the front camera,
        // id 1.
        assertEquals(0, preview.getIntExtra("flag", -1));
        assertEquals(0, preview.getIntExtra("rotation", -1));
        assertEquals(1, preview.getIntExtra("cameraId", -1));
        assertTrue(camera.isFinishing());
        // The finished screen no longer listens to the orientation sensor.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(Device.sensors()).getListeners().isEmpty());
    }

    @Test
    public void captureAsksForStorageFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera_Activity camera = Device.openCamera();
        capture(camera);
        // Nothing is written while storage is refused; even the save folder is not created.
        assertFalse(Device.folder().exists());
        // 110 is the storage request code, distinct from the camera's 111.
        assertEquals(110, shadowOf(camera).getLastRequestedPermission().requestCode);
        camera.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting storage finishes the pending capture, so the photo exists without a second tap.
        assertTrue(new File(shadowOf(camera).getNextStartedActivity().getStringExtra("file_cap")).exists());

        // This second screen is still refused storage, and denying the request finishes it.
        Camera_Activity refused = Device.openCamera();
        capture(refused);
        refused.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        // Only the file saved by the granted screen is in the folder.
        assertEquals(1, Device.folder().list().length);
    }

    @Test
    public void timerCountsDownThenShoots() {
        Camera_Activity camera = Device.openCamera();
        final List<String> shown = new ArrayList<>();
        final long start = SystemClock.uptimeMillis();
        ((TextView) camera.findViewById(R.id.time_set)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records every text change on the countdown label, including updates that set the
                // same text again.
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        ((SeekBar) camera.findViewById(R.id.seekBar)).setProgress(3);
        camera.findViewById(R.id.timer).performClick();
        // Nothing starts at once, because the shot waits for the countdown.
        assertNull(shadowOf(camera).getNextStartedActivity());
        Device.wait(3000);
        // The label changes five times, in order: 3 twice, then 2, then 1, then empty. Any extra
        // or missing update breaks this check.
        assertEquals(Arrays.asList("3", "3", "2", "1", ""), shown);
        // At least one second of uptime passes for each second counted.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertEquals(Preview_Activity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pausingStopsTheTimer() {
        Camera_Activity camera = Device.openCamera();
        ((SeekBar) camera.findViewById(R.id.seekBar)).setProgress(3);
        camera.findViewById(R.id.timer).performClick();
        // onPause is called directly, not through a lifecycle controller. The 5000 ms wait is
        // longer than the 3 s countdown, so no started activity shows that the timer was
        // cancelled.
        camera.onPause();
        Device.wait(5000);
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void galleryButtonOpensTheGallery() {
        Camera_Activity camera = Device.openCamera();
        camera.findViewById(R.id.gallery).performClick();
        assertEquals(CustomGallaryView_Activity.class.getName(),
                shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        // The gallery replaces the camera screen instead of stacking on top of it.
        assertTrue(camera.isFinishing());
    }
}
