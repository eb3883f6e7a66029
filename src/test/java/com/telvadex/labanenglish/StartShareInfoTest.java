/*
 * Robolectric tests for the start-up permission gate, the share button and the info screen. The
 * splash tests grant or refuse the two location permissions in the shared LOCATION array and check
 * whether the main activity is started. The share test registers one fake image-sharing app and
 * follows the share from the progress dialog to the written picture and the chooser. The info test
 * opens the info screen from the main activity and checks its version text, web and e-mail links,
 * and back button.
 */
package com.telvadex.labanenglish;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartShareInfoTest {

	private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

	@Test
	public void splashOpensMainWhenLocationIsGranted() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// With location already granted, the splash starts MainActivity without asking and
		// finishes itself.
		assertEquals(MainActivity.class.getName(), Readings.awaitStarted(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashAsksForLocationAndOpensMainOnceGranted() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Polls at most 60 times, 50 ms apart (about 3 s), because the request may come after
		// setup returns; if none comes, the next line fails with a NullPointerException.
		for (int i = 0; i < 60 && shadowOf(splash).getLastRequestedPermission() == null; i++) {
			Thread.sleep(50);
		}
		assertArrayEquals(LOCATION, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
		// Taking it off the queue lets the later null check see only what the permission results
		// start.
		shadowOf(splash).getNextStartedActivity(); // the system's permission request

		int denied = PackageManager.PERMISSION_DENIED;
		// Both refused: the splash must neither start anything nor finish.
		splash.onRequestPermissionsResult(1, LOCATION, new int[]{denied, denied});
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		int granted = PackageManager.PERMISSION_GRANTED;
		// Sending the result again, now granted, must start MainActivity.
		splash.onRequestPermissionsResult(1, LOCATION, new int[]{granted, granted});
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareWritesTheScreenAndStartsTheChooser() throws Exception {
		// A fake app that handles image SEND intents; the chooser below must offer exactly one
		// labelled intent built from it.
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.name = "com.twitter.android.ComposerActivity";
		twitter.nonLocalizedLabel = "Twitter";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), twitter);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		// The share writes the picture to this file, which the test reads back.
		File file = new File(Environment.getExternalStorageDirectory(), "ic250_labanenglish.png");

		// The picture is written in the background while the progress dialog shows; the chooser
		// starts only after that.
		activity.findViewById(R.id.btshare).performClick();
		// Right after the click the dialog is up and no chooser has started yet.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper each round so
		// that results posted back to the main thread run and close the dialog.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(640, ImageIO.read(file).getWidth());

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent, which carries the picture's file URI, a subject and
		// text.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains("Chinese Compass Feng shui"));
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("com.telvadex.labanenglish"));
		Parcelable[] labelled = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, labelled.length);
		assertEquals("com.twitter.android", ((LabeledIntent) labelled[0]).getSourcePackage());
	}

	@Test
	public void infoScreenShowsVersionAndStartsItsLinks() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btthongtin).performClick();
		// The intent the info button started is passed in to build the info activity.
		Intent open = shadowOf(main).getNextStartedActivity();
		TTUDActivity info = Robolectric.buildActivity(TTUDActivity.class, open).setup().get();
		assertEquals("Phiên bản: 1.0", ((TextView) info.findViewById(R.id.tv_developer2)).getText().toString());

		info.findViewById(R.id.tv_developer).performClick();
		Intent site = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.developer.example", site.getDataString());

		info.findViewById(R.id.tv_email).performClick();
		// Tapping the e-mail label starts a chooser, and the mail intent sits inside its
		// EXTRA_INTENT.
		Intent email = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[]{"feedback@developer.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The mail body must include the device name from DeviceSupport.
		assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(DeviceSupport.getDeviceName()));

		// The back image closes the info screen.
		info.findViewById(R.id.iv_back).performClick();
		assertTrue(info.isFinishing());
	}
}
