// Stand-in for the AppBrain ad SDK: it shows no ad and only logs what it was asked.
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class b_2 {

	public static void a(Context context) {
		Log.i("AppBrain", "init");
	}

	public static Ads a() {
		return new Ads();
	}

	public static class Ads {

		public void a(Activity activity) {
			Log.i("AppBrain", "exit ad");
		}

		public void b(Activity activity) {
			Log.i("AppBrain", "offer wall");
		}
	}
}
