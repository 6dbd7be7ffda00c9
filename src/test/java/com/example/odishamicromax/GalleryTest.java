/*
 * Drives the gallery flow through Robolectric against the test server and the shadowed external
 * storage. HomeScreen opens CategoryListView, a row opens GalleryClass1, and an image opens
 * ImageDetails with text-to-speech. Each test begins from freshStart, and helpers from
 * AppTestSupport wait for screens and alerts, read colours and make chosen paths fail. Images are
 * checked by colour, both on screen and in the PNG files the app saves, so the tests see whether
 * saved and shown bitmaps match what the server sent.
 */
package com.example.odishamicromax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.biz.odisha.tourism.R;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The gallery of categories, one category's images and an image's details. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * The exact colours the tests expect in three served images; they are compared with
	 * assertEquals, not with a tolerance.
	 */
	static final int TEMPLES = 0xFFC62828, BEACHES = 0xFF1565C0, KONARK = 0xFFFB8C00;

	@Before
	public void setUp() throws Exception {
		freshStart();
	}

	private CategoryListView openGallery() throws Exception {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.gallery);
		return opened(home, CategoryListView.class);
	}

	private ImageDetails tapImage(GalleryClass1 gallery, int position) throws Exception {
		clickImage(gallery, position);
		return opened(gallery, ImageDetails.class);
	}

	private void clickImage(GalleryClass1 gallery, int position) {
		// performItemClick needs a view, so one is built from the adapter for that position.
		CoverFlow coverFlow = (CoverFlow) gallery.findViewById(R.id.coverflo);
		coverFlow.performItemClick(coverFlow.getAdapter().getView(position, null, coverFlow), position,
				position);
	}

	private View row(CategoryListView list, int position) {
		ListView view = list.getListView();
		return view.getAdapter().getView(position, null, view);
	}

	private File external(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	@Test
	public void galleryDownloadsTheCategoriesAndListsThem() throws Exception {
		CategoryListView list = openGallery();

		// The server has three categories, and each row shows one category's name and image.
		assertEquals(3, list.getListView().getCount());
		assertEquals("Beaches", text(row(list, 1), R.id.text));
		assertEquals(BEACHES, shownColour(row(list, 1), R.id.cat));
		// The category image is also saved, as CATEGORYLIST/img0.png for row 0.
		assertEquals(TEMPLES, centreColour(BitmapFactory.decodeFile(
				external("ODISHADATA/CATEGORYLIST/img0.png").getPath())));
	}

	@Test
	public void syncClearsTheSavedImagesAndFetchesThemAgain() throws Exception {
		openGallery();
		// Spoils the saved image so the check below proves that update fetched it again instead of
		// reusing the file.
		FileWriter spoilt = new FileWriter(external("ODISHADATA/CATEGORYLIST/img0.png"));
		spoilt.write("not an image");
		spoilt.close();

		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.update);
		CategoryListView list = opened(home, CategoryListView.class);

		assertEquals(TEMPLES, shownColour(row(list, 0), R.id.cat));
		assertEquals(TEMPLES, centreColour(BitmapFactory.decodeFile(
				external("ODISHADATA/CATEGORYLIST/img0.png").getPath())));
	}

	@Test
	public void offlineGallerySyncAndMapShowTheirAlerts() throws Exception {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		// Goes offline after HomeScreen is set up, so each button meets the offline check only
		// when clicked.
		goOffline();

		click(home, R.id.gallery);
		assertEquals("Please check your internet connenction...", alertMessage());
		click(home, R.id.update);
		assertEquals("Please check your internet connenction to update gallery...", alertMessage());
		click(home, R.id.map);
		assertEquals("Please check your internet connenction...", alertMessage());
		// None of the three buttons opened a screen; each stopped at its alert.
		assertEquals(null, nextScreen(home));
	}

	@Test
	public void aCategoryDownloadsItsGalleryOnceAndShowsIt() throws Exception {
		CategoryListView list = openGallery();
		// Row 0 has never been opened, so its flag is missing and the tap downloads the gallery.
		shadowOf(list.getListView()).performItemClick(0);
		GalleryClass1 gallery = opened(list, GalleryClass1.class);

		CoverFlow coverFlow = (CoverFlow) gallery.findViewById(R.id.coverflo);
		assertEquals(3, coverFlow.getCount());
		assertEquals(KONARK, centreColour(BitmapFactory.decodeFile(
				external("ODISHADATA/CATEGORYDETAILS/CATEGORY0/imgcat1.png").getPath())));
		SharedPreferences details = list.getSharedPreferences("image_details", 0);
		// Three titles for three images, the third empty, each followed by ";;"; the stored text
		// keeps that form.
		assertEquals("Jagannath Temple;;Konark Sun Temple;;;;", details.getString("title0", null));
		// The flag for row 0 becomes 0 only after the whole download succeeded.
		assertEquals(0, list.getSharedPreferences("flag_ref", 0).getInt("flag0", 1));

		// Offline, a category already saved opens from the card; one never opened shows the alert
		goOffline();
		// With the flag at 0 the saved copy opens without the network; row 1 still has no flag, so
		// it needs the network and gets the alert.
		shadowOf(list.getListView()).performItemClick(0);
		assertEquals(GalleryClass1.class.getName(), nextScreen(list));
		shadowOf(list.getListView()).performItemClick(1);
		assertEquals("Please check your internet connenction...", alertMessage());
		assertEquals(null, nextScreen(list));
	}

	@Test
	public void anImageShowsItsDetailsAndSpeaksItsDescription() throws Exception {
		CategoryListView list = openGallery();
		shadowOf(list.getListView()).performItemClick(0);
		GalleryClass1 gallery = opened(list, GalleryClass1.class);
		ImageDetails details = tapImage(gallery, 1);

		assertEquals("Konark Sun Temple", text(details, R.id.placename));
		String description = text(details, R.id.description);
		assertTrue(description.startsWith("A thirteenth-century temple"));
		assertEquals(KONARK, shownColour(details.getWindow().getDecorView(), R.id.imageView_image_details));

		TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The speak button toggles: the first tap speaks the description, the second stops the
		// speech.
		click(details, R.id.imageButton1);
		assertEquals(description, shadowOf(speech).getLastSpokenText());
		assertFalse(shadowOf(speech).isStopped());
		click(details, R.id.imageButton1);
		assertTrue(shadowOf(speech).isStopped());

		click(details, R.id.home);
		assertEquals(GalleryClass1.class.getName(), nextScreen(details));

		// the server has no title or description for the last image
		details = tapImage(gallery, 2);
		assertEquals("Not Available", text(details, R.id.placename));
		assertEquals("Not Available", text(details, R.id.description));

		click(gallery, R.id.home);
		assertEquals(CategoryListView.class.getName(), nextScreen(gallery));
	}

	@Test
	public void aFailedImageLeavesItsRowEmptyAndAFailedListShowsAnAlert() throws Exception {
		// Only the beaches image fails; the list still has three rows, and row 1 shows an empty
		// image.
		whileFailing("/odisha/images/cat_beaches.png", () -> {
			CategoryListView list = openGallery();
			assertEquals(3, list.getListView().getCount());
			assertEquals(TEMPLES, shownColour(row(list, 0), R.id.cat));
			ImageView beaches = (ImageView) row(list, 1).findViewById(R.id.cat);
			assertEquals(null, ((BitmapDrawable) beaches.getDrawable()).getBitmap());
		});

		// Resets state so the next part starts with nothing saved and must download again.
		freshStart();
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		whileFailing("/odisha/odisha_xml.php", () -> {
			click(home, R.id.gallery);
			waitForAlert("The gallery could not be downloaded. Please try again.");
		});
		// A failed gallery download leaves HomeScreen in place.
		assertEquals(null, nextScreen(home));
	}

	@Test
	public void withoutUsableStorageTheGalleryStillOpens() throws Exception {
		// A path under a regular file can never become a folder, so nothing can be saved; the
		// gallery must still load its list.
		File notADirectory = File.createTempFile("sdcard", null);
		notADirectory.deleteOnExit();
		ShadowEnvironment.setExternalStorageDirectory(new File(notADirectory, "sdcard").toPath());
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.update);
		assertEquals(3, opened(home, CategoryListView.class).getListView().getCount());
	}

	@Test
	public void speechIsInEnglishAndItsEnginesAreReleased() throws Exception {
		// Marks US English as available so the language chosen on init can be set.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		CategoryListView list = openGallery();
		shadowOf(list.getListView()).performItemClick(0);
		GalleryClass1 gallery = opened(list, GalleryClass1.class);
		clickImage(gallery, 1);
		// Built by hand from the started intent so the test controls the activity's lifecycle and
		// can destroy it.
		ActivityController<ImageDetails> screen = Robolectric.buildActivity(ImageDetails.class,
				shadowOf(gallery).getNextStartedActivity()).setup();
		TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();

		Intent check = shadowOf(screen.get()).getNextStartedActivity();
		// A passing voice-data check makes the screen create a second engine and shut down the
		// first.
		shadowOf(screen.get()).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		TextToSpeech second = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertTrue(shadowOf(first).isShutdown());
		shadowOf(second).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Once the second engine reports success, the screen sets its language to English.
		assertEquals(Locale.ENGLISH, shadowOf(second).getCurrentLanguage());

		screen.pause().stop().destroy();
		// Destroying the screen shuts the engine down, so none is left running.
		assertTrue(shadowOf(second).isShutdown());
	}
}
