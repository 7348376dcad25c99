/*
 * Robolectric tests of how LaunchActivity sizes its logo in each orientation, and of a second
 * launcher start that must finish without starting anything. logo() takes the bitmap from the
 * first child of the splash's root layout.
 */
package com.jaldania.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The 200x100 logo: 57% of the width upright, a third of the height on its side. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private static Bitmap logo(LaunchActivity splash) {
		ViewGroup content = splash.findViewById(android.R.id.content);
		ImageView logoView = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		return ((BitmapDrawable) logoView.getDrawable()).getBitmap();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-port-mdpi")
	public void rotationScalesLogoByEachRule() {
		ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
		LaunchActivity splash = controller.get();
		// At mdpi and 360 dp wide the screen is 360 px, so 57% gives 205.2 and a width of 205, and
		// half of that for the 2:1 logo rounds to 103.
		assertEquals(205, logo(splash).getWidth());
		assertEquals(103, logo(splash).getHeight());

		// "+land" adds landscape to the current qualifiers; after configurationChange the logo is
		// read again and still keeps its 2:1 shape, 238 by 119.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals(238, logo(splash).getWidth());
		assertEquals(119, logo(splash).getHeight());
	}

	@Test
	public void secondLauncherStartJustFinishes() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, launcher);
		// Set before setup so onCreate already sees the splash is not its task's root, as when the
		// app is already running.
		shadowOf(controller.get()).setIsTaskRoot(false);
		LaunchActivity splash = controller.setup().get();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
