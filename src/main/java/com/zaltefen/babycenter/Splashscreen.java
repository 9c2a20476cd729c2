/*
 * Shows a splash layout without a title bar, then after two seconds on a background thread starts
 * the Blog screen by its action name and finishes itself.
 */
package com.zaltefen.babycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splashscreen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layar_splash);

		Thread splashThread = new Thread() {

			@Override
			public void run() {
				try {
					sleep(2000L);
				} catch (InterruptedException e) {
					// Returning here still runs the finally block, so the next screen opens even
					// when interrupted.
					return;
				} finally {
					Splashscreen.this.startActivity(new Intent(
							"com.zaltefen.babycenter.Blog"));
					Splashscreen.this.finish();
				}
			}
		};
		splashThread.start();

	}

}
