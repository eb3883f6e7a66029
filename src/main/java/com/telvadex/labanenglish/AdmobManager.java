/*
 * Keeps one shared manager that, on init, adds a smart-size banner to the given container and
 * loads it, then creates and loads a full-screen ad. The full-screen ad requests a new ad each
 * time it is closed, so later calls to showQuangCaoFull have one to show. init must run before
 * showQuangCaoFull, which uses adFull.
 */
package com.telvadex.labanenglish;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob banner and the full-screen ad.
 */
public class AdmobManager {

	private static AdmobManager instance;

	public InterstitialAd adFull;
	// Whether a full ad may show on a mode tap.
	public boolean allowShowQCFull = true;

	public static AdmobManager getInstance() {
		if (instance == null) {
			instance = new AdmobManager();
		}
		return instance;
	}

	public void init(Activity activity, ViewGroup rootadView) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
		rootadView.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());

		adFull = new InterstitialAd(activity);
		adFull.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
		// An interstitial shows once per load, so closing it starts the next request.
		adFull.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// TODO load the next full ad
				adFull.loadAd(new AdRequest.Builder().build());
			}
		});
		adFull.loadAd(new AdRequest.Builder().build());
	}

	public void showQuangCaoFull(View view) {
		adFull.show();
	}
}
