// Stand-in for the AppBrain ad SDK: it shows no ad and only logs what it was asked.
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppBrain {

	public static void init(Context context) {
		Log.i("AppBrain", "init");
	}

	public static Ads getAds() {
		return new Ads();
	}

	public static class Ads {

		public void showInterstitial(Activity activity) {
			Log.i("AppBrain", "exit ad");
		}

		public void showOffers(Context context) {
			Log.i("AppBrain", "offer wall");
		}
	}
}
