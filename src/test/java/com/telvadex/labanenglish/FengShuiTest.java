/*
 * Starts MainActivity in feng shui mode and checks the result chain: birth year and gender give a
 * kua number, the facing gives a direction, and the result, note and dial follow from them. It
 * also checks that a solar birth date before the lunar new year gives the previous year.
 * CalendarUtil's lunar conversion and kua numbers are tested directly.
 */
package com.telvadex.labanenglish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FengShuiTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Readings.startMain();
		activity.findViewById(R.id.btphongthuy).performClick();
	}

	private String text(int id) {
		return Readings.text(activity, id);
	}

	private void chooseYear(int year) {
		activity.findViewById(R.id.rlnamsinh).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.lv_namsinh);
		// This assumes the list runs in consecutive ascending years, so a year's position is its
		// distance from the first entry.
		int position = year - Integer.parseInt(activity.arrnamsinh.get(0).getNamsinh());
		list.performItemClick(null, position, position);
		assertFalse(dialog.isShowing());
	}

	/** The colour at the centre of the dial that CompassView draws. */
	private int dialColour() {
		CompassView compass = (CompassView) activity.findViewById(R.id.compass);
		Bitmap bitmap = Bitmap.createBitmap(compass.getWidth(), compass.getHeight(), Bitmap.Config.ARGB_8888);
		compass.draw(new Canvas(bitmap));
		return bitmap.getPixel(compass.getWidth() / 2, compass.getHeight() / 2);
	}

	@Test
	public void resultForYearGenderAndFacing() {
		chooseYear(1984);
		Readings.face(300);
		assertEquals("1984", text(R.id.tv_namsinh));
		assertEquals("300° Northwest (Sheng Qi)", text(R.id.tvketqua));
		assertEquals("Good: the best direction, for wealth, success and vitality.", text(R.id.tvghichu));

		// The centre pixel shows which dial was drawn for the result; the gender test expects a
		// different pixel.
		assertEquals(0xFFFDD835, dialColour());

		Readings.face(90);
		assertEquals("90° East (Jue Ming)", text(R.id.tvketqua));
	}

	@Test
	public void genderSpinnerRecomputesTheResult() {
		chooseYear(1984);
		Readings.face(300);
		((Spinner) activity.findViewById(R.id.sp_gioitinh)).setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("300° Northwest (Tian Yi)", text(R.id.tvketqua));
		assertEquals(0xFF6D4C41, dialColour());
	}

	@Test
	public void yearShownIsTheYearComputed() {
		Readings.face(300);
		String shown = text(R.id.tv_namsinh);
		String result = text(R.id.tvketqua);
		// Choosing the year already shown must leave the result as it was, so the year on screen
		// is the one used.
		chooseYear(Integer.parseInt(shown));
		assertEquals(result, text(R.id.tvketqua));
	}

	@Test
	public void solarBirthDateBeforeNewYearGivesThePreviousLunarYear() {
		activity.findViewById(R.id.rlnamsinh).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_duonglich).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2025, Calendar.JANUARY, 28);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// At UTC+7, 28 January 2025 is lunar 29/12/2024, so the birth year becomes 2024.
		assertEquals("2024", text(R.id.tv_namsinh));
	}

	@Test
	public void lunarConversionAroundNewYearAndLeapMonth() {
		CalendarUtil util = new CalendarUtil();
		assertArrayEquals(new int[]{29, 12, 2024, 0}, util.convertSolar2Lunar(28, 1, 2025, 7));
		assertArrayEquals(new int[]{1, 1, 2025, 0}, util.convertSolar2Lunar(29, 1, 2025, 7));
		assertArrayEquals(new int[]{29, 12, 2025, 0}, util.convertSolar2Lunar(16, 2, 2026, 7));
		assertArrayEquals(new int[]{1, 1, 2026, 0}, util.convertSolar2Lunar(17, 2, 2026, 7));
		// 22 March 2023 starts the leap second month of 2023, hence the final 1.
		assertArrayEquals(new int[]{1, 2, 2023, 1}, util.convertSolar2Lunar(22, 3, 2023, 7));
	}

	@Test
	public void kuaNumberForBothGenders() {
		CalendarUtil util = new CalendarUtil();
		// 1984 sums to (1983 % 9) + 1 = 4, so a man gets (11 - 4) % 9 = 7 and a woman (4 + 4) % 9
		// = 8.
		assertEquals(7, util.getQuaiSo(1984, "Male"));
		assertEquals(8, util.getQuaiSo(1984, "Female"));
		// 1991 sums to 2, and (11 - 2) % 9 = 0, which becomes 9.
		assertEquals(9, util.getQuaiSo(1991, "Male"));
		// 1986 sums to 6 and gives a man 5, which becomes 2; 1990 sums to 1 and gives a woman 5,
		// which becomes 8.
		assertEquals(2, util.getQuaiSo(1986, "Male"));
		assertEquals(8, util.getQuaiSo(1990, "Female"));
	}
}
