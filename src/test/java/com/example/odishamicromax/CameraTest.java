/*
 * Drives the add-a-location, my-gallery and map screens through Robolectric, with helpers from
 * AppTestSupport for clicks, alerts, failing requests and fetching what the server now holds. The
 * NamingGeocoder shadow answers geocoding from a static queue of addresses that each test fills,
 * and the shadow LocationManager supplies providers and fixes. addLocation follows the order the
 * camera screen needs. A provider is enabled before the screen opens, then a photo is taken, then
 * an address is queued and a fix delivered, and only then is the form filled and saved.
 */
package com.example.odishamicromax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Gallery;

import com.biz.odisha.tourism.R;
import com.selrefen.blogodisha.CameraGallery;
import com.selrefen.blogodisha.MapCamera;
import com.selrefen.blogodisha.MyGalleryHandler;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import support.NamingGeocoder;

/** Add a location, then my gallery and its map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamingGeocoder.class)
public class CameraTest {

	/**
	 * The colour given to photo() for the captured image; the my-gallery test later checks that
	 * the shown picture is near it.
	 */
	static final int PHOTO = 0xFF2196F3;

	@Before
	public void setUp() throws Exception {
		freshStart();
		// The address queue is static, so it is emptied before each test to keep one test's places
		// out of the next.
		NamingGeocoder.addresses.clear();
	}

	private Cameralatlong openCamera() throws Exception {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.camera);
		return opened(home, Cameralatlong.class);
	}

	private void takePhoto(Cameralatlong camera) {
		click(camera, R.id.snap1);
		// The camera screen must ask for an image capture; the result carries the test photo as if
		// the camera app had returned it.
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, photo(PHOTO));
	}

	/**
	 * Takes a photo at a position that the provider fixes and the geocoder names, and saves it with a
	 * name and description.
	 */
	private Cameralatlong addLocation(String name, String description, String feature, String locality,
			String provider, double latitude, double longitude) throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// Enabled before the screen opens, since the screen registers its location listener when
		// created, as leavingTheCameraScreenStopsItsLocationUpdates checks.
		shadowOf(locations).setProviderEnabled(provider, true);
		Cameralatlong camera = openCamera();
		takePhoto(camera);
		Address address = new Address(Locale.getDefault());
		address.setFeatureName(feature);
		address.setLocality(locality);
		// Queued before the fix, so the geocoder has an answer when the screen names the new
		// position.
		NamingGeocoder.addresses.add(address);
		Location fix = new Location(provider);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(fix);
		// Runs the pending main-thread work so the listener gets the fix and the place name is set
		// before the form is saved.
		shadowOf(Looper.getMainLooper()).idle();
		type(camera, R.id.name1, name);
		type(camera, R.id.desc1, description);

		click(camera, R.id.save1);
		// The upload runs in the background, so the helper waits for the success alert rather than
		// checking at once.
		waitForAlert("Location added successfully!");
		return camera;
	}

	@Test
	public void aLocationWithPhotoAndPositionIsUploaded() throws Exception {
		Cameralatlong camera = addLocation("Chariot wheel", "A carved wheel of the temple", "Sun Temple", "Konark",
				LocationManager.NETWORK_PROVIDER, 19.8876, 86.0945);
		// The server's list must hold the entry with the coordinates as given and the text made of
		// feature name, comma and locality, "Sun Temple,Konark" here.
		String list = fetch("http://webservice.example/odisha/odisha_xml.php?GetOpr=GetLocationList");
		assertTrue(list, list.contains("imagecaption=\"Chariot wheel\" description=\"A carved wheel of the temple\""
				+ " longitude=\"86.0945\" latitude=\"19.8876\" imagename=\"Chariot wheel\">Sun Temple,Konark</Location>"));
		pressOk();
		// After the success alert is dismissed, the screen moves on to HomeScreen.
		assertEquals(HomeScreen.class.getName(), nextScreen(camera));
	}

	@Test
	public void saveAsksForANameThenAPhotoThenThePlace() throws Exception {
		// Save checks in order: a name, then a photo, then a place; each missing one stops the
		// save with its own alert.
		Cameralatlong camera = openCamera();
		click(camera, R.id.save1);
		assertEquals("Enter Name", alertMessage());
		type(camera, R.id.name1, "Lake shore");
		click(camera, R.id.save1);
		assertEquals("Take a Snap", alertMessage());

		takePhoto(camera);
		click(camera, R.id.save1);
		// No provider was enabled here, so there is no fix and the screen asks for the place to be
		// typed.
		assertEquals("Couldt get location please enter current location", alertMessage());
		pressOk();
		assertEquals(View.VISIBLE, camera.findViewById(R.id.locname).getVisibility());
		type(camera, R.id.locname, "Chilika Lake");
		// done takes the typed place, which is then sent as the location text, as the list below
		// shows.
		click(camera, R.id.done);
		click(camera, R.id.save1);
		waitForAlert("Location added successfully!");

		String list = fetch("http://webservice.example/odisha/odisha_xml.php?GetOpr=GetLocationList");
		assertTrue(list, list.contains("imagecaption=\"Lake shore\""));
		assertTrue(list, list.contains(">Chilika Lake</Location>"));
	}

	@Test
	public void myGalleryShowsTheUploadedLocationsAndTheirMap() throws Exception {
		addLocation("Temple gate", "The lion gate", "Lingaraj Temple", "Bhubaneswar",
				LocationManager.GPS_PROVIDER, 20.2382, 85.8338);

		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.mygallery);
		CameraGallery gallery = opened(home, CameraGallery.class);
		final Gallery images = (Gallery) gallery.findViewById(R.id.gallery);
		// The list of my locations is downloaded in the background, so the test waits until the
		// gallery has an adapter.
		waitUntil(() -> images.getAdapter() != null);
		// The new upload is expected last, after any entries the server already holds.
		int last = images.getCount() - 1;
		images.performItemClick(images.getAdapter().getView(last, null, images), last, last);
		assertEquals("Temple gate", text(gallery, R.id.camname));
		assertEquals("The lion gate", text(gallery, R.id.camdesc));
		assertTrue(near(PHOTO, shownColour(gallery.getWindow().getDecorView(), R.id.picture)));

		click(gallery, R.id.mapview);
		MapCamera map = opened(gallery, MapCamera.class);
		// Ten seconds of main-looper time lets the map screen finish its own loading before its
		// text is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		String shown = mapText(map);
		// Each marker shows the location text followed by the coordinates in brackets.
		assertTrue(shown, shown.contains("Lingaraj Temple,Bhubaneswar (20.2382, 85.8338)"));
	}

	@Test
	public void leavingTheCameraScreenStopsItsLocationUpdates() throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		ActivityController<Cameralatlong> camera = Robolectric.buildActivity(Cameralatlong.class).setup();
		// The screen registers a listener as soon as it is set up; destroying it must remove every
		// one.
		assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
		camera.pause().stop().destroy();
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void aFailedUploadSaysSoAndKeepsTheForm() throws Exception {
		Cameralatlong camera = openCamera();
		takePhoto(camera);
		type(camera, R.id.name1, "Rock edict");
		type(camera, R.id.locname, "Dhauli");
		click(camera, R.id.done);
		// Requests to the upload path fail inside this block, so the save meets a server error.
		whileFailing("/app/upload_xml.php", () -> {
			click(camera, R.id.save1);
			waitForAlert("Location could not be added. Please try again.");
		});
		// The typed name stays after the failed upload, so the user can retry without typing it
		// again.
		assertEquals("Rock edict", text(camera, R.id.name1));
		pressOk();
		// After OK the screen stays where it is; no other screen is started.
		assertEquals(null, nextScreen(camera));
	}

	@Test
	public void aFailedDownloadOfMyGallerySaysSoAndItsMapStaysEmpty() throws Exception {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		whileFailing("/odisha/odisha_xml.php", () -> {
			click(home, R.id.mygallery);
			CameraGallery gallery = opened(home, CameraGallery.class);
			waitForAlert("The locations could not be downloaded. Please try again.");
			pressOk();

			click(gallery, R.id.mapview);
			// With no locations downloaded, the map shows only its camera, with no target and zoom
			// 2.0.
			assertEquals("Camera: - zoom 2.0", mapText(opened(gallery, MapCamera.class)));
		});
	}

	@Test
	public void myGalleryHandlerKeepsOneEntryPerLocationInASpacedList() throws Exception {
		MyGalleryHandler handler = new MyGalleryHandler();
		String xml = "<LocationList num_location=\"2\">\n"
				+ "  <Location imageurl=\"0\" imagecaption=\"Gate\" description=\"\" longitude=\"85.8\""
				+ " latitude=\"20.2\" imagename=\"Gate\">Lingaraj Temple</Location>\n"
				+ "  <Location imageurl=\"0\" imagecaption=\"Boats\" description=\"\" longitude=\"85.3\""
				+ " latitude=\"19.7\" imagename=\"Boats\">Chilika &amp; Satapada</Location>\n"
				+ "</LocationList>";
		parse(xml, handler);
		// Each text is followed by ";;" and the entity is decoded, while the whitespace between
		// elements adds nothing: two locations give exactly two entries.
		assertEquals("Lingaraj Temple;;Chilika & Satapada;;", handler.getloc().getExtractedString());
		assertEquals("20.2;;19.7;;", handler.getlat().getExtractedString());
	}
}
