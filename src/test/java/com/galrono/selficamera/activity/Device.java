package com.galrono.selficamera.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;

import com.galrono.selficamera.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The phone the tests run on, set up as a user's would be, and the way the app is walked to a screen. */
final class Device {
    /** The save folder on this test's storage. */
    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "selfie camera");
    }

    /**
     * GLES 2, a back camera 0 and a front camera 1, an accelerometer, camera and storage allowed,
     * a clock some time after boot.
     */
    static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        ShadowCamera.addCameraInfo(1, cameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setStaticField(Camera_Activity.class, "cameraFacing", 0);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    }

    private static Camera.CameraInfo cameraInfo(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }

    static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** From the launcher's splash screen, taps the camera button and opens the screen it starts. */
    static ActivityController<Camera_Activity> cameraScreen() {
        Activity splash = SpleshActivityTest.launch();
        splash.findViewById(R.id.selfi_camera).performClick();
        return Robolectric.buildActivity(Camera_Activity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    static Camera_Activity openCamera() {
        return cameraScreen().get();
    }

    /** Takes the save folder away and leaves a file in its place, so nothing can be listed or written there. */
    static void loseFolder() throws IOException {
        File[] files = folder().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        folder().delete();
        folder().createNewFile();
    }

    /** Opens the screen that the activity started last. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Lets the main thread run what is due after the given milliseconds. */
    static void wait(int millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A 64x32 photo, blue with its top-left quarter red. */
    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 16; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        return bitmap;
    }

    static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** Writes the photo as a JPEG file in the save folder. */
    static File store(String name) throws IOException {
        folder().mkdirs();
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(photo()));
        }
        return file;
    }

    /** True when the pixel is mostly red (JPEG keeps colours only roughly). */
    static boolean red(Bitmap bitmap, int x, int y) {
        int c = bitmap.getPixel(x, y);
        return Color.red(c) > 160 && Color.blue(c) < 100;
    }
}
