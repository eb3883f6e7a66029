/*
 * Lists MainActivity's birth years, scrolled to the year of the given calendar. A tap passes that
 * year to MainActivity.refreshCompass and closes the dialog. The other button hands over to
 * MainActivity's solar date picker and closes this dialog.
 */
package com.telvadex.labanenglish;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Calendar;

/**
 * The birth-year dialog: a lunar year from MainActivity's list, or a solar birth date instead.
 */
public class ChonNamDialog extends Dialog {

	private MainActivity main;
	private Calendar cal;

	public ChonNamDialog(Context context, Calendar cal) {
		super(context);
		// The context must be a MainActivity, because the year list and both callbacks live there.
		this.main = (MainActivity) context;
		this.cal = cal;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_chonnam);

		ListView lv_namsinh = (ListView) findViewById(R.id.lv_namsinh);
		lv_namsinh.setAdapter(new ArrayAdapter<NamSinhObject>(getContext(), android.R.layout.simple_list_item_1, main.arrnamsinh));
		// TODO open at the year of the given date
		for (int i = 0; i < main.arrnamsinh.size(); i++) {
			// Years are compared as text, so the list entry must be written exactly as
			// String.valueOf gives it.
			if (main.arrnamsinh.get(i).getNamsinh().equals(String.valueOf(cal.get(Calendar.YEAR)))) {
				lv_namsinh.setSelection(i);
			}
		}
		lv_namsinh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter holds arrnamsinh itself, so the tapped position indexes it directly.
				main.refreshCompass(Integer.parseInt(main.arrnamsinh.get(position).getNamsinh()));
				dismiss();
			}
		});

		findViewById(R.id.bt_duonglich).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				main.showDatePickerDialogkt();
				dismiss();
			}
		});
	}
}
