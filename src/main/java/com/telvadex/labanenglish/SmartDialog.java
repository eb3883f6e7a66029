/*
 * Keeps at most one indeterminate progress dialog: showing a new one dismisses the previous one,
 * and hiding does nothing when none is showing.
 */
package com.telvadex.labanenglish;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time.
 */
public class SmartDialog {

	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context) {
		hideProgressDialog();
		progressDialog = ProgressDialog.show(context, null, "Please wait ...", true);
	}

	public static void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
