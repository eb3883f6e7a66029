package com.telvadex.labanenglish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import static org.robolectric.Shadows.shadowOf;

/** Sensor readings of a phone lying flat, delivered through the SensorManager. */
class Readings {

	private static SensorManager manager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Gives the phone both sensors; call before the activity starts. */
	static void install() {
		shadowOf(manager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(manager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
	}

	/** The readings of a phone lying flat with its top towards the magnetic bearing given. */
	static void face(double degrees) {
		double a = Math.toRadians(degrees);
		send(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
		send(Sensor.TYPE_MAGNETIC_FIELD, (float) (-20 * Math.sin(a)), (float) (20 * Math.cos(a)), -40);
	}

	/** MainActivity started on a phone with both sensors, its first layout done. */
	static MainActivity startMain() {
		install();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** The splash works on its Timer's thread: waits up to 3 s for the activity it starts. */
	static Intent awaitStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(50);
		}
		return null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void send(int type, float... values) {
		Sensor sensor = manager().getDefaultSensor(type);
		shadowOf(manager()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build());
	}
}
