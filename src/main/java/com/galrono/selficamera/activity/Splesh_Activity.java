/*
 * Opening screen with two image buttons: one opens Camera_Activity, after an interstitial when one
 * is loaded, and the other opens the app's store listing. It has two banners: the layout banner
 * loads only when a network is active or connecting, otherwise it is hidden, and a second banner
 * is created in code, added to a LinearLayout and always loaded. The lifecycle callbacks pause,
 * resume and destroy both banners.
 */
package com.galrono.selficamera.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galrono.selficamera.R;

public class Splesh_Activity extends AppCompatActivity implements View.OnClickListener {
	ImageView selfiCamera, rate;
	InterstitialAd interstitialAd;
	AdView mAdView;
	AdView adLayoutView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splesh_);
		mAdView = findViewById(R.id.adView);
		if (isNetworkAvailable()) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest);
			// Start loading the ad.
		} else {
			mAdView.setVisibility(View.GONE);
		}


		loadInterstitial();

		LinearLayout bannerLayout = findViewById(R.id.adView1);
		adLayoutView = new AdView(this);
		addBannerAd(adLayoutView, bannerLayout);

		selfiCamera = findViewById(R.id.selfi_camera);
		rate = findViewById(R.id.rate);
		selfiCamera.setOnClickListener(this);
		rate.setOnClickListener(this);
	}

	/**
	 * Configures a full-width banner 132 dp high, adds it to the layout and then loads it.
	 */
	public static void addBannerAd(AdView adLayoutView,
								   LinearLayout bannerLayout) {

		bannerLayout.setOrientation(LinearLayout.VERTICAL);

		adLayoutView.setAdSize(new AdSize(
				AdSize.FULL_WIDTH, 132));
		adLayoutView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest.Builder adRequest = new AdRequest.Builder();

		// Add a test device to show Test Ads
		adRequest.addTestDevice("");

		bannerLayout.addView(adLayoutView);
		adLayoutView.loadAd(adRequest.build());
	}

	/**
	 * Creates a new instance each time, since the listener calls this again after an ad has been
	 * shown.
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
		// adLayoutView is created in onCreate, so unlike mAdView it is not null-checked.
		adLayoutView.pause();
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		adLayoutView.resume();
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		adLayoutView.destroy();
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null
				&& activeNetwork.isConnectedOrConnecting();
	}

	@Override
	public void onClick(View v) {

		// Dispatches on the id of the tapped view.
		switch (v.getId()) {

			case R.id.selfi_camera:
				if (interstitialAd.isLoaded()) {

					interstitialAd.setAdListener(new AdListener() {

						// Reloads the next interstitial and then opens the camera, so navigation
						// waits until the ad is closed.
						public void onAdClosed() {
							super.onAdClosed();
							loadInterstitial();
							startActivity(new Intent(getApplicationContext(),
									Camera_Activity.class));
						} // onAdClosed()
					});

					interstitialAd.show();
				} else {
					startActivity(new Intent(getApplicationContext(),
							Camera_Activity.class));
				}
				break;

			case R.id.rate:
				// The market scheme needs a store app; without one an ActivityNotFoundException
				// triggers the web URL fallback.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
				// NO_HISTORY keeps the store out of the back stack, while NEW_DOCUMENT with
				// MULTIPLE_TASK opens it in a separate task.
				rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(rateIntent);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
				}

				break;
		}
	}
}
