/*
 * Builds one Analytics tracker when the process starts; sendAnalytic names the screen on it and
 * sends a screen view, and that name stays set for the tracker's later hits.
 */
package com.telvadex.labanenglish;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MyApp extends Application {

	private static Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();
		tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
	}

	// TODO send a screen view to Google Analytics
	public static void sendAnalytic(String screenName) {
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
