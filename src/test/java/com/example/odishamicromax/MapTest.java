/*
 * Opens the map from the home screen and compares the map fragment's text with the expected camera
 * line and one line per marker, in order. freshStart resets the shared location values first, so
 * earlier tests cannot move the camera.
 */
package com.example.odishamicromax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.*;

import android.os.Looper;

import com.biz.odisha.tourism.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map of places. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Test
	public void mapShowsAMarkerForEveryPlace() throws Exception {
		freshStart();
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.map);
		final Mapview map = opened(home, Mapview.class);
		// The text fills in after the screen opens, so waitUntil keeps running the looper until
		// the last place is listed.
		waitUntil(() -> mapText(map).contains("Chilika"));
		// the camera goes to the last place, then zooms in, and the animations end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		assertEquals("Camera: 19.7167, 85.3206 zoom 8.0\n"
				+ "Jagannath Temple Puri (19.8048, 85.8179)\n"
				+ "Konark Sun Temple (19.8876, 86.0945)\n"
				+ "Lingaraj Temple Bhubaneswar (20.2382, 85.8338)\n"
				+ "Chilika Lake (19.7167, 85.3206)", mapText(map));
	}
}
