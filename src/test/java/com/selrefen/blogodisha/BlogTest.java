/*
 * Follows the blog feature end to end against the local BackendServer. It covers posting a blog
 * with its fields, category and camera photo, then reading it back from the server's list and from
 * the CommentList screen. It also covers form checks, network failures, the social buttons and the
 * SAX handler that splits the list. setUp runs freshStart before every test, so photos and lists
 * held in static Constants fields never carry over. openBlog reaches the form from HomeScreen,
 * fill types the three fields, takePhoto answers the camera request with a one-colour bitmap, and
 * listedRow opens the list and renders one row.
 */
package com.selrefen.blogodisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.biz.odisha.tourism.R;
import com.example.odishamicromax.Constants;
import com.example.odishamicromax.HomeScreen;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Post a blog, list the blogs, Facebook and Twitter. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {

	/**
	 * Both are fully opaque ARGB values. PHOTO is what a posted photo should look like in the
	 * list, and PLACEHOLDER is what a blog without a photo is expected to show.
	 */
	static final int PHOTO = 0xFF4CAF50, PLACEHOLDER = 0xFF9E9E9E;

	@Before
	public void setUp() throws Exception {
		freshStart();
	}

	private MainActivityBlog openBlog() throws Exception {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.test);
		return opened(home, MainActivityBlog.class);
	}

	private void fill(MainActivityBlog blog, String name, String mail, String comment) {
		type(blog, R.id.editname, name);
		type(blog, R.id.editmail, mail);
		type(blog, R.id.editcomments, comment);
	}

	private void takePhoto(MainActivityBlog blog, int colour) {
		click(blog, R.id.takesnap);
		// The camera request is popped from the shadow's started-activity queue. It is answered
		// with RESULT_OK and a bitmap in the data extra, which reaches the activity's
		// onActivityResult.
		Intent capture = shadowOf(blog).getNextStartedActivity();
		shadowOf(blog).receiveResult(capture, Activity.RESULT_OK, photo(colour));
	}

	/** The row of the blog list that shows the user's blog. */
	private View listedRow(MainActivityBlog blog, String user) throws Exception {
		click(blog, R.id.blog1);
		CommentList list = opened(blog, CommentList.class);
		final ListView rows = (ListView) list.findViewById(R.id.list_comments);
		// The adapter appears only once the list download completes, so the wait polls for it.
		waitUntil(() -> rows.getAdapter() != null);
		// lastIndexOf picks the newest entry when a user name appears several times in
		// Constants.blogusername.
		int position = Arrays.asList(Constants.blogusername).lastIndexOf(user);
		// Passing a null convertView makes the adapter inflate a fresh row for that position,
		// without the ListView laying it out.
		return rows.getAdapter().getView(position, null, rows);
	}

	@Test
	public void aBlogIsPostedAndListedWithItsPhoto() throws Exception {
		MainActivityBlog blog = openBlog();
		fill(blog, "Asha", "asha@example.com", "The beach at Puri at sunrise");
		((Spinner) blog.findViewById(R.id.spin)).setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		takePhoto(blog, PHOTO);

		click(blog, R.id.send);
		waitForAlert("Blog added Successfully!");
		// The server's list is fetched directly, to prove that the post reached the backend with
		// its category and comment attributes.
		assertTrue(fetch("http://webservice.example/odisha/odisha_xml.php?GetOpr=GetBlogList").contains(
				"category=\"Tribal And Natives\" comment=\"The beach at Puri at sunrise\">Asha</blog>"));
		pressOk();
		assertEquals(HomeScreen.class.getName(), nextScreen(blog));

		View row = listedRow(openBlog(), "Asha");
		assertEquals("The beach at Puri at sunrise", text(row, R.id.comcomments));
		assertEquals("Tribal And Natives", text(row, R.id.comcat));
		// near allows small per-channel differences, because the listed image is a compressed copy
		// rather than the exact bitmap.
		assertTrue(near(PHOTO, shownColour(row, R.id.blogimg)));
	}

	@Test
	public void aBlogWithoutPhotoIsListedWithThePlaceholderAfterEarlierVisits() throws Exception {
		MainActivityBlog blog = openBlog();
		fill(blog, "Bikash", "bikash@example.com", "Konark wheels are huge");
		takePhoto(blog, PHOTO);
		click(blog, R.id.send);
		waitForAlert("Blog added Successfully!");
		// Opening the list once after the first post loads a photo into the screen's state. The
		// later checks then prove that the second blog, sent without a photo, still gets the
		// placeholder.
		listedRow(blog, "Bikash");

		blog = openBlog();
		fill(blog, "Chitra", "chitra@example.com", "Chilika dolphins at dawn");
		click(blog, R.id.send);
		waitForAlert("Blog added Successfully!");

		assertTrue(near(PLACEHOLDER, shownColour(listedRow(blog, "Chitra"), R.id.blogimg)));
		assertTrue(near(PHOTO, shownColour(listedRow(blog, "Bikash"), R.id.blogimg)));
	}

	@Test
	public void sendChecksNameCommentEmailAndConnection() throws Exception {
		MainActivityBlog blog = openBlog();
		takePhoto(blog, PHOTO);
		// The send checks run in order: name, then comment length, then email. Each failure shows
		// its own toast. "Too short" has nine characters, one fewer than the ten required.
		fill(blog, "", "dev@example.com", "A long enough comment");
		click(blog, R.id.send);
		assertEquals("Enter User Name", ShadowToast.getTextOfLatestToast());
		fill(blog, "Dev", "dev@example.com", "Too short");
		click(blog, R.id.send);
		assertEquals(" Comments should be 10 charecter", ShadowToast.getTextOfLatestToast());
		fill(blog, "Dev", "", "A long enough comment");
		click(blog, R.id.send);
		assertEquals(" Enter Proper Email", ShadowToast.getTextOfLatestToast());

		// Offline, send raises an alert instead of posting, and the Facebook button starts no
		// screen.
		goOffline();
		fill(blog, "Dev", "dev@example.com", "A long enough comment");
		click(blog, R.id.send);
		assertEquals("Check Internet Connection", alertMessage());
		click(blog, R.id.facebook);
		assertEquals(null, nextScreen(blog));
	}

	@Test
	public void facebookAndTwitterOpenTheirStandIns() throws Exception {
		MainActivityBlog blog = openBlog();
		click(blog, R.id.facebook);
		opened(blog, StartingPlace.class);
		click(blog, R.id.twitter);
		opened(blog, TwitterLogin.class);

		// AndroidTwitterSample is set up directly rather than reached through TwitterLogin.
		AndroidTwitterSample twitter = Robolectric.setupActivity(AndroidTwitterSample.class);
		click(twitter, R.id.btn_tweet);
		opened(twitter, PrepareRequestTokenActivity.class);
	}

	@Test
	public void aBlogInOdiaReachesTheServerWhole() throws Exception {
		MainActivityBlog blog = openBlog();
		fill(blog, "ଆଶା", "asha@example.com", "ପୁରୀର ସମୁଦ୍ର କୂଳ ସୁନ୍ଦର");
		takePhoto(blog, PHOTO);
		click(blog, R.id.send);
		waitForAlert("Blog added Successfully!");
		// The Odia name and comment must come back unchanged in the server list, so both the post
		// and the listing keep non-ASCII text intact.
		assertTrue(fetch("http://webservice.example/odisha/odisha_xml.php?GetOpr=GetBlogList").contains(
				"comment=\"ପୁରୀର ସମୁଦ୍ର କୂଳ ସୁନ୍ଦର\">ଆଶା</blog>"));
	}

	@Test
	public void aFailedPostOrListSaysSoAndKeepsTheBlog() throws Exception {
		MainActivityBlog blog = openBlog();
		fill(blog, "Deepak", "deepak@example.com", "Simlipal waterfalls in monsoon");
		takePhoto(blog, PHOTO);
		// whileFailing makes the server drop every request to the post path. The form must keep
		// the typed name, and pressing OK must open no other screen.
		whileFailing("/api/blog_xml.php", () -> {
			click(blog, R.id.send);
			waitForAlert("Blog could not be added. Please try again.");
		});
		assertEquals("Deepak", text(blog, R.id.editname));
		pressOk();
		assertEquals(null, nextScreen(blog));

		// This failure targets only the list download, so CommentList still opens but then shows
		// its own failure alert.
		whileFailing("/Odisha/odisha_xml.php", () -> {
			click(blog, R.id.blog1);
			opened(blog, CommentList.class);
			waitForAlert("The blogs could not be downloaded. Please try again.");
		});
	}

	@Test
	public void blogHandlerKeepsOneUserPerBlogInASpacedList() throws Exception {
		GetBlogHandler handler = new GetBlogHandler();
		String xml = "<BlogList num_blog=\"2\">\n"
				+ "  <blog imageurl=\"0\" category=\"Festivals\" comment=\"Rath Yatra crowds\">Asha &amp; Ravi</blog>\n"
				+ "  <blog imageurl=\"0\" category=\"Food And Living\" comment=\"Chhena poda\">Sita</blog>\n"
				+ "</BlogList>";
		parse(xml, handler);
		// The parser turns &amp; back into &, and the handler ends each value with ";;". Two blogs
		// therefore give two terminated entries.
		assertEquals("Asha & Ravi;;Sita;;", handler.getbloguname().getExtractedString());
		assertEquals("Rath Yatra crowds;;Chhena poda;;", handler.getblogcomment().getExtractedString());
	}
}
