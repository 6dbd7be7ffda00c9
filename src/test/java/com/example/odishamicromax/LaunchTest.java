/*
 * Checks the launch path. The package manager must resolve the launcher intent for this package to
 * SplashActivity. After three seconds of simulated main-looper time, the splash must have started
 * HomeScreen and be finishing. The home screen is then built from that intent, and each of its
 * eleven buttons must carry a click listener.
 */
package com.example.odishamicromax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.opened;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.biz.odisha.tourism.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash hands over to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensTheHomeScreenWithItsButtonsWired() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.biz.odisha.tourism");
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// idleFor advances the main looper's clock and runs every posted task that falls due
		// within three seconds. The splash has to start the next screen inside that window, or
		// opened waits until it times out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		HomeScreen home = opened(splash, HomeScreen.class);
		assertTrue(splash.isFinishing());

		for (int button : new int[] { R.id.aboutodisha, R.id.gallery, R.id.mygallery, R.id.test, R.id.contact,
				R.id.feedback, R.id.subscribe, R.id.update, R.id.book, R.id.map, R.id.camera }) {
			assertTrue(home.findViewById(button).hasOnClickListeners());
		}
	}
}
