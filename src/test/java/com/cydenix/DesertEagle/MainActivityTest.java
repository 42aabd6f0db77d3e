/*
 * Robolectric tests that drive MainActivity through its load button, touch gestures, options menu
 * and settings dialog, then check the seven round icons, the layout's background animation
 * resource, the sounds played and the vibration. Each test builds a fresh activity in start(),
 * after clearing the static sound pool, and uses the helper methods at the end to make input and
 * read the screen. MainActivity.kolvop and OurSoundPlayer.soundPool are static, so they are read
 * directly rather than through the activity instance.
 */
package com.cydenix.DesertEagle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/** Drives MainActivity as a user does; Robolectric's default screen is 320 x 470 px. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The order matters: index 0 becomes the leftmost character of icons(), so a spent round shows
	 * as a '0' on the right, as in "1111110".
	 */
	static final int[] ICONS = { R.id.imageView1, R.id.imageView2, R.id.imageView3,
			R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7 };

	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() throws Exception {
		// soundPool is static, so without this reset it would keep the previous test's pool and
		// its recorded playbacks; passing null as the target works because the field is static.
		pool().set(null, null); // as in a new process
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void startsWithEmptyMagazineAndSmallestAdUnit() throws Exception {
		assertEquals("0000000", icons());
		assertEquals(0, MainActivity.kolvop);
		// setup() alone must create the pool, before any tap plays a sound.
		assertNotNull(pool().get(null)); // the sounds load before the first play
		// On the 320 px wide default screen the activity logs "320*50" under the tag "rek" at
		// debug level.
		assertTrue(ShadowLog.getLogsForTag("rek").stream()
				.anyMatch(log -> log.type == Log.DEBUG && log.msg.equals("320*50")));
	}

	@Test
	public void loadButtonLoadsTheMagazine() throws Exception {
		load();
		assertEquals("1111111", icons());
		assertEquals(7, MainActivity.kolvop);
		assertEquals(R.anim.zaryadka3, background());
		assertTrue(sounds().wasResourcePlayed(R.raw.z5));
	}

	@Test
	public void slideSwipeReloadsAnEmptyMagazineAndLoadsOtherwise() throws Exception {
		// A long left-to-right swipe at y = 40 lies in the top strip; on an empty magazine it
		// plays the reload animation.
		swipe(20, 40, 200, 40);
		assertEquals(R.anim.perezaryadka3, background());
		assertEquals("1111111", icons());
		assertEquals(7, MainActivity.kolvop);
		assertTrue(sounds().wasResourcePlayed(R.raw.z5));

		// One shot leaves 6 rounds, so the next swipe meets a magazine that is neither empty nor
		// full.
		tap();
		// Right to left, with the end point 20 px lower, still counts as a slide; with rounds left
		// it plays the loading animation instead.
		swipe(200, 40, 20, 60);
		assertEquals(R.anim.zaryadka3, background());
		assertEquals("1111111", icons());
		assertEquals(7, MainActivity.kolvop);
	}

	@Test
	public void tapFiresOneRound() throws Exception {
		load();
		tap();
		assertEquals(6, MainActivity.kolvop);
		assertEquals("1111110", icons());
		assertEquals(R.anim.vistrel, background());
		assertTrue(sounds().wasResourcePlayed(R.raw.z1));
		assertEquals(300, vibrator().getMilliseconds());
	}

	@Test
	public void loadButtonReloadsOnlyAnEmptyMagazineAfterTheFirstPress() {
		load();
		tap();
		// With 6 rounds left the button loads again rather than reloading, and the magazine holds
		// 7 afterwards, so seven taps empty it.
		load();
		assertEquals(R.anim.zaryadka3, background());
		for (int i = 0; i < 7; i++) tap();
		load();
		assertEquals(R.anim.perezaryadka3, background());
		assertEquals("1111111", icons());
		assertEquals(7, MainActivity.kolvop);
	}

	@Test
	public void onlyALongSwipeInTheTopStripWorksTheSlide() throws Exception {
		swipe(20, 300, 200, 300); // long, low
		// Starts in the strip but ends at y = 200, so neither swipe may load anything.
		swipe(20, 40, 200, 200); // long, ends below the strip
		assertEquals(R.anim.r, background());
		assertEquals("0000000", icons());
		assertFalse(sounds().wasResourcePlayed(R.raw.z5));
		assertFalse(sounds().wasResourcePlayed(R.raw.z2));

		// Only 25 px long, so it is handled like a tap: a click sound and no change to the count.
		swipe(20, 40, 45, 40); // short: a tap, which clicks on an empty magazine
		assertTrue(sounds().wasResourcePlayed(R.raw.z2));
		assertEquals(0, MainActivity.kolvop);
	}

	@Test
	public void iconsGoFromTheRightAndTheLastRoundLeavesTheSlideBack() throws Exception {
		load();
		for (String left : new String[] { "1111110", "1111100", "1111000", "1110000", "1100000",
				"1000000", "0000000" }) {
			tap();
			assertEquals(left, icons());
		}
		assertEquals(R.anim.vistrelpp, background());
		assertEquals(7, sounds().getResourcePlaybacks(R.raw.z1).size());

		// Moves the main looper clock on one second so the 300 ms vibration of the last shot is
		// over before checking that a tap on the empty magazine does not vibrate.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		tap();
		assertEquals(0, MainActivity.kolvop);
		assertEquals(7, sounds().getResourcePlaybacks(R.raw.z1).size());
		assertTrue(sounds().wasResourcePlayed(R.raw.z2));
		assertFalse(vibrator().isVibrating());
	}

	@Test
	public void settingsTurnSoundAndVibrationOnAndOff() throws Exception {
		AlertDialog dialog = settings(DialogInterface.BUTTON_POSITIVE, 0);
		assertEquals("Выберите настройки", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("Звук: выкл.\nВибро: вкл.\n", ShadowToast.getTextOfLatestToast());
		load();
		tap();
		assertFalse(sounds().wasResourcePlayed(R.raw.z1));
		assertEquals(300, vibrator().getMilliseconds());

		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		settings(DialogInterface.BUTTON_POSITIVE, 0, 1);
		assertEquals("Звук: вкл.\nВибро: выкл.\n", ShadowToast.getTextOfLatestToast());
		tap();
		assertTrue(sounds().wasResourcePlayed(R.raw.z1));
		assertFalse(vibrator().isVibrating());
	}

	@Test
	public void settingsCancelChangesNothing() throws Exception {
		// The negative button closes the dialog without applying the two clicks, so sound and
		// vibration stay on.
		assertFalse(settings(DialogInterface.BUTTON_NEGATIVE, 0, 1).isShowing());
		load();
		tap();
		assertTrue(sounds().wasResourcePlayed(R.raw.z1));
		assertEquals(300, vibrator().getMilliseconds());
	}

	@Test
	public void exitFinishesAndBackIsIgnored() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());

		menu(R.id.menu_exit);
		assertTrue(activity.isFinishing());
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// While running, the activity holds exactly one sensor listener, and destroy() must remove
		// it.
		assertEquals(1, shadowOf(sensors).getListeners().size());
		controller.pause().stop().destroy();
		assertTrue(shadowOf(sensors).getListeners().isEmpty()); // the accelerometer is let go
	}

	@Test
	public void eachStartEmptiesTheMagazineAndTurnsSoundAndVibrationOn() throws Exception {
		settings(DialogInterface.BUTTON_POSITIVE, 0, 1);
		load();
		tap();
		controller.pause().stop().restart().start().resume();
		assertEquals("0000000", icons());
		assertEquals(0, MainActivity.kolvop);

		load();
		assertEquals(R.anim.zaryadka3, background());
		tap();
		assertTrue(sounds().wasResourcePlayed(R.raw.z1));
		assertEquals(300, vibrator().getMilliseconds());
	}

	void menu(int item) {
		// Selects the item as if it were picked from the options menu; idling the looper then runs
		// any work the handler posted.
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
		ShadowLooper.idleMainLooper();
	}

	/** Opens Settings, clicks the given items of its list and presses the given button. */
	AlertDialog settings(int button, int... items) {
		menu(R.id.menu_settings);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int item : items) {
			shadowOf(dialog.getListView()).performItemClick(item);
		}
		// Idling afterwards lets the posted dismissal and the toast appear before the caller
		// checks them.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	void load() {
		activity.findViewById(R.id.button3).performClick();
	}

	void tap() {
		// Down and up at the same point, at y = 300, below the top strip, so the gesture is a shot
		// and never a slide.
		swipe(160, 300, 160, 300);
	}

	void swipe(int xDown, int yDown, int xUp, int yUp) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xDown, yDown, 0));
		// The up event comes 100 ms after the down event, and metaState is 0 for both.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, xUp, yUp, 0));
	}

	String icons() {
		StringBuilder row = new StringBuilder();
		for (int icon : ICONS) {
			row.append(activity.findViewById(icon).getVisibility() == View.VISIBLE ? '1' : '0');
		}
		return row.toString();
	}

	int background() {
		// Gives the id of the resource the current background drawable was inflated from, which is
		// how the tests tell which animation was last set.
		return shadowOf(activity.findViewById(R.id.LinearLayout1).getBackground()).getCreatedFromResId();
	}

	static Field pool() throws Exception {
		// The field is private, so setAccessible is needed before pool().get(null) and set(null,
		// …) can be used.
		Field pool = OurSoundPlayer.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return pool;
	}

	static ShadowSoundPool sounds() throws Exception {
		return shadowOf((SoundPool) pool().get(null));
	}

	ShadowVibrator vibrator() {
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
	}
}
