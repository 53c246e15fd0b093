/*
 * Turns accelerometer readings into shake callbacks. start() registers this object with the sensor
 * service, and stop() unregisters it. Between those calls, every reading's magnitude is measured
 * in units of g and checked against the threshold and the time of the last reported shake. The
 * single stored listener is called only when both checks pass.
 */
package com.dalbetix.shaizi.common.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer between start() and stop(), and tells the registered listener when
 * the phone is shaken: acceleration past SHAKE_THRESHOLD times gravity, at most once every
 * SHAKE_INTERVAL_MS, so that one shake is one roll.
 */
public class ShakeDetector implements SensorEventListener {

	public interface OnShakeListener {
		void onShake();
	}

	private static final float SHAKE_THRESHOLD = 2.0f; // 以重力加速度为单位
	private static final long SHAKE_INTERVAL_MS = 1000;

	private SensorManager sensorManager;
	/**
	 * A single listener, so registering the same one again on every resume does not call it twice.
	 */
	private OnShakeListener listener;
	/**
	 * This starts one interval in the past, and elapsedRealtime is never negative. So for the
	 * first shake, now - (-1000) >= 1000 always holds.
	 */
	private long lastShakeTime = -SHAKE_INTERVAL_MS;

	public ShakeDetector(Context context) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void registerOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	public void start() {
		// SENSOR_DELAY_GAME asks for readings at a faster rate than the default UI rate.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Magnitude includes gravity. At rest, (0, 9.8, 0) gives about 1.0 g. A reading of (30,
		// 9.8, 0) gives sqrt(996.04) / 9.80665 ≈ 3.2 g, which is past 2.0.
		double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = SystemClock.elapsedRealtime();
		// The interval is measured from the last reported shake. A swing back 200 ms later is
		// dropped, and with no listener lastShakeTime does not move.
		if (force > SHAKE_THRESHOLD && now - lastShakeTime >= SHAKE_INTERVAL_MS && listener != null) {
			lastShakeTime = now;
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
