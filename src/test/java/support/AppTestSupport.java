/*
 * Gathers the steps shared by the tests. freshStart starts the backend and resets static app
 * state. click, type and text act on views by id, while opened, nextScreen, alertMessage and
 * pressOk read Robolectric's record of started activities and dialogs. waitUntil idles the main
 * looper and polls a condition, so every wait on background work goes through it. The remaining
 * helpers fetch from the server, parse XML with SAX, read the map's text, build camera photos and
 * compare displayed colours.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xml.sax.helpers.DefaultHandler;

import backend.BackendServer;

/** Starts the backend stand-in and follows the app from screen to screen as a user would. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** The backend stand-in, and the app's shared values as a new process has them. */
	public static void freshStart() throws Exception {
		// Static fields keep their values from one test to the next in the same JVM, so each one
		// the tests depend on is set back here.
		BackendServer.startOnce();
		Constants.catbitmap.clear();
		Constants.listimages.clear();
		Constants.cambitmaps.clear();
		Constants.commentbitmap.clear();
		Constants.imgBitmap = null;
		Constants.blogbitmap = null;
		Constants.currentlocname = null;
		Constants.lat_present = 0;
		Constants.lon_present = 0;
		Constants.camlat = null;
		// The feedback package has its own Constants class, so it is named in full beside the
		// imported one.
		feedback.Constants.counter = 0;
		feedback.Constants.feedbacValues.clear();
		feedback.Constants.jsonArr_feedbak_data = new JSONArray();
		feedback.Constants.final_jsonArrFeedBack = new JSONArray();
	}

	public interface Steps {
		void run() throws Exception;
	}

	/**
	 * Runs the steps while the backend stand-in breaks off every request to the path, as a failing
	 * network does.
	 */
	public static void whileFailing(String path, Steps steps) throws Exception {
		// Reflection reads BackendServer's private static server field, so the backend has to be
		// started before this runs.
		Field field = BackendServer.class.getDeclaredField("server");
		field.setAccessible(true);
		HttpServer server = (HttpServer) field.get(null);
		// The new context answers requests under this path by closing the exchange with no
		// response, so the client sees the connection end without a reply. removeContext in
		// finally restores normal handling even when the steps throw.
		server.createContext(path, exchange -> exchange.close());
		try {
			steps.run();
		} finally {
			server.removeContext(path);
		}
	}

	public static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app is expected to read as being offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Lets the main looper run, and the app's background work finish, until the condition holds. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The deadline is 20000 ms. Each pass idles the main looper, checks the condition, then
		// sleeps 20 ms so background threads can progress. That allows roughly 1000 passes before
		// the test fails.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Waits for the activity to open another screen, then starts that screen as Android would. */
	public static <T extends Activity> T opened(final Activity from, Class<T> screen) throws Exception {
		final Intent[] intent = new Intent[1];
		// getNextStartedActivity pops the queue, so the first non-null intent is kept in the array
		// rather than read twice.
		waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), intent[0].getComponent().getClassName());
		// Building with the captured intent hands its extras to the new screen. setup takes it
		// through create, start and resume.
		return Robolectric.buildActivity(screen, intent[0]).setup().get();
	}

	public static String nextScreen(Activity from) {
		// Like opened, this pops the next started intent, so a second call answers with the
		// following screen, or null when none is left.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	public static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message may be any CharSequence, so String.valueOf turns it into a comparable
		// String.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Presses the OK of the alert shown last. */
	public static void pressOk() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clicks the positive button when it is present and visible, otherwise the neutral one, so
		// alerts offering only a neutral button can also be dismissed. The idle then runs any
		// screen change the click posts.
		Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		(ok != null && ok.getVisibility() == View.VISIBLE ? ok
				: dialog.getButton(DialogInterface.BUTTON_NEUTRAL)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for an alert with this message. */
	public static void waitForAlert(final String message) throws Exception {
		waitUntil(() -> message.equals(alertMessage()));
	}

	public static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** What a GET of the address answers, here the backend stand-in. */
	public static String fetch(String address) throws Exception {
		InputStream in = new URL(address).openStream();
		try {
			// With "\\A" as the delimiter, next() returns the whole stream as one token. An empty
			// body would throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	/** Parses the document with the handler, as the app's screens do. */
	public static void parse(String xml, DefaultHandler handler) throws Exception {
		// Encoding as UTF-8 lets non-ASCII text, such as the Odia blog, reach the parser
		// unchanged.
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")),
				handler);
	}

	/** The text that the map stand-in shows for the screen's map fragment. */
	public static String mapText(FragmentActivity screen) {
		ViewGroup view = (ViewGroup) screen.getSupportFragmentManager().findFragmentById(R.id.map).getView();
		// The map fragment's view is expected to hold a TextView as its first child, carrying the
		// map's text.
		return ((TextView) view.getChildAt(0)).getText().toString();
	}

	/** A photo as the camera hands it back. */
	public static Intent photo(int colour) {
		// A 40 by 30 bitmap filled with one colour, so every pixel, the centre included, has that
		// colour. The data extra is where a camera thumbnail is returned.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(colour);
		return new Intent().putExtra("data", photo);
	}

	/** The colour in the middle of the image that the view shows. */
	public static int shownColour(View parent, int id) {
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) parent.findViewById(id)).getDrawable()).getBitmap();
		return centreColour(bitmap);
	}

	public static int centreColour(Bitmap bitmap) {
		// For 40 by 30 the centre pixel is (20, 15). OR-ing with 0xFF000000 forces full alpha, so
		// the value compares with the opaque constants.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) | 0xFF000000;
	}

	/** Whether two colours differ by little, as a JPEG copy differs from its original. */
	public static boolean near(int expected, int actual) {
		// Checks blue, green and red at shifts 0, 8 and 16, and skips alpha. A channel may differ
		// by at most 24. PHOTO's red 0x4C is 76 and PLACEHOLDER's 0x9E is 158, a difference of 82,
		// so the two are never near each other.
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF)) > 24) {
				return false;
			}
		}
		return true;
	}
}
