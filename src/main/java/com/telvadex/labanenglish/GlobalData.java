package com.telvadex.labanenglish;

public class GlobalData {

	// The bearing of the phone's top, in degrees within [0, 360).
	private static float bearing = 0;

	public static float getBearing() {
		return bearing;
	}

	public static void setBearing(float bearing) {
		GlobalData.bearing = bearing;
	}
}
