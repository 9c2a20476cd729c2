/*
 * Follows the app from the launcher to Blog in one test. start resolves each intent through the
 * package manager and builds the matching activity with that intent. Between the two starts, the
 * test polls the splash in real time until it has started the next activity.
 */
package com.zaltefen.babycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: the launcher intent, the splash, then the intent that the
 * splash starts, each resolved through the manifest. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchesSplashThenBlog() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = start(launcher);
		assertTrue(splash instanceof Splashscreen);
		assertNotNull(splash.findViewById(R.id.ImageView01));

		// The splash waits 2 seconds on its own thread, then starts the next activity.
		Intent next = null;
		// Wall-clock polling, up to 10 s in 100 ms steps, gives the splash's 2 s wait a wide
		// margin. A found intent ends the loop after one last sleep.
		for (long end = System.currentTimeMillis() + 10000; next == null
				&& System.currentTimeMillis() < end; Thread.sleep(100)) {
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("the splash started nothing", next);
		// The splash must finish itself once it has started Blog.
		assertTrue(splash.isFinishing());

		Activity blog = start(next);
		assertTrue(blog instanceof Blog);
		WebView webView = blog.findViewById(R.id.webView1);
		// These prints only inform whoever runs the test and affect no assertion.
		System.out.println("Title: " + blog.getTitle());
		System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
		assertEquals(blog.getString(R.string.linkurl), shadowOf(webView).getLastLoadedUrl());
	}

	/**
	 * resolveActivity with no flags returns the manifest's match. asSubclass throws if that class
	 * is not an Activity, and setup runs create through resume with the intent as the activity's
	 * intent.
	 */
	private static Activity start(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0);
		assertNotNull("the manifest resolves no activity for " + intent, info);
		Class<? extends Activity> activity = Class.forName(info.activityInfo.name)
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}
}
