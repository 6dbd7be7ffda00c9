/*
 * Drives the home screen under Robolectric and checks where the About, Contact, Subscribe and Book
 * buttons lead. Each test sets up HomeScreen afresh and clicks a button by view id. It then either
 * follows the started intent with opened, or reads the latest toast or alert that the shadows
 * recorded. The Contact checks read the URL that the shadowed WebView last loaded, so nothing is
 * rendered. The offline case removes the active network before the click.
 */
package com.example.odishamicromax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.*;

import android.view.View;
import android.webkit.WebView;

import com.biz.odisha.tourism.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About, Contact, Subscribe and Book. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void aboutShowsTheTextAboutOdisha() throws Exception {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.aboutodisha);
		AboutOdisha about = opened(home, AboutOdisha.class);

		ArrayList<View> shown = new ArrayList<View>();
		// findViewsWithText collects every view under the decor view whose text contains the
		// phrase, so an empty list means the phrase is shown nowhere on the screen.
		about.getWindow().getDecorView().findViewsWithText(shown, "Temple City", View.FIND_VIEWS_WITH_TEXT);
		assertFalse(shown.isEmpty());
	}

	@Test
	public void contactLoadsTheCompanySiteAndFacebookPage() throws Exception {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		click(home, R.id.contact);
		Contact contact = opened(home, Contact.class);
		click(contact, R.id.logo);
		assertEquals("http://www.company-site.example/",
				shadowOf((WebView) contact.findViewById(R.id.webView1)).getLastLoadedUrl());

		// A new Contact is set up so that the WebView's last loaded URL can only come from the
		// second click.
		contact = Robolectric.setupActivity(Contact.class);
		click(contact, R.id.facebook);
		assertEquals("http://www.facebook.com/company.page?fref=ts.com/",
				shadowOf((WebView) contact.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void contactOfflineShowsTheToast() {
		Contact contact = Robolectric.setupActivity(Contact.class);
		goOffline();
		click(contact, R.id.logo);
		assertEquals("please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
		// After the offline click, webView1 is expected to be absent from the view tree, so
		// findViewById answers null.
		assertEquals(null, contact.findViewById(R.id.webView1));
	}

	@Test
	public void subscribeAndBookAreComingSoon() {
		HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
		// Setting up HomeScreen is expected to start BillingService. getNextStartedService pops
		// the first service intent that the shadow recorded.
		assertEquals(BillingService.class.getName(),
				shadowOf(home).getNextStartedService().getComponent().getClassName());

		click(home, R.id.subscribe);
		assertEquals("The Subscription feature of this app is coming soon...", alertMessage());
		click(home, R.id.book);
		assertEquals("A book about Odisha is Coming Soon... Stay tuned..", alertMessage());
	}
}
