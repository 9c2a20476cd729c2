/*
 * Stand-in for the ad SDK's banner view: loadAd shows a plain grey banner and calls no network.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(0xFF9E9E9E);
	}
}
