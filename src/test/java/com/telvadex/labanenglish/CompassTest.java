/*
 * Drives MainActivity under Robolectric with simulated flat-phone readings. It checks the
 * direction and sitting texts, each mode button's title, needle and panels, the lock button, the
 * wake lock and the double back press.
 */
package com.telvadex.labanenglish;

import android.os.PowerManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Readings.startMain();
	}

	private String text(int id) {
		return Readings.text(activity, id);
	}

	@Test
	public void readingTurnsTheDialAndShowsDirectionAndSitting() {
		Readings.face(90);
		assertEquals(90f, GlobalData.getBearing(), 0.01f);
		assertEquals("90° East", text(R.id.tvdohuong));
		// The sitting is the opposite bearing: 90 + 180 = 270, which reads West.
		assertEquals("270° West", text(R.id.tv_toa));

		Readings.face(200);
		assertEquals("200° South", text(R.id.tvdohuong));
		// 200 + 180 = 380 wraps to 20, so the sitting reads North.
		assertEquals("20° North", text(R.id.tv_toa));
	}

	@Test
	public void modeTapSetsTitleButtonNeedleAndDial() {
		activity.findViewById(R.id.bt60mach).performClick();
		assertEquals("60 Jia zi", text(R.id.tvtitlemenu));
		// Mode 4 shows the needle view kim_60mach_72long_tdn in place of the default needle.
		assertEquals(4, Defi.select_laban);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.kim_60mach_72long_tdn).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.kim_macdinh).getVisibility());

		activity.findViewById(R.id.btphongthuy).performClick();
		assertEquals("FENG SHUI", text(R.id.tvtitlemenu));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.kim_phongthuy_24son).getVisibility());
		// Feng shui mode shows the result panel and hides the plain direction text.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rlketqua).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.tvdohuong).getVisibility());

		activity.findViewById(R.id.btmacdinh).performClick();
		assertEquals("DEFAULT", text(R.id.tvtitlemenu));
		assertEquals(1, Defi.select_laban);
	}

	@Test
	public void lockStopsTheReadingAndUnlockStartsIt() {
		Readings.face(90);
		activity.findViewById(R.id.btkhoa).performClick();
		Readings.face(200);
		// While locked, the text keeps the reading from before the lock.
		assertEquals("90° East", text(R.id.tvdohuong));

		activity.findViewById(R.id.btkhoa).performClick();
		Readings.face(200);
		assertEquals("200° South", text(R.id.tvdohuong));
	}

	@Test
	public void screenStaysOnAndBackExitsOnlyWhenPressedTwice() {
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		// A wake lock is already held after startup, which keeps the screen on.
		assertTrue(wakeLock.isHeld());

		activity.onBackPressed();
		// The first back press leaves the activity open; only the second one finishes it.
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
