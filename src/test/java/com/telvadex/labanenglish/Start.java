/*
 * Runs the app much as a user would start it: it grants location, lets the splash screen pick the
 * intent it starts, and opens the main activity with that intent. It then sets a heading reading
 * and prints the texts of four labels. Last, it paints the whole window into a PNG file under
 * target.
 */
package com.telvadex.labanenglish;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in its host here, Robolectric: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Readings.install();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, Readings.awaitStarted(splash)).setup().get();
		Readings.face(120); // a phone lying flat, its top to the east-southeast
		// Runs the main-thread tasks queued so far, so the labels show the new heading before
		// their text is read.
		ShadowLooper.idleMainLooper();

		for (int id : new int[]{R.id.tvtitlemenu, R.id.tv_namsinh, R.id.tvdohuong, R.id.tv_toa}) {
			// Each line prints the view's resource entry name, then its current text.
			System.out.println(main.getResources().getResourceEntryName(id) + ": " + ((TextView) main.findViewById(id)).getText());
		}
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// NATIVE graphics mode makes this draw real pixels, so the PNG shows the screen as laid
		// out.
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, which is the project root under Maven.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/main-screen.png");
	}
}
