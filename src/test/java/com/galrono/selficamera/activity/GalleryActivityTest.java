/*
 * Tests of the gallery screen, reached the way a user reaches it: the launcher's splash screen,
 * then the camera screen, then its gallery button. Each test starts from Device.setUp, may write
 * photos into the save folder, then opens the gallery and checks the pager, the empty-folder text,
 * sharing, deleting and going back. Every stored file holds the same 64x32 JPEG from Device, so
 * only the names tell the files apart.
 */
package com.galrono.selficamera.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.galrono.selficamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    /** Opens the gallery with the camera screen's gallery button. */
    static CustomGallaryView_Activity openGallery() {
        Camera_Activity camera = Device.openCamera();
        camera.findViewById(R.id.gallery).performClick();
        CustomGallaryView_Activity gallery = Device.follow(camera, CustomGallaryView_Activity.class);
        // Runs work still queued on the main thread, so the pager and the no-photo text are
        // settled before a test reads them.
        ShadowLooper.idleMainLooper();
        return gallery;
    }

    /** Two photos and a png, which the gallery leaves out. */
    static void storePhotos() throws Exception {
        Device.store("a.jpg");
        Device.store("b.jpg");
        // This file holds JPEG bytes too, so only its .png name can keep it out of the pager.
        Device.store("c.png");
    }

    @Test
    public void listsThePhotosLastListedFirst() throws Exception {
        storePhotos();
        List<String> expected = new ArrayList<>();
        // Inserting each .jpg at the front gives the reverse of the listing order, for example a,
        // b, c listed gives b then a. The order comes from the real listing because File.listFiles
        // promises no order.
        for (File file : Device.folder().listFiles()) {
            if (file.getName().endsWith(".jpg")) {
                expected.add(0, file.getPath());
            }
        }
        CustomGallaryView_Activity gallery = openGallery();
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The second assertion depends on the screen updating currentPath when the pager moves to
        // another page.
        assertEquals(expected.get(0), gallery.currentPath);
        pager.setCurrentItem(1);
        assertEquals(expected.get(1), gallery.currentPath);
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
    }

    @Test
    public void emptyOrMissingFolderShowsTheNoPhotoText() throws Exception {
        // Nothing is stored yet. After loseFolder the path is a plain file, so listing it returns
        // null rather than an empty array.
        CustomGallaryView_Activity gallery = openGallery();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.txtnoimage).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.image_lay).getVisibility());

        Device.loseFolder();
        assertEquals(View.VISIBLE, openGallery().findViewById(R.id.txtnoimage).getVisibility());
    }

    @Test
    public void shareSendsTheCurrentPhotoOnceInTwoSeconds() throws Exception {
        storePhotos();
        CustomGallaryView_Activity gallery = openGallery();
        gallery.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse("file://" + gallery.currentPath), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The clock is not advanced between the two clicks, so this one falls inside the
        // two-second window and starts nothing.
        gallery.findViewById(R.id.share_button).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void deleteRemovesTheCurrentPhoto() throws Exception {
        storePhotos();
        CustomGallaryView_Activity gallery = openGallery();
        String current = gallery.currentPath;
        gallery.findViewById(R.id.delete_button).performClick();
        assertFalse(new File(current).exists());
        // One photo is left, and c.png still counts because list() names every file.
        assertEquals(2, Device.folder().list().length);
        assertEquals(Camera_Activity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void backReturnsToTheCamera() {
        CustomGallaryView_Activity gallery = openGallery();
        gallery.onBackPressed();
        assertEquals(Camera_Activity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
