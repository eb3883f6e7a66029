/*
 * Checks three things. Choosing true north in the settings dialog adds the declination of the last
 * known location to the bearing, and choosing magnetic north takes it away again.
 * AdmobManager.init puts one banner into rootadView and sets up the full-screen ad. The
 * StringUtility helpers give fixed outputs on small inputs.
 */
package com.telvadex.labanenglish;

import android.Manifest;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAdsTest {

	@Test
	public void trueNorthAddsTheDeclinationOfTheLastLocation() {
		// Location permissions are granted before the activity starts, so the last known location
		// can be read.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		MainActivity activity = Readings.startMain();
		Location anchorage = new Location(LocationManager.GPS_PROVIDER);
		anchorage.setLatitude(61.2);
		anchorage.setLongitude(-149.9);
		anchorage.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(anchorage);
		// The expected value uses altitude 0, the altitude the simulated fix carries, and must
		// exceed 10 degrees so that the two settings give clearly different bearings.
		float declination = new GeomagneticField(61.2f, -149.9f, 0, System.currentTimeMillis()).getDeclination();
		assertTrue(declination > 10);

		activity.findViewById(R.id.btcaidat).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rb_true).performClick();
		Readings.face(90);
		assertEquals(90 + declination, GlobalData.getBearing(), 0.01f);
		// The text shows the bearing truncated to whole degrees.
		assertEquals((int) (90 + declination) + "° East", Readings.text(activity, R.id.tvdohuong));

		// The same dialog's other button switches back, and the next reading carries no
		// declination.
		ShadowDialog.getLatestDialog().findViewById(R.id.rb_magnetic).performClick();
		Readings.face(90);
		assertEquals(90, GlobalData.getBearing(), 0.01f);
	}

	@Test
	public void initPutsTheBannerIntoRootadViewAndLoadsTheFullAd() {
		MainActivity activity = Readings.startMain();
		ViewGroup rootadView = (ViewGroup) activity.findViewById(R.id.rootadView);
		assertEquals(1, rootadView.getChildCount());
		assertTrue(rootadView.getChildAt(0) instanceof AdView);
		assertEquals("ca-app-pub-3940256099942544/1033173712", AdmobManager.getInstance().adFull.getAdUnitId());
		// The full ad has only been requested, so it is not loaded yet.
		assertFalse(AdmobManager.getInstance().adFull.isLoaded());
	}

	@Test
	public void stringUtilityHelpers() {
		// sha1hash gives upper-case hex, and null for null input.
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", StringUtility.sha1hash("abc"));
		assertEquals("5605A80040660805029A846FE65DD48E7C8CF24E", StringUtility.sha1hash("Lá bàn"));
		assertNull(StringUtility.sha1hash(null));
		// Each byte becomes two upper-case hex digits, so 0 gives 00 and -1 gives FF.
		assertEquals("00FF7F", StringUtility.bytesToHex(new byte[]{0, -1, 127}));
		assertEquals("a, b", StringUtility.join(new String[]{"a", "b"}, ", "));
		assertTrue(StringUtility.isEmpty("  "));
		// isEmpty counts blank text as empty; isEmptyString also counts the word null with spaces
		// around it.
		assertTrue(StringUtility.isEmptyString(" null "));
		assertFalse(StringUtility.isEmptyString("1984"));
		// Encoding writes a space as %20 and a plus as %2B; decoding reads a plus as a space.
		assertEquals("L%C3%A1%20b%C3%A0n%2B", StringUtility.encodeString("Lá bàn+"));
		assertEquals("Lá bàn ", StringUtility.decodeString("L%C3%A1+b%C3%A0n%20"));
		// The Base64 text ends with a line break.
		assertEquals("YWJj\n", StringUtility.encodeToBase64("abc".getBytes()));
		// union keeps first-seen order without duplicates, and intersection keeps only the entries
		// both arrays share.
		assertArrayEquals(new String[]{"a", "b", "c"}, StringUtility.union(new String[]{"a", "b"}, new String[]{"b", "c"}));
		assertArrayEquals(new String[]{"b"}, StringUtility.intersection(new String[]{"a", "b"}, new String[]{"b", "c"}));
		assertTrue(StringUtility.verifyEmailPassword("a@b.co"));
		// An address whose domain has no dot is rejected.
		assertFalse(StringUtility.verifyEmailPassword("a@b"));
	}
}
