/*
 * Shows a two-choice north setting and writes it at once under TRUE_NORTH in the default shared
 * preferences. SensorsActivity reads the same key on every sensor reading, so a change takes
 * effect on the next reading.
 */
package com.telvadex.labanenglish;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

/**
 * The compass's north: magnetic, or true north corrected by the local declination.
 */
public class DialogSetting extends Dialog {

	public static final String TRUE_NORTH = "true_north";

	public DialogSetting(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_setting);

		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		RadioGroup rg_north = (RadioGroup) findViewById(R.id.rg_north);
		// The button is checked before the listener is set, so opening the dialog writes nothing;
		// a missing key counts as magnetic north.
		rg_north.check(preferences.getBoolean(TRUE_NORTH, false) ? R.id.rb_true : R.id.rb_magnetic);
		rg_north.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				preferences.edit().putBoolean(TRUE_NORTH, checkedId == R.id.rb_true).apply();
			}
		});
	}
}
