package com.cydenix.DesertEagle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final int[] ICONS = { R.id.imageView1, R.id.imageView2, R.id.imageView3,
			R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7 };

	@Test
	public void startsWithEmptyMagazineAndSmallestAdUnit() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		for (int icon : ICONS) {
			assertEquals(View.GONE, activity.findViewById(icon).getVisibility());
		}
		assertEquals(0, MainActivity.kolvop);
		assertTrue(ShadowLog.getLogsForTag("rek").stream()
				.anyMatch(log -> log.type == Log.DEBUG && log.msg.equals("320*50")));
	}
}
