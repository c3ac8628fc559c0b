/*
 * Tests of the preview screen that shows a capture after processing it, using JpegShadowCamera so
 * that taking a picture at once delivers Device's 64x32 photo: blue, with a red top-left quarter.
 * The screen is opened either with the intent that a real capture on the camera screen produces,
 * or directly with extras that point at a stored file. Processing runs off the main thread, so
 * every open goes through awaitPhoto. Orientation is checked by the shown bitmap's size and by
 * which corner is red.
 */
package com.galrono.selficamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galrono.selficamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegShadowCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {

    @Before
    public void setUp() {
        Device.setUp();
        // The shadow camera reads this static field when a picture is taken, so it has to be set
        // before any capture. Each test sets it again.
        JpegShadowCamera.jpeg = Device.jpeg(Device.photo());
    }

    /** Shoots on the camera screen reached from the launcher and opens the preview it starts. */
    static Preview_Activity captureAndPreview() throws InterruptedException {
        Intent preview = CameraActivityTest.capture(Device.openCamera());
        return awaitPhoto(Robolectric.buildActivity(Preview_Activity.class, preview).setup().get());
    }

    /** Lets the background processing finish and its result reach the screen. */
    static Preview_Activity awaitPhoto(Preview_Activity preview) throws InterruptedException {
        // Polls at most 500 times at 10 ms, about five seconds. Sleeping gives the background work
        // time, and idling delivers what it posted to the main thread. If no image arrives it
        // returns anyway, and shown() then fails on the null drawable.
        for (int i = 0; i < 500 && ((ImageView) preview.findViewById(R.id.cap_image)).getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return preview;
    }

    static Preview_Activity open(Intent extras) throws InterruptedException {
        // Copies the extras onto an explicit intent for the preview screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Preview_Activity.class).putExtras(extras);
        return awaitPhoto(Robolectric.buildActivity(Preview_Activity.class, intent).setup().get());
    }

    static Bitmap shown(Activity preview) {
        // Assumes the screen sets a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.cap_image)).getDrawable()).getBitmap();
    }

    @Test
    public void freshFrontCaptureIsTurnedUprightAndMirrored() throws Exception {
        // The 64x32 photo becomes 32x64. A quarter turn counter-clockwise moves the red quarter to
        // the bottom left, and a left-right mirror moves it to the bottom right, which is where
        // (24,56) lies. The other two pixels rule out the unmirrored turn and the untouched photo.
        Bitmap photo = shown(captureAndPreview());
        assertEquals(32, photo.getWidth());
        assertEquals(64, photo.getHeight());
        assertTrue(Device.red(photo, 24, 56));
        assertFalse(Device.red(photo, 8, 56));
        assertFalse(Device.red(photo, 24, 8));
        // getLatestDialog is not null, so a dialog was shown during processing; by now it has been
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backCameraTurnsByDeviceRotationAndCropsASquare() throws Exception {
        String path = Device.store("capture.jpg").getPath();
        // With flag 1 the result is a 32x32 square whose red is at the top right (24,8) and not at
        // the top left (8,8).
        Bitmap square = shown(open(new Intent().putExtra("file_cap", path).putExtra("flag", 1)));
        assertEquals(32, square.getWidth());
        assertEquals(32, square.getHeight());
        assertTrue(Device.red(square, 24, 8));
        assertFalse(Device.red(square, 8, 8));

        // Without the flag the width stays 64. Here the red quarter moves from the top left to the
        // bottom right (48,24), which is a half turn.
        Bitmap upsideDown = shown(open(new Intent().putExtra("file_cap", path).putExtra("rotation", 100)));
        assertEquals(64, upsideDown.getWidth());
        assertTrue(Device.red(upsideDown, 48, 24));
        assertFalse(Device.red(upsideDown, 8, 8));
    }

    @Test
    public void storedPhotoShowsAsItIsAndRotates() throws Exception {
        Device.store("stored.jpg");
        // filname names a file in the save folder. It is shown unturned, 64 wide with red at the
        // top left.
        Preview_Activity preview = open(new Intent().putExtra("filname", "stored.jpg"));
        assertEquals(64, shown(preview).getWidth());
        assertTrue(Device.red(shown(preview), 8, 8));

        // Each press turns the picture a quarter: 64x32 becomes 32x64, and a second press brings
        // the width back to 64.
        preview.findViewById(R.id.rotate_button).performClick();
        assertEquals(32, shown(preview).getWidth());
        assertEquals(64, shown(preview).getHeight());
        preview.findViewById(R.id.rotate_button).performClick();
        assertEquals(64, shown(preview).getWidth());
    }

    @Test
    public void deleteRemovesTheCaptureAndTellsTheMediaIndex() throws Exception {
        Preview_Activity preview = captureAndPreview();
        String capture = preview.file_cap;
        preview.findViewById(R.id.delete_button).performClick();
        assertFalse(new File(capture).exists());
        // The shadow records the paths passed to the media scanner, so the deleted path was
        // reported to it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(capture));
        assertEquals(Camera_Activity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void saveKeepsTheShownPhotoAndReturnsToTheCamera() throws Exception {
        Preview_Activity preview = captureAndPreview();
        preview.findViewById(R.id.share_button).performClick();
        // The save folder ends up holding exactly one file, named from the screen's uuid field.
        assertArrayEquals(new String[]{preview.uuid + ".jpg"}, Device.folder().list());

        Intent back = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Camera_Activity.class.getName(), back.getComponent().getClassName());
        // The camera is started for a result. Handing RESULT_OK back makes the screen start the
        // camera again and finish.
        shadowOf(preview).receiveResult(back, Activity.RESULT_OK, null);
        assertEquals(Camera_Activity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void saveWithTheFolderGoneStillReturnsToTheCamera() throws Exception {
        Preview_Activity preview = captureAndPreview();
        // The save folder is now a plain file, so the write cannot succeed, yet the screen must
        // still go on to the camera.
        Device.loseFolder();
        preview.findViewById(R.id.share_button).performClick();
        assertEquals(Camera_Activity.class.getName(),
                shadowOf(preview).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backSavesToo() throws Exception {
        Preview_Activity preview = captureAndPreview();
        preview.onBackPressed();
        // Back ends with the same single saved file as the save button.
        assertEquals(Arrays.asList(preview.uuid + ".jpg"), Arrays.asList(Device.folder().list()));
    }
}
