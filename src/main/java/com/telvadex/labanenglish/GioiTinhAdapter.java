package com.telvadex.labanenglish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The gender spinner's adapter: each row shows the gender's name.
 */
public class GioiTinhAdapter extends ArrayAdapter<GioiTinhObject> {

	public GioiTinhAdapter(Context context, ArrayList<GioiTinhObject> arrgioitinh) {
		super(context, android.R.layout.simple_spinner_item, arrgioitinh);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return setGioitinh(position, super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return setGioitinh(position, super.getDropDownView(position, convertView, parent));
	}

	private View setGioitinh(int position, View view) {
		((TextView) view).setText(getItem(position).getGioitinh());
		return view;
	}
}
