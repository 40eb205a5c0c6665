// Stand-in for the AdMob banner: it shows no ad and only logs the request.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	/**
	 * Ad size and unit attributes in the layout are ignored here, unlike the real AdMob view,
	 * which reads them.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner request");
	}
}
