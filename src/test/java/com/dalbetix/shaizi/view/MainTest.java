/*
 * Robolectric tests of the Main screen and the screens it opens. Each test starts Main through the
 * launcher intent, then drives it with clicks, fake accelerometer events and main-looper time.
 * Results are read back from views, toasts, started intents, the log and the shadow SoundPool.
 * Dice faces come from the drawable resource each ImageView was created from. Main's private fre,
 * displayBetResult and soundPlayer are reached by reflection.
 */
package com.dalbetix.shaizi.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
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
import org.robolectric.shadows.ShadowLog;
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
		// The sensor is added before Main is built, so the detector Main starts finds an
		// accelerometer.
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The app starts as the launcher starts it: through the manifest's MAIN/LAUNCHER intent.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// info is null when the manifest declares no launcher activity, and then the next line
		// throws.
		ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(context, info.activityInfo.name);
		// setup() runs create, start, postCreate, resume and visible, so the shake detector is
		// already listening.
		controller = Robolectric.buildActivity(Main.class, launch).setup();
		main = controller.get();
	}

	@Test
	public void startsOnShakeTab() {
		assertEquals("摇骰子", text(R.id.top_txt));
		// At start, five dice are visible and the sixth is hidden.
		assertArrayEquals(new boolean[] { true, true, true, true, true, false }, shown());
		assertEquals(View.VISIBLE, main.findViewById(R.id.brag_layout).getVisibility());
		assertHighlighted(R.id.layout2);
		ImageView banner = (ImageView) ((android.view.ViewGroup) main.findViewById(R.id.ad_layout)).getChildAt(0);
		assertEquals(R.drawable.jiqimaoad, shadowOf(banner.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void shakeRollsAndTotalsTheShownDice() throws Exception {
		sendShake();
		assertEquals(1000, main.findViewById(R.id.dice1).getAnimation().getDuration()); // myown_design
		assertNull(main.findViewById(R.id.dice6).getAnimation());
		// Two seconds of main-looper time lets the roll finish and the total toast appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("点数:" + total(), ShadowToast.getTextOfLatestToast());
		// Five visible dice of 1 to 6 each give a total from 5 to 30.
		assertTrue(total() >= 5 && total() <= 30);
		// A real sleep is used because idling the main looper does not run the roll sound's own
		// thread.
		Thread.sleep(1500); // the roll sound plays from its own thread after 800 ms
		assertTrue(sounds().wasResourcePlayed(R.raw.yaoyiayo));
	}

	@Test
	public void fixHoldsTheDiceUntilReleased() throws Exception {
		Button fix = main.findViewById(R.id.fixed_btn);
		fix.performClick();
		assertEquals("解开", fix.getText().toString());
		assertEquals("骰子固定", ShadowToast.getTextOfLatestToast());
		assertTrue(sounds().wasResourcePlayed(R.raw.choose));
		shake();
		// Only the "fixed" toast has been shown, so the shake while fixed produced no total.
		assertEquals(1, ShadowToast.shownToastCount()); // no roll, so no total
		fix.performClick();
		assertEquals("固定", fix.getText().toString());
		assertEquals("解开固定,可以摇动", ShadowToast.getTextOfLatestToast());
		shake();
		assertEquals("点数:" + total(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void diceTabShowsTheChosenCountAndTotalsOnlyThose() {
		main.findViewById(R.id.layout1).performClick();
		assertEquals("骰子", text(R.id.top_txt));
		Spinner spinner = main.findViewById(R.id.spinner_btn);
		assertEquals(6, spinner.getCount());
		spinner.setSelection(2);
		// The spinner's selection callback is posted, so it runs only once the looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		// Position 2 leaves three dice visible, so totals range from 3 to 18.
		assertArrayEquals(new boolean[] { true, true, true, false, false, false }, shown());
		shake();
		assertEquals("点数:" + total(), ShadowToast.getTextOfLatestToast());
		assertTrue(total() >= 3 && total() <= 18);
	}

	@Test
	public void betTabScoresTheShownThrow() throws Exception {
		main.findViewById(R.id.layout3).performClick();
		assertHighlighted(R.id.layout3);
		assertEquals("亲,祝你好运", text(R.id.bet_result_txt));
		shake();
		String shownRank = text(R.id.bet_result_txt);
		// Indices 1 to 6 count faces 1 to 6, and index 0 stays unused, matching the shape of
		// Main's fre.
		int[] fre = new int[7];
		for (int id : DICE)
			fre[face((ImageView) main.findViewById(id))]++;
		assertEquals(6, fre[1] + fre[2] + fre[3] + fre[4] + fre[5] + fre[6]);
		// The expected text comes from Main's own ranking of the counted faces, so this checks
		// that the shown rank matches the dice on screen.
		assertEquals(rank(fre), shownRank);
	}

	@Test
	public void betRanksFollowTheCountOfFours() throws Exception {
		// Each array holds counts for faces 1 to 6 at indices 1 to 6. Several expected strings end
		// in a space, and the comparison is exact, so those spaces matter.
		assertEquals("恭喜! 四进", rank(new int[] { 0, 4, 2, 0, 0, 0, 0 }));
		assertEquals("恭喜! 五子登科", rank(new int[] { 0, 5, 1, 0, 0, 0, 0 }));
		assertEquals("恭喜! 六杯黑", rank(new int[] { 0, 0, 6, 0, 0, 0, 0 }));
		assertEquals("恭喜! 遍地锦", rank(new int[] { 0, 6, 0, 0, 0, 0, 0 }));
		assertEquals("吼! 啥都没有呢", rank(new int[] { 0, 2, 2, 2, 0, 0, 0 }));
		assertEquals("恭喜! 对堂", rank(new int[] { 0, 1, 1, 1, 1, 1, 1 }));
		assertEquals("恭喜! 一秀", rank(new int[] { 0, 2, 1, 1, 1, 1, 0 }));
		assertEquals("恭喜! 二举 ", rank(new int[] { 0, 1, 1, 1, 2, 1, 0 }));
		assertEquals("恭喜! 三红", rank(new int[] { 0, 1, 1, 0, 3, 1, 0 }));
		assertEquals("恭喜! 状元插金花", rank(new int[] { 0, 2, 0, 0, 4, 0, 0 }));
		assertEquals("恭喜! 状元 ", rank(new int[] { 0, 0, 2, 0, 4, 0, 0 }));
		assertEquals("恭喜! 五王", rank(new int[] { 0, 1, 0, 0, 5, 0, 0 }));
		assertEquals("恭喜! 满堂红 ", rank(new int[] { 0, 0, 0, 0, 6, 0, 0 }));
	}

	@Test
	public void moreTabOpensMoreAndReturnRestoresTheTab() {
		main.findViewById(R.id.layout3).performClick();
		main.findViewById(R.id.layout4).performClick();
		// getNextStartedActivity removes the intent it returns, so a later call sees only newer
		// starts.
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(More.class.getName(), more.getComponent().getClassName());
		// After a pause and resume, the bet tab's title and highlight, chosen before More opened,
		// still show.
		controller.pause().resume();
		assertEquals("博饼", text(R.id.top_txt));
		assertHighlighted(R.id.layout3);
	}

	@Test
	public void aboutOpensItsLinksAndBackClosesEachScreen() {
		main.findViewById(R.id.layout4).performClick();
		// More is built from the intent Main actually started, not from a fresh one.
		More more = Robolectric.buildActivity(More.class, shadowOf(main).getNextStartedActivity()).setup().get();
		more.findViewById(R.id.about_btn).performClick();
		AboutUs about = Robolectric.buildActivity(AboutUs.class, shadowOf(more).getNextStartedActivity())
				.setup().get();
		about.findViewById(R.id.tengxun_layout).performClick();
		assertEquals(Uri.parse("http://weibo.com/diceapp"), browsed(about));
		about.findViewById(R.id.xinlan_layout).performClick();
		assertEquals(Uri.parse("http://t.qq.com/diceapp"), browsed(about));
		about.findViewById(R.id.back_btn).performClick();
		// finish() makes isFinishing() true even though Robolectric does not destroy the activity.
		assertTrue(about.isFinishing());
		more.findViewById(R.id.back_btn).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void shareOpensTheChooserWithTheAppsText() {
		main.findViewById(R.id.share_btn).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我正在使用《摇骰子》应用"));
	}

	@Test
	public void everyScreenReportsResumeAndPause() {
		controller.pause();
		// Each screen is only set up and paused, so it adds one resume line and one pause line to
		// the log.
		Robolectric.buildActivity(More.class).setup().pause();
		Robolectric.buildActivity(AboutUs.class).setup().pause();
		java.util.List<String> events = new java.util.ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			events.add(item.msg);
		// The order is exact: each screen's resume comes before its pause, and the screens appear
		// in the order they were built.
		assertEquals(java.util.Arrays.asList("onResume " + Main.class.getName(), "onPause " + Main.class.getName(),
				"onResume " + More.class.getName(), "onPause " + More.class.getName(),
				"onResume " + AboutUs.class.getName(), "onPause " + AboutUs.class.getName()), events);
	}

	/** The rank text that Main's displayBetResult gives for the face counts fre. */
	private String rank(int[] fre) throws Exception {
		// This overwrites Main's own counts before calling displayBetResult, so it changes Main's
		// state for the rest of the test.
		java.lang.reflect.Field field = Main.class.getDeclaredField("fre");
		field.setAccessible(true);
		field.set(main, fre);
		java.lang.reflect.Method display = Main.class.getDeclaredMethod("displayBetResult");
		display.setAccessible(true);
		display.invoke(main);
		return text(R.id.bet_result_txt);
	}

	private static Uri browsed(Activity activity) {
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getData();
	}

	private void assertHighlighted(int layoutId) {
		for (int id : new int[] { R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4 }) {
			View tab = main.findViewById(id);
			// The chosen tab has the nav_hover background, and every other tab has none.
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
		// This sums the visible dice only. For example, with three dice showing 2, 5 and 6, the
		// result is 13.
		int total = 0;
		for (int i = 0; i < 6; i++) {
			ImageView die = main.findViewById(DICE[i]);
			if (die.getVisibility() == View.VISIBLE)
				total += face(die);
		}
		return total;
	}

	private static int face(ImageView die) {
		// This relies on d1 to d6 having consecutive resource ids in order. For example, d3 gives
		// d3 - d1 + 1 = 3.
		int res = shadowOf(die.getDrawable()).getCreatedFromResId();
		assertTrue(res >= R.drawable.d1 && res <= R.drawable.d6);
		return res - R.drawable.d1 + 1;
	}

	private void shake() {
		sendShake();
		// This waits as long as the other total checks do, so the roll's toast has appeared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private void sendShake() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] { 30f, 9.8f, 0f }).build());
	}

	private org.robolectric.shadows.ShadowSoundPool sounds() throws Exception {
		java.lang.reflect.Field player = Main.class.getDeclaredField("soundPlayer");
		player.setAccessible(true);
		Object soundPlayer = player.get(main);
		// The pool is read by field name from SoundPlayer, since SoundPlayer exposes no getter.
		java.lang.reflect.Field pool = soundPlayer.getClass().getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((android.media.SoundPool) pool.get(soundPlayer));
	}

	private static final int[] DICE = { R.id.dice1, R.id.dice2, R.id.dice3, R.id.dice4, R.id.dice5, R.id.dice6 };
}
