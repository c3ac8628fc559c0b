/*
 * Tests of the splash screen the app opens on. launch() asks the package manager for the package's
 * launch intent and builds the activity from it, so it starts whichever activity the manifest
 * marks as the launcher. Device.cameraScreen uses launch() as the first step toward the camera
 * screen. Robolectric's setup() takes the activity through create, start and resume, so views and
 * click handlers exist when the tests read them.
 */
package com.galrono.selficamera.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.galrono.selficamera.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app the way Android does: the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SpleshActivityTest {

    static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splesh_Activity.class, launcher).setup().get();
    }

    @Test
    public void startShowsButtonsAndBothBanners() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher really is the splash screen, which every other
        // test's path depends on.
        assertEquals(Splesh_Activity.class.getName(), launcher.getComponent().getClassName());

        Activity splash = launch();
        assertTrue(splash.findViewById(R.id.selfi_camera).isShown());
        assertTrue(splash.findViewById(R.id.rate).isShown());
        // The first banner is a view in the layout. The second container is expected to hold an
        // AdView as its first child.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.adView).getVisibility());
        LinearLayout second = splash.findViewById(R.id.adView1);
        assertTrue(second.getChildAt(0) instanceof AdView);
    }

    @Test
    public void offlineHidesTheBanner() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, launch().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void cameraButtonOpensTheCamera() {
        Activity splash = launch();
        splash.findViewById(R.id.selfi_camera).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Camera_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rateButtonOpensTheStorePage() {
        Activity splash = launch();
        splash.findViewById(R.id.rate).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // A store page addressed by the app's package id.
        assertEquals("market://details?id=com.galrono.selficamera", next.getDataString());
    }
}
