/*
 * Shows a single web page inside a WebView, with load progress in the title bar, a banner ad and
 * an options menu for reopening, sharing, an about box, a privacy notice and leaving the app.
 * onCreate sets up the WebView once and keeps it in mWebView. onKeyDown later uses that same view
 * to step back through page history before falling back to the default Back handling. Downloads
 * the page starts are handed to other apps as view intents.
 */
package com.zaltefen.babycenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Blog extends Activity {

	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before setContentView, or the window throws. The
		// progress bar made visible just below depends on it.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.layar_blog);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		mWebView = findViewById(R.id.webView1);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of sending them
		// to an external browser.
		mWebView.setWebViewClient(new WebViewClient());
		// Without a network the start page is never loaded, so the WebView stays blank and only a
		// toast appears, while the rest of the setup still runs.
		if (Utils.isNetworkAvailable(this)) {
			mWebView.loadUrl(getString(R.string.linkurl));
		} else {
			Toast.makeText(this, "No Internet!", Toast.LENGTH_SHORT).show();
		}
		// Captured so the anonymous client below can change this activity's title and progress.
		final Activity blog = this;
		mWebView.setWebChromeClient(new WebChromeClient() {
			// Called repeatedly during a load with progress from 0 to 100. The window progress bar
			// spans 0 to 10000, hence the factor of 100, so a value of 42 becomes 4200.
			public void onProgressChanged(WebView view, int progress) {
				// Show loading text
				blog.setTitle("Loading...");
				// Set the progress
				blog.setProgress(progress * 100);
				// Only an exact 100 replaces the Loading... title with the app name again.
				if (progress == 100) {
					blog.setTitle(R.string.app_name);
				}
			}

		});
		AdView adv = findViewById(R.id.adview);
		adv.loadAd(new AdRequest());

		// Instead of downloading inside the WebView, each download URL is opened with ACTION_VIEW
		// by whatever app claims it.
		mWebView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Uri source = Uri.parse(url);
				// Hand the download URL to an app that can open it
				Intent myIntent = new Intent(Intent.ACTION_VIEW, source);
				startActivity(myIntent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.blog, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The base result is ignored; each item is handled by the switch below.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {

		// Starts another Blog activity, which loads the start page afresh.
		case R.id.action_menu:
			Intent intent = new Intent(getApplicationContext(), Blog.class);
			startActivity(intent);
			break;
		case R.id.action_share:
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// The link is shared as plain text through a chooser, so the user picks the target
			// app.
			final String LINK = "https://play.google.com/store/apps/details?id=com.zaltefen.babycenter";
			sendIntent.putExtra(Intent.EXTRA_TEXT, LINK);
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share App Via"));
			break;
		case R.id.action_about:
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

			alertbox.setTitle(R.string.app_name);

			// Html.fromHtml turns the tags into styled text that the dialog can display.
			alertbox.setMessage(Html
					.fromHtml("<html><b>Version 1.0</b><br/><i>Copyright @2013</i><br/><br/><u>Developer</u><br/><b>Sample Developer</b><br/><i>developer@mail.example</i></html>"));

			// The empty listener is enough, because a neutral button dismisses its dialog on its
			// own.
			alertbox.setNeutralButton("Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertbox.show();
			break;
		case R.id.action_privacy:
			AlertDialog.Builder alertbox2 = new AlertDialog.Builder(this);

			alertbox2.setTitle("Privacy Policy");

			alertbox2
					.setMessage(Html
							.fromHtml("<html><b>1.</b> Our policy is not to collect or store any personal information about the users of our Android Applications.<br/><br/>"
									+ "<b>2.</b> Our Applications do not collect and send any personal information to us.<br/><br/>"
									+ "<b>3.</b> Our <u>free to use</u> Applications may display <u>admob, by Google</u> banner advertising. Our applications link to the admob advertising service, using their application interface. The collection and use of personal data by the admob service is covered by the <u>admob, by Google</u> privacy policy.  Please see their privacy policy (http://www.admob.com/home/privacy). Our Applications link with the admob service making use of a minimal interface that permits the display of banner advertising. Our Applications do not provide any of your personal information to the admob service (e.g. we do not tell admob anything about you, to enable them to target advertising based on your profile). Our applications include access permissions (e.g. internet access) in order to display the admob advertising.<br/><br/>"
									+ "<b>4.</b> We have access to limited and anonymous statistical information about the use of our Applications from Google Play and admob by Google.<br/><br/>"
									+ "<b>5.</b> We may store and use for business purposes any information that is received by email, etc. We will manage this information in accordance with the ID Data Protection Act and ID law.</html>"));

			alertbox2.setNeutralButton("Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertbox2.show();
			break;
		// Moves the whole task to the background instead of finishing, so the loaded page is still
		// there on return. This case returns the base result, not true.
		case R.id.action_exit:
			moveTaskToBack(true);
			return super.onOptionsItemSelected(item);
		}
		// Every other id, including unknown ones, is reported as consumed.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			// Consuming Back while history remains keeps the activity open. Back only reaches the
			// default handling once the first page is showing.
			mWebView.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up
		// to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}
}
