package com.telvadex.labanenglish;

import android.os.Build;

public class DeviceSupport {

	// The device's maker and model, as "Samsung SM-G991B".
	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
