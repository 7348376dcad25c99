/*
 * Robolectric tests of start-up as the launcher drives it. InitActivity must start LaunchActivity
 * and finish. The splash must show an ImageView and open MainActivity at exactly 3000 ms. A failed
 * SDK init must show a toast and start nothing.
 */
package com.jaldania.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app as its user starts it: the launcher's intent, the splash, then the game screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherStartsSplashThenGameScreen() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() runs the whole create, start and resume sequence, so InitActivity's start-up
		// work has already happened when it returns.
		InitActivity init = Robolectric.buildActivity(InitActivity.class, launcher).setup().get();
		// Removes the recorded intent from the shadow, so each hand-off is checked once.
		Intent toSplash = shadowOf(init).getNextStartedActivity();
		assertEquals(LaunchActivity.class.getName(), toSplash.getComponent().getClassName());
		assertTrue(init.isFinishing());

		LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, toSplash).setup().get();
		FrameLayout content = splash.findViewById(android.R.id.content);
		// The splash's own root layout is the content view's first child, and the logo is that
		// layout's first child.
		FrameLayout main = (FrameLayout) content.getChildAt(0);
		assertTrue(main.getChildAt(0) instanceof ImageView);
		// Idling 2999 ms and then 1 ms more pins the delay to exactly 3000 ms: nothing starts one
		// millisecond early, and MainActivity starts on the last one.
		ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(!splash.isFinishing());

		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		Intent toGame = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toGame.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	@Config(application = android.app.Application.class)
	public void launcherStopsWhenSdkInitFails() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		InitActivity init = Robolectric.buildActivity(InitActivity.class, launcher).setup().get();
		assertEquals("启动失败", ShadowToast.getTextOfLatestToast());
		assertTrue(init.isFinishing());
		assertNull(shadowOf(init).getNextStartedActivity());
	}
}
