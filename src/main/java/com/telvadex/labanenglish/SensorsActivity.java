/*
 * Keeps the latest accelerometer and magnetic readings and turns each pair into a rotation matrix
 * and its azimuth. It adds the declination when true north is chosen and stores the bearing,
 * within [0, 360), in GlobalData for the views to draw. Listening runs only between onStart and
 * onStop.
 */
package com.telvadex.labanenglish;

import android.app.Activity;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Reads the accelerometer and the magnetic field while the activity is started and keeps the
 * bearing in GlobalData.
 */
public class SensorsActivity extends Activity implements SensorEventListener {

	private SensorManager sensorManager;
	private float[] gravity, geomagnetic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onStop() {
		super.onStop();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// The framework may reuse an event's array, so the values are copied before being
			// kept.
			gravity = event.values.clone();
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = event.values.clone();
		}
		float[] rotation = new float[9];
		// Nothing is stored until both sensors have reported once, or when no matrix can be built,
		// as in free fall.
		if (gravity == null || geomagnetic == null || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			return;
		}
		float[] orientation = new float[3];
		SensorManager.getOrientation(rotation, orientation);
		// orientation[0] is the azimuth in radians within [-pi, pi]; the declination is
		// east-positive, so adding it turns a magnetic bearing into a true one.
		float bearing = (float) Math.toDegrees(orientation[0]) + getDeclination();
		// Brings any sign into [0, 360): -90 gives (-90 + 360) % 360 = 270, and 370 gives 10.
		GlobalData.setBearing((bearing % 360 + 360) % 360);
	}

	/**
	 * The declination at the last known location when the settings choose true north, else 0.
	 */
	private float getDeclination() {
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(DialogSetting.TRUE_NORTH, false)) {
			return 0;
		}
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Only enabled providers are asked; the first with a last fix gives the place, and the
		// current time dates the field model.
		for (String provider : locationManager.getProviders(true)) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null) {
				return new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(),
						(float) location.getAltitude(), System.currentTimeMillis()).getDeclination();
			}
		}
		return 0;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
