/*
 * Drives a ShakeDetector with fake accelerometer events through Robolectric's shadow SensorManager
 * and counts callbacks in a field. It checks four things: gravity alone is ignored, a swing back
 * within the interval adds nothing, a shake one second later counts, and nothing counts after
 * stop(). All of this holds even though the listener was registered and started twice.
 */
package com.dalbetix.shaizi.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

	/**
	 * This counter is a field because the lambda listener cannot assign a captured local.
	 */
	private int shakes;

	@Test
	public void oneShakeIsOneCallEvenWhenRegisteredAgain() {
		Context context = RuntimeEnvironment.getApplication();
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added so that getDefaultSensor finds one, both in start() and in
		// send().
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShakeDetector detector = new ShakeDetector(context);
		ShakeDetector.OnShakeListener listener = () -> shakes++;
		detector.registerOnShakeListener(listener);
		detector.start();
		detector.registerOnShakeListener(listener); // as Main does on every resume
		detector.start();

		// (0, 9.8, 0) is about 1.0 g, which is below the 2.0 threshold.
		send(sensorManager, 0f, 9.8f, 0f); // gravity alone
		assertEquals(0, shakes);
		send(sensorManager, 30f, 9.8f, 0f);
		// This reading is also about 3.2 g, but it arrives within 1000 ms of the first, so it is
		// dropped.
		send(sensorManager, -30f, 9.8f, 0f); // the same shake, swinging back
		assertEquals(1, shakes);
		// Idling the main looper for one second also advances SystemClock.elapsedRealtime under
		// Robolectric. That makes now - lastShakeTime exactly 1000, which the >= check accepts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		send(sensorManager, 30f, 9.8f, 0f);
		assertEquals(2, shakes);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A full interval has passed again, so a count of 2 after stop() can only mean no listener
		// received the event.
		detector.stop();
		send(sensorManager, 30f, 9.8f, 0f);
		assertEquals(2, shakes);
	}

	private static void send(SensorManager sensorManager, float x, float y, float z) {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { x, y, z }).build());
	}
}
