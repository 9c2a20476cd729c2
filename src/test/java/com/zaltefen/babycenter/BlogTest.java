/*
 * Drives the Blog activity under Robolectric and checks it through shadows: what the WebView
 * loaded, the clients Blog installed on it, its back history, and which intents, toasts and
 * dialogs each action produced. The no-network test builds its own Blog because the shared one is
 * created before the test body runs.
 */
package com.zaltefen.babycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlogTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own Blog, already
	 * taken through create, start and resume by setupActivity.
	 */
	private final Blog blog = Robolectric.setupActivity(Blog.class);
	/**
	 * Looked up once. The tests then read its shadow for the last loaded URL, the chrome and
	 * download clients, and the back history.
	 */
	private final WebView webView = blog.findViewById(R.id.webView1);

	@Test
	public void loadsLinkAndShowsProgressInTitle() {
		// Blog's startup must already have loaded the linkurl string resource.
		assertEquals(blog.getString(R.string.linkurl), shadowOf(webView).getLastLoadedUrl());
		WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
		// Progress below 100 should put "Loading..." in the title, and 100 should bring back the
		// app name, so both sides of completion are checked.
		chrome.onProgressChanged(webView, 40);
		assertEquals("Loading...", blog.getTitle().toString());
		chrome.onProgressChanged(webView, 100);
		assertEquals(blog.getString(R.string.app_name), blog.getTitle().toString());
		// The layout is expected to inflate the AdView class from the ads package.
		assertTrue(blog.findViewById(R.id.adview) instanceof AdView);
	}

	@Test
	public void withoutNetworkShowsToastAndLoadsNothing() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes Utils.isNetworkAvailable return false for any activity
		// created from here on.
		shadowOf(manager).setActiveNetworkInfo(null);
		Blog offline = Robolectric.setupActivity(Blog.class);
		assertEquals("No Internet!", ShadowToast.getTextOfLatestToast());
		// Null here means Blog made no load call at all.
		assertNull(shadowOf((WebView) offline.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void downloadOpensUrlInAnotherApp() {
		String url = "https://example.com/file.pdf";
		// Only the URL is asserted. The user agent, disposition, MIME type and length are
		// arbitrary.
		shadowOf(webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
		Intent intent = shadowOf(blog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void menuItemsDoTheirActions() {
		// The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
		Menu menu = new PopupMenu(blog, webView).getMenu();
		blog.onCreateOptionsMenu(menu);

		// action_menu must report the item as handled and start Blog again.
		assertTrue(blog.onOptionsItemSelected(menu.findItem(R.id.action_menu)));
		assertEquals(Blog.class.getName(),
				shadowOf(blog).getNextStartedActivity().getComponent().getClassName());

		blog.onOptionsItemSelected(menu.findItem(R.id.action_share));
		Intent chooser = shadowOf(blog).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.zaltefen.babycenter",
				share.getStringExtra(Intent.EXTRA_TEXT));

		blog.onOptionsItemSelected(menu.findItem(R.id.action_about));
		// getLatestAlertDialog returns the dialog shown most recently, so each check reads the
		// dialog its own menu action just opened.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains("Version 1.0"));

		blog.onOptionsItemSelected(menu.findItem(R.id.action_privacy));
		assertEquals("Privacy Policy",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		blog.onOptionsItemSelected(menu.findItem(R.id.action_exit));
		assertFalse(blog.isFinishing());
	}

	@Test
	public void backKeyGoesBackOnlyWithHistory() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With an empty history the back key must not reach goBack.
		blog.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(0, shadowOf(webView).getGoBackInvocations());

		// Two history entries make canGoBack true, so the next back press is consumed and goBack
		// runs exactly once.
		shadowOf(webView).pushEntryToHistory(blog.getString(R.string.linkurl));
		shadowOf(webView).pushEntryToHistory("https://example.com/next");
		assertTrue(blog.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
	}
}
