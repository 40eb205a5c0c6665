/*
 * Shows the preferences inflated from R.xml.settings and stores them in the shared preferences
 * file named "settings".
 */
package com.lanravo.livewallpaper.mood;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen, kept in the "settings" preferences.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before addPreferencesFromResource so the inflated preferences bind to that
		// file.
		getPreferenceManager().setSharedPreferencesName("settings");
		addPreferencesFromResource(R.xml.settings);
	}
}
