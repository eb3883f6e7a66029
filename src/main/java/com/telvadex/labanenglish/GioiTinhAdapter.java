package com.telvadex.labanenglish;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The gender spinner's adapter: each row shows the gender's name.
 */
public class GioiTinhAdapter extends ArrayAdapter<GioiTinhObject> {

	public GioiTinhAdapter(Context context, ArrayList<GioiTinhObject> arrgioitinh) {
		super(context, android.R.layout.simple_spinner_item, arrgioitinh);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
