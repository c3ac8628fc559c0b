/*
 * Shows the photos and videos saved by the app in a swipeable pager, and lets the user share or
 * delete the one on screen. onCreate fills imagePaths from the save folder, keeping names ending
 * in mp4, jpg or jpeg. It hands the list to GalleryPagerAdapter and registers itself as the page
 * listener, so onPageSelected keeps uri and currentPath pointing at the visible item. Share sends
 * uri through a chooser. Delete may first show an interstitial ad, then removes the file and its
 * MediaStore row and returns to Camera_Activity, as the back button also does.
 */
package com.galrono.selficamera.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galrono.selficamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import unnamed.GalleryPagerAdapter;
import unnamed.MediaIndexer;
import unnamed.StorageUtils;

public class CustomGallaryView_Activity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * A random UUID picked once per activity instance; it names the Selfi Camera/<uuid>.jpg file
     * used as a fallback to share and as an extra file to delete.
     */
    String captureName = UUID.randomUUID().toString();
    String capturePath = null;
    String selectedPath = null;
    String currentPath = null;
    private ArrayList<String> imagePaths;
    private FragmentStatePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    int sdkVersion;
    /**
     * Shared by the share (2000 ms) and delete (1000 ms) guards. elapsedRealtime counts from boot,
     * so starting at 0 normally lets the first tap through.
     */
    private long lastClickTime = 0;
    DisplayMetrics metrics;
    RelativeLayout deleteButton;
    RelativeLayout shareButton;
    Uri uri;
    public String shareText = null;
    Bitmap bitmap;

    AdView adView;
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_gallary);

        adView = findViewById(R.id.adView);
        // The banner is requested only with a connection; otherwise it is hidden so it takes no
        // layout space.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }

        // Requested up front so the ad may be ready by the time delete is tapped.
        loadInterstitialAd();

        metrics = new DisplayMetrics();
        imagePaths = new ArrayList<String>();
        TextView no_image_txt = findViewById(R.id.txtnoimage);
        RelativeLayout imageLayout = findViewById(R.id.image_lay);
        viewPager = findViewById(R.id.view_pager);

        File f = new File(StorageUtils.getSaveFolderPath());
        File[] files = f.listFiles();
        // listFiles gives null when the folder is missing or not a directory; an empty array sends
        // that case to the no-image branch.
        if (files == null) {
            files = new File[0];
        }
        Log.i("0==>", "" + files.length);

        // The count includes every entry, not only the media files, so a folder holding just other
        // files shows the pager with nothing in it.
        if (files.length == 0) {
            imageLayout.setVisibility(View.GONE);
            no_image_txt.setVisibility(View.VISIBLE);
        } else {
            no_image_txt.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            // Walks the array from its end, so the pager order is the reverse of the order
            // listFiles returned.
            for (int i = files.length - 1; i >= 0; i--) {
                File file = files[i];
                String path = file.getPath();
                // Compares the last 3 or 4 characters without case, so "a.JPG" and "b.jpeg" pass:
                // "jpeg" fails the 3-character test on "peg" but matches the 4-character one.
                if (path.substring(path.length() - 3, path.length()).equalsIgnoreCase("mp4") || path.substring(path.length() - 3, path.length()).equalsIgnoreCase("jpg") || path.substring(path.length() - 4, path.length()).equalsIgnoreCase("jpeg")) {
                    this.imagePaths.add(path);
                }
                Log.i("1==>", "" + file.getName());
            }
            pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), imagePaths);
            viewPager.setAdapter(pagerAdapter);
            // Needed for onPageSelected to run; without it uri would stay on the first page
            // whatever the user swipes to.
            viewPager.setOnPageChangeListener(this);
        }
        //finding screen width and height
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        shareButton = findViewById(R.id.share_button);
        deleteButton = findViewById(R.id.delete_button);

        if (imagePaths.size() > 0) {
            // getCurrentItem is 0 just after setAdapter, so this starts at the first collected
            // path, the last matching entry of files.
            uri = Uri.parse("file://" + imagePaths.get(viewPager.getCurrentItem()));
            currentPath = imagePaths.get(viewPager.getCurrentItem());
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is ready the delete waits for onAdClosed, which also loads the next
                // ad; otherwise it runs at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            deleteCurrent();
                        }
                    });
                    interstitialAd.show();
                } else {
                    deleteCurrent();
                }
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of these three steps runs only when its field is non-null before sharing.
                if (capturePath != null) {
                    File toBeDeleted = new File(capturePath);
                    deleteFileRecursively(toBeDeleted);
                }
                if (selectedPath != null) {
                    File toBeDeleted = new File(currentPath);
                    deleteFileRecursively(toBeDeleted);
                }
                if (bitmap != null) {
                    StorageUtils.saveBitmap(bitmap, CustomGallaryView_Activity.this);
                    // The camera screen is opened only after the scan reports back; CLEAR_TOP
                    // removes activities stacked above an existing camera instance.
                    MediaScannerConnection.scanFile(CustomGallaryView_Activity.this, new String[]{StorageUtils.getSaveFolderPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Intent intent = new Intent(CustomGallaryView_Activity.this, Camera_Activity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                }

                long thisClickTime = SystemClock.elapsedRealtime();

                // Taps within 2000 ms of the last share or delete are ignored, so the chooser
                // opens once per burst of taps.
                if (thisClickTime - lastClickTime >= 2000) {
                    lastClickTime = SystemClock.elapsedRealtime();

                    Uri uriToImage = null;

                    // uri is null only when no media was found, so the fallback capture file is
                    // tried; if it is also missing, shareImage gets null and the type becomes
                    // image/jpeg because String.valueOf(null) is "null".
                    if (uri != null)
                        uriToImage = uri;
                    else {
                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "Selfi Camera" + File.separator + captureName + ".jpg");
                        if (f.exists()) {
                            uriToImage = Uri.fromFile(f);
                        } else
                            uriToImage = null;
                    }
                    shareImage(uriToImage);
                }
            }
        });
    }

    private void deleteCurrent() {
        // lastClickTime is shared with the share button, so a delete within 1000 ms of a share or
        // delete does nothing, and the button stays enabled for a later tap.
        long thisClickTime = SystemClock.elapsedRealtime();
        if (thisClickTime - lastClickTime >= 1000) {
            // Disabled so repeat taps do nothing while the activity moves to the camera screen.
            deleteButton.setEnabled(false);
            lastClickTime = SystemClock.elapsedRealtime();
            if (capturePath != null) {
                File file = new File(capturePath);
                File capturedImage = new File(Environment.getExternalStorageDirectory() + File.separator + "Selfi Camera" + File.separator + captureName + ".jpg");
                deleteFileRecursively(file);
                deleteFileRecursively(capturedImage);
            }
            // The uri branch wins, so currentPath is used only when no page is showing.
            if (uri != null) {
                File toBeDeleted = new File(uri.getPath());
                deleteFileRecursively(toBeDeleted);
            } else if (selectedPath != null) {
                File toBeDeleted = new File(currentPath);
                deleteFileRecursively(toBeDeleted);
            }
            // Every delete that passes the time check ends by opening the camera screen and
            // finishing this one.
            Intent intent = new Intent(CustomGallaryView_Activity.this, Camera_Activity.class);
            startActivity(intent);
            CustomGallaryView_Activity.this.finish();
        }
    }

    private void loadInterstitialAd() {
        // Replaces the field with a new instance, so the isLoaded check in the delete listener
        // reflects the newest request.
        interstitialAd = new InterstitialAd(CustomGallaryView_Activity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The banner is paused, resumed and destroyed along with the activity, so it does not
        // refresh off screen.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a connection that is still being set up as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Both branches build the same intent, except that API 23 and up also grants read permission
     * on the URI. The MIME type is video/mp4 for an mp4 file and image/jpeg otherwise.
     */
    private void shareImage(Uri uri) {
        // Always set from the app name, so the null checks below always pass.
        shareText = getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            if (shareText != null) {
                // sms_body is the extra read by messaging apps; EXTRA_SUBJECT covers mail.
                intent.putExtra("sms_body", shareText);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareText);
            }
            intent.setType(String.valueOf(uri).toLowerCase().endsWith("mp4") ? "video/mp4" : "image/jpeg");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share image by..."));
        } else {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            if (shareText != null) {
                intent.putExtra("sms_body", shareText);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareText);
            }
            intent.setType(String.valueOf(uri).toLowerCase().endsWith("mp4") ? "video/mp4" : "image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share image by..."));
        }
    }

    @Override
    public void onBackPressed() {
        // Deletes the fallback capture and the selected file before going back.
        if (capturePath != null) {
            File toBeDeleted = new File(Environment.getExternalStorageDirectory() + File.separator + "Selfi Camera" + File.separator + captureName + ".jpg");
            deleteFileRecursively(toBeDeleted);
        }
        if (selectedPath != null) {
            File toBeDeleted = new File(currentPath);
            deleteFileRecursively(toBeDeleted);
        }
        super.onBackPressed();
        // After the default back handling, the camera screen is opened explicitly and this
        // activity finished.
        Intent intent = new Intent(CustomGallaryView_Activity.this, Camera_Activity.class);
        startActivity(intent);
        CustomGallaryView_Activity.this.finish();
    }

    void deleteFileRecursively(File fileOrDirectory) {
        // removeFromMediaStore reads sdkVersion for MediaIndexer and it is assigned only here, so
        // it must be called through this method first.
        sdkVersion = Build.VERSION.SDK_INT;
        // Children go first because File.delete fails on a directory that is not empty; each child
        // is also cleared from MediaStore a second time after its own recursive call.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteFileRecursively(child);
                removeFromMediaStore(child.getPath());
            }
        }
        fileOrDirectory.delete();
        removeFromMediaStore(fileOrDirectory.getPath());
        // Rescans the path so the media database notices the file is gone; the callback is empty.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileOrDirectory.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * Looks up the Images table by exact DATA path. A matching row is deleted through its content
     * URI; with no match the file is deleted directly and handed to MediaIndexer.
     */
    private void removeFromMediaStore(String path) {
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID};
        // The path goes in as a bound argument to the ? placeholder, so quotes or other special
        // characters in it need no escaping.
        String selection = MediaStore.Files.FileColumns.DATA + " = ?";
        String[] selectionArgs = new String[]{path};
        final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(uri, projection, selection, selectionArgs, null);
        // Only the first matching row is deleted; when there are several rows for the same path
        // the rest stay.
        if (c.moveToFirst()) {
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        } else {
            File file = new File(path);
            file.delete();
            new MediaIndexer().scanFile(getApplicationContext(), path, sdkVersion);
        }
        // Closed on both branches once the delete or rescan is done.
        c.close();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes imagePaths in the order the adapter received it, so both fields name
        // the page now shown.
        uri = Uri.parse("file://" + imagePaths.get(position));
        currentPath = imagePaths.get(position);
    }
}
