/*
 * Shows a new or stored photo and lets the user rotate it, delete it or keep it, with an
 * interstitial ad shown first for each action when one is loaded. With a file_cap extra, the raw
 * capture is decoded and ImageProcessingTask rotates it by the reported rotation and camera,
 * optionally crops it to a centred square, mirrors it for cameraId 1, copies it through a temp
 * file and applies Camera_Activity.lastFilter. Without it, the file filname in the "selfie camera"
 * folder is shown unchanged. previewBitmap is the shared state: rotation replaces it and saving
 * writes it to uuid.jpg in that folder. Keeping the photo or pressing back starts Camera_Activity
 * for a result, and on return Camera_Activity is started again and this activity finishes.
 */
package com.galrono.selficamera.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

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
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

import unnamed.BitmapLoader;
import unnamed.ImageEditor;
import unnamed.MediaIndexer;

public class Preview_Activity extends AppCompatActivity {
	/**
	 * The bitmap on screen and the one saveCapture writes; each rotation replaces it with a new
	 * bitmap.
	 */
	Bitmap previewBitmap;
	ImageView preview_image;
	ImageButton share_button, delete_button, rotate_button;
	Intent intent;
	int rotated = 0;
	/**
	 * Fixed for the life of this instance, so saveBitmap, returnToCamera and deleteCapture all
	 * refer to the same uuid.jpg.
	 */
	String uuid = UUID.randomUUID().toString();
	/**
	 * Exactly which of these is non-null decides in onCreate whether a fresh capture is processed
	 * or a stored file is shown.
	 */
	String file_cap = null, filname = null;
	/**
	 * 1 makes ImageProcessingTask crop to a centred square; 0 keeps the full frame.
	 */
	int flag = 0;
	int cameraId = 0;
	String storedPath;

	InterstitialAd interstitialAd;
	AdView mAdView;

	/**
	 * Shared debounce timestamp for deleteCapture, saveCapture and onBackPressed; it starts at 0,
	 * so the first call passes once the device has been up longer than the window.
	 */
	private long mLastClickTime = 0;
	DisplayMetrics dm;
	Bitmap capturedBitmap = null;
	Bitmap cropped = null;
	Bitmap flippedImage = null;
	Bitmap orientedBitmap = null;
	Bitmap preprocessedBitmap = null;

	/**
	 * Degrees from the intent, sorted into four 90-degree buckets by ImageProcessingTask.
	 */
	int rotation = 0;
	int sdkVersion = 0;
	public static enum FlipMode
	{
		no_flip, HORIZONTAL
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);

		mAdView = findViewById(R.id.adView);
		// The banner only requests an ad when a network is active or connecting; otherwise it is
		// hidden and takes no space.
		if (isNetworkAvailable()) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest);
			// Start loading the ad.
		} else {
			mAdView.setVisibility(View.GONE);
		}

		// Preloads so the first button tap can already show the interstitial.
		loadInterstitial();

		dm = new DisplayMetrics();

		BitmapLoader bitmapLoader = new BitmapLoader(getApplicationContext());

		// dm.widthPixels is the target width passed to BitmapLoader for both load paths.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		preview_image = findViewById(R.id.cap_image);
		share_button = findViewById(R.id.share_button);
		delete_button = findViewById(R.id.delete_button);
		rotate_button = findViewById(R.id.rotate_button);

		intent = getIntent();

		// Extras that are 0 or null leave the field defaults in place.
		if (intent.getIntExtra("flag", 0) != 0) {
			flag = intent.getIntExtra("flag", 0);
		}

		if (intent.getIntExtra("rotation", 0) != 0) {
			rotation = intent.getIntExtra("rotation", 0);
		}

		if (intent.getIntExtra("cameraId", 0) != 0) {
			cameraId = intent.getIntExtra("cameraId", 0);
		}

		if (intent.getStringExtra("filname") != null) {
			filname = intent.getStringExtra("filname");
		}

		if (intent.getStringExtra("file_cap") != null) {
			file_cap = intent.getStringExtra("file_cap");
		}

		// previewBitmap stays null until the background task finishes and showResult sets it.
		if (file_cap != null) {
			capturedBitmap = bitmapLoader.loadBitmap(file_cap, dm.widthPixels);
			new ImageProcessingTask().execute();

		} else {
			// storedPath is only built here, which is why later code uses it only when filname is
			// non-null.
			storedPath = Environment.getExternalStorageDirectory() + File.separator
					+ "selfie camera" + File.separator + filname;
			previewBitmap = bitmapLoader.loadBitmap(storedPath, dm.widthPixels);
			preview_image.setImageBitmap(previewBitmap);
		}

		rotate_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With an ad loaded, the rotation waits until the ad is closed; the listener then
				// loads a fresh interstitial for the next tap.
				if (interstitialAd.isLoaded()) {

					interstitialAd.setAdListener(new AdListener() {

						public void onAdClosed() {
							super.onAdClosed();
							loadInterstitial();
							rotated = 1;
							// Each tap turns the current bitmap a further 90 degrees clockwise and
							// swaps its width and height, so four taps restore the original
							// orientation.
							previewBitmap = rotateBitmap(previewBitmap, 90f);
							preview_image.setImageBitmap(previewBitmap);
						} // onAdClosed()
					});

					interstitialAd.show();
				} else {
					rotated = 1;
					previewBitmap = rotateBitmap(previewBitmap, 90f);
					preview_image.setImageBitmap(previewBitmap);
				}
			}
		});

		delete_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Same ad gate as rotation: deletion runs after the ad closes, or at once when no
				// ad is loaded.
				if (interstitialAd.isLoaded()) {

					interstitialAd.setAdListener(new AdListener() {

						public void onAdClosed() {
							super.onAdClosed();
							loadInterstitial();
							deleteCapture();
						} // onAdClosed()
					});

					interstitialAd.show();
				}
				else{
					deleteCapture();
				}
			}
		});

		share_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Same ad gate: saving runs after the ad closes, or at once when no ad is loaded.
				if (interstitialAd.isLoaded()) {

					interstitialAd.setAdListener(new AdListener() {

						public void onAdClosed() {
							super.onAdClosed();
							loadInterstitial();
							saveCapture();
						} // onAdClosed()
					});

					interstitialAd.show();
				} else{
					saveCapture();
				}
			}
		});

	}

	/**
	 * Removes the raw capture, any uuid.jpg already written and the stored file, including their
	 * media store rows, then opens Camera_Activity and finishes.
	 */
	private void deleteCapture() {
		// A repeat within 1000 ms returns early and leaves the button enabled for a later tap.
		flgLeaving = true;
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			return;
		}
		// Reached only after the debounce check passes.
		delete_button.setEnabled(false);
		mLastClickTime = SystemClock.elapsedRealtime();
		if (file_cap != null) {
			File delFile = new File(file_cap);
			String ext_root_dir = Environment.getExternalStorageDirectory()
					+ File.separator + "selfie camera";
			final File fileToDelete = new File(ext_root_dir + File.separator
					+ uuid + ".jpg");

			deleteFile(delFile);
			// uuid.jpg may not exist yet; deleteFile still runs its media store cleanup and scan
			// for that path.
			deleteFile(fileToDelete);

		}

		if (filname != null) {
			deleteFile(new File(storedPath));

		}
		startActivity(new Intent(this, Camera_Activity.class));
		finish();
	}

	/**
	 * Source files are removed before previewBitmap is written to uuid.jpg; the 2000 ms check
	 * guards only the navigation, so a quick second tap rewrites the same uuid.jpg but does not
	 * open the camera again.
	 */
	private void saveCapture() {
		flgLeaving = true;
		if (file_cap != null) {
			deleteFile(new File(file_cap));

		}

		if (filname != null) {
			deleteFile(new File(storedPath));

		}
		saveBitmap(previewBitmap);
		if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();

		returnToCamera();
	}

	/**
	 * Replaces the field with a new instance, so the button listeners always check the most recent
	 * ad; the unit id comes from a string resource.
	 */
	private void loadInterstitial() {

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {

		if (mAdView != null) {
			mAdView.destroy();
		}

		super.onDestroy();
	}

	/**
	 * Counts a connecting network as available.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null
				&& activeNetwork.isConnectedOrConnecting();
	}

	/**
	 * Set true on each leaving path: delete, save and back.
	 */
	public boolean flgLeaving = false;

	/**
	 * Passes uuid.jpg as the intent data only when the file exists; otherwise the data is null.
	 */
	private void returnToCamera() {
		String savedPath = Environment.getExternalStorageDirectory() + File.separator
				+ "selfie camera" + File.separator + uuid+".jpg";
		Uri uri = null;
		File file = new File(savedPath);
		if (file.exists()) {
			uri = Uri.fromFile(file);
		}

		Intent intent = new Intent(this, Camera_Activity.class);
		intent.putExtra("NativeAdId", "");
		intent.setData(uri);

		// Request code 3 is the one onActivityResult reacts to.
		startActivityForResult(intent, 3);
		System.gc();
	}


	/**
	 * Same steps as saveCapture, but navigation runs only when the debounce passes; the inherited
	 * back handling runs either way.
	 */
	@Override
	public void onBackPressed() {
		flgLeaving = true;
		if (file_cap != null) {
			deleteFile(new File(file_cap));

		}

		if (filname != null) {
			deleteFile(new File(storedPath));

		}
		saveBitmap(previewBitmap);
		if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
			mLastClickTime = SystemClock.elapsedRealtime();
			returnToCamera();
		}
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 3) {
			openCamera();
		}
	}
	public void openCamera(){
		startActivity(new Intent(this, Camera_Activity.class));
		finish();
	}

	/**
	 * Recurses into directories, removing each child and its media row, then the file itself, its
	 * media row, and finally asks the media scanner to rescan the path.
	 */
	void deleteFile(File file) {
		// Must be set before deleteMediaEntry runs, because it passes this value to MediaIndexer.
		sdkVersion = android.os.Build.VERSION.SDK_INT;
		if (file.isDirectory()){
			for (File child : file.listFiles()) {
				deleteFile(child);
				deleteMediaEntry(child.getPath());
			}
		}

		file.delete();
		deleteMediaEntry(file.getPath());
		MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
			}
		});

	}

	/**
	 * Looks up the image row whose DATA column equals path; if found it is deleted by _ID,
	 * otherwise the file is deleted directly and MediaIndexer rescans it.
	 */
	private void deleteMediaEntry(String path){
		String selection = MediaStore.Images.Media.DATA + " = ?";
		String[] selectionArgs = { path };
		String[] columns = {MediaStore.Images.Media._ID};

		ContentResolver contentResolver = getContentResolver();
		Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, null);

		// Only the first matching row is deleted.
		if (c.moveToFirst()){
			// Found the entry: delete it through the content provider
			long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
			Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
			contentResolver.delete(deleteUri, null, null);
		} else {
			// Not in the media store: delete the file directly and rescan
			new File(path).delete();
			MediaIndexer mi = new MediaIndexer();
			mi.scanFile(getApplicationContext(), path, sdkVersion);
		}
		c.close();
	}


	/**
	 * Returns a new bitmap with filtering on; for 90 or 270 degrees the size swaps, e.g. 1080x1920
	 * becomes 1920x1080.
	 */
	public Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * Each call overwrites the same uuid.jpg at JPEG quality 100; if the stream cannot be opened,
	 * nothing is written.
	 */
	private void saveBitmap(Bitmap bitmap) {

		final String ROOT_DIR = Environment.getExternalStorageDirectory()
				+ File.separator + "selfie camera" + File.separator;


		// An already existing folder is fine here; the result is not checked.
		new File(ROOT_DIR).mkdirs();

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(ROOT_DIR + uuid +".jpg"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}

		try {
			BufferedOutputStream bos = new BufferedOutputStream(out);
			try {
				// With a null bitmap the NullPointerException from this log line is caught, so an
				// empty uuid.jpg is closed and scanned.
				Log.i("save bitmap.......", "is....: "
						+ bitmap.getWidth() + "x" + bitmap.getHeight());
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} catch (NullPointerException e) {
			}
			bos.close();
			// Rescans the written JPEG so the media store picks it up.
			MediaScannerConnection.scanFile(Preview_Activity.this,
					new String[]{ROOT_DIR + uuid + ".jpg"}, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});


		} catch (IOException e) {
		}
	}


	// Copies the pixels through a memory-mapped temp file so the source can be recycled first
	public static Bitmap reallocateBitmap(Bitmap source) {
		Bitmap result = source;
		String ROOT_DIR = Environment.getExternalStorageDirectory()
				+ File.separator;
		// One fixed temp path at the storage root is used by every call and deleted once the copy
		// succeeds.
		File tempFile = new File(ROOT_DIR + "temp.tmp");
		RandomAccessFile raf = null;
		final FileChannel channel;
		int width, height;
		Bitmap.Config type;
		MappedByteBuffer map;
		try {
			raf = new RandomAccessFile(tempFile, "rw");
			width = source.getWidth();
			height = source.getHeight();
			type = source.getConfig();
			channel = raf.getChannel();
			// The mapped size is rowBytes times height, e.g. a 1080x1080 ARGB_8888 bitmap has 4320
			// row bytes, so 4,665,600 bytes.
			map = channel.map(FileChannel.MapMode.READ_WRITE, 0,
					source.getRowBytes() * height);
			source.copyPixelsToBuffer(map);
			source.recycle();
			System.gc();
			result = Bitmap.createBitmap(width, height, type);
			// copyPixelsToBuffer advanced the buffer position, so it must be rewound before
			// reading the pixels back.
			map.position(0);
			result.copyPixelsFromBuffer(map);
			channel.close();
			raf.close();
			tempFile.delete();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * no_flip returns the same instance without copying; HORIZONTAL mirrors left to right by
	 * scaling x by -1, and createBitmap shifts the result back into view.
	 */
	public Bitmap flipBitmap(Bitmap source, FlipMode mode) {
		Matrix matrix = new Matrix();

		if (mode == FlipMode.no_flip) {
			return source;
		}

		if (mode == FlipMode.HORIZONTAL) {
			matrix.preScale(-1.0f, 1.0f);
		}

		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * doInBackground writes the intermediate bitmap fields off the UI thread; previewBitmap is set
	 * only in showResult, on the UI thread.
	 */
	class ImageProcessingTask extends
			AsyncTask<Void, Void, Bitmap> {
		ProgressDialog pDialog;

		/**
		 * The dialog cannot be cancelled, so it stays until showResult dismisses it.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Preview_Activity.this);
			pDialog.setMessage("Please wait..");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Bitmap doInBackground(Void... arg0) {
			// The four ranges cover every int, so orientedBitmap is always set: for rotation 0 it
			// turns 270 degrees for cameraId 1 and 90 otherwise, 90 gives 180, 180 gives 270 and
			// 270 gives 0.
			if (rotation > 315 || rotation <= 45) {
				if (cameraId == 1) {
					orientedBitmap = rotateBitmap(capturedBitmap, 270f);
				} else {
					orientedBitmap = rotateBitmap(capturedBitmap, 90f);
				}
			}
			else if (rotation > 45 && rotation <= 135) {
				orientedBitmap = rotateBitmap(capturedBitmap, 180f);
			} else if (rotation > 135 && rotation <= 225) {
				orientedBitmap = rotateBitmap(capturedBitmap, 270f);
			} else if (rotation > 225 && rotation <= 315) {
				orientedBitmap = rotateBitmap(capturedBitmap, 0f);
			}
			// A bitmap with no density is drawn without density scaling.
			orientedBitmap.setDensity(Bitmap.DENSITY_NONE);
			// Centre-crops to a square of the shorter side, e.g. 1920x1080 starts at x = (1920 -
			// 1080) / 2 = 420 and keeps a 1080x1080 region.
			if (flag == 1) {
				if (orientedBitmap.getWidth() > orientedBitmap.getHeight()) {
					cropped = Bitmap.createBitmap(orientedBitmap,
							(orientedBitmap.getWidth() - orientedBitmap
									.getHeight()) / 2, 0,
							orientedBitmap.getWidth()
									- (orientedBitmap.getWidth() - orientedBitmap
											.getHeight()), orientedBitmap.getHeight());
				} else {
					cropped = Bitmap.createBitmap(orientedBitmap, 0,
							(orientedBitmap.getHeight() - orientedBitmap
									.getWidth()) / 2, orientedBitmap.getWidth(),
							orientedBitmap.getHeight()
									- (orientedBitmap.getHeight() - orientedBitmap
											.getWidth()));
				}

			} else if (flag == 0) {
				cropped = Bitmap.createBitmap(orientedBitmap, 0, 0,
						orientedBitmap.getWidth(), orientedBitmap.getHeight());
			}
			// cameraId 1 gets a horizontal mirror; other cameras pass through as the same
			// instance.
			if (cameraId == 1) {
				flippedImage = flipBitmap(cropped, FlipMode.HORIZONTAL);
			}
			else{
				flippedImage = flipBitmap(cropped, FlipMode.no_flip);
			}
			// reallocateBitmap recycles its input; with no_flip that input is cropped itself, so
			// cropped is recycled too.
			preprocessedBitmap = reallocateBitmap(flippedImage);

			return preprocessedBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showResult(result);
		}



		/**
		 * previewBitmap becomes the filtered bitmap, so later rotations and saves act on the
		 * filtered image.
		 */
		protected void showResult(Bitmap bitmap) {
			ImageEditor imageEditor = new ImageEditor(Preview_Activity.this);

			imageEditor.setBitmap(bitmap);
			imageEditor.applyFilter(Camera_Activity.lastFilter);
			previewBitmap = imageEditor.getResult();

			preview_image.setImageBitmap(previewBitmap);
			pDialog.dismiss();
		}

	}

}
