package com.dalbetix.shaizi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbetix.shaizi.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private SensorManager sensorManager;
	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The app starts as the launcher starts it: through the manifest's MAIN/LAUNCHER intent.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(context, info.activityInfo.name);
		controller = Robolectric.buildActivity(Main.class, launch).setup();
		main = controller.get();
	}

	@Test
	public void startsOnShakeTab() {
		assertEquals("摇骰子", text(R.id.top_txt));
		assertArrayEquals(new boolean[] { true, true, true, true, true, false }, shown());
		assertEquals(View.VISIBLE, main.findViewById(R.id.brag_layout).getVisibility());
		assertHighlighted(R.id.layout2);
		ImageView banner = (ImageView) ((android.view.ViewGroup) main.findViewById(R.id.ad_layout)).getChildAt(0);
		assertEquals(R.drawable.jiqimaoad, shadowOf(banner.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void shakeRollsAndTotalsTheShownDice() throws Exception {
		shake();
		assertEquals("点数:" + total(), ShadowToast.getTextOfLatestToast());
		assertTrue(total() >= 5 && total() <= 30);
		Thread.sleep(1500); // the roll sound plays from its own thread after 800 ms
		assertTrue(sounds().wasResourcePlayed(R.raw.yaoyiayo));
	}

	private void assertArrayEquals(boolean[] expected, boolean[] actual) {
		assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(actual));
	}

	private void assertHighlighted(int layoutId) {
		for (int id : new int[] { R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4 }) {
			View tab = main.findViewById(id);
			if (id == layoutId)
				assertEquals(R.drawable.nav_hover, shadowOf(tab.getBackground()).getCreatedFromResId());
			else
				assertNull(tab.getBackground());
		}
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private boolean[] shown() {
		boolean[] shown = new boolean[6];
		for (int i = 0; i < 6; i++)
			shown[i] = main.findViewById(DICE[i]).getVisibility() == View.VISIBLE;
		return shown;
	}

	/** The face each shown die displays, read from its image. */
	private int total() {
		int total = 0;
		for (int i = 0; i < 6; i++) {
			ImageView die = main.findViewById(DICE[i]);
			if (die.getVisibility() == View.VISIBLE)
				total += face(die);
		}
		return total;
	}

	private static int face(ImageView die) {
		int res = shadowOf(die.getDrawable()).getCreatedFromResId();
		assertTrue(res >= R.drawable.d1 && res <= R.drawable.d6);
		return res - R.drawable.d1 + 1;
	}

	private void shake() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] { 30f, 9.8f, 0f }).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private org.robolectric.shadows.ShadowSoundPool sounds() throws Exception {
		java.lang.reflect.Field player = Main.class.getDeclaredField("soundPlayer");
		player.setAccessible(true);
		Object soundPlayer = player.get(main);
		java.lang.reflect.Field pool = soundPlayer.getClass().getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((android.media.SoundPool) pool.get(soundPlayer));
	}

	private static final int[] DICE = { R.id.dice1, R.id.dice2, R.id.dice3, R.id.dice4, R.id.dice5, R.id.dice6 };
}
