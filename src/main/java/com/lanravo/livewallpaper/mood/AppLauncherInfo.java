/*
 * Runs the launcher screen of the mood wallpaper app, where this activity is the click listener
 * for six buttons and onClick routes each button to a wallpaper chooser, the settings screen, an
 * offer wall or a store page. onCreate wires the buttons, loads a banner ad and may show a link
 * dialog once, using the "lookout_view" counter in the private "settings" preferences. It then
 * calls loadNewAppInfo, which hides the new_app view and, on a connected network half of the time,
 * gives a language-specific feed URL to NewAppInfoTask.
 */
package com.lanravo.livewallpaper.mood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewDatabase;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.lanravo.ads.LinkDialog;

import java.util.Locale;
import java.util.Random;

public class AppLauncherInfo extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppBrain is initialised here, before onBackPressed and the app_wall click call
		// AppBrain.getAds().
		AppBrain.init(this);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.applauncher);
        findViewById(R.id.set_wallpaper).setOnClickListener(this);
      	findViewById(R.id.wallpaper_setting).setOnClickListener(this);
       	findViewById(R.id.app_wall).setOnClickListener(this);
  	    findViewById(R.id.app_lanravo).setOnClickListener(this);
  	    findViewById(R.id.upgrade).setOnClickListener(this);
  	    findViewById(R.id.lookout).setOnClickListener(this);
        
        // Load Ad file
      	if (WebViewDatabase.getInstance(this) != null) {
      		AdView adView = findViewById(R.id.adView);
      		adView.loadAd(new AdRequest());
    	}

        //pop up lookout
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        // The counter reads 0 when it was never saved. It rises only when the dialog is shown, so
        // this path shows the dialog at most once; each launch until then has a 1 in 3 chance,
        // since nextInt(3) gives 0, 1 or 2.
        int lookoutView = prefs.getInt("lookout_view", 0);
        if (lookoutView < 1){
        	Random rand = new Random();
        	int randInt = rand.nextInt(3);
        	if (randInt == 0){
        		final String LOOKOUT_AFF_LINK = "http://affiliate.example/aff_c?offer_id=110&aff_id=AFFILIATE_ID&aff_sub=Publisher&aff_sub2=MoodLW&aff_sub3=Lookout_Message&source=Partner";
        		LinkDialog.create(this, LOOKOUT_AFF_LINK).show();
        		SharedPreferences.Editor editor = prefs.edit();
              	editor.putInt("lookout_view", lookoutView + 1);
               	// commit writes the value synchronously, and its boolean result is not checked.
               	editor.commit();
        	}
        }
        
        // apps information
        loadNewAppInfo();
	}
		  
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	  
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	  
	@Override
	public void onBackPressed() {
		// The interstitial is requested before finish closes the activity.
		AppBrain.getAds().showInterstitial(this);
		finish();
	}
	  
	@Override
	public void onClick(View v) {
		Intent intent;
		int id = v.getId();
	    // Each handled case returns after its action, and a click from any other view does
	    // nothing.
	    switch (id) {
	    	case R.id.set_wallpaper:
	    		Toast.makeText(this, R.string.choose_app, Toast.LENGTH_LONG).show();
	    		try {
	    			intent = new Intent();
	       			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
	       			startActivity(intent);
	    			// finish runs only if startActivity did not throw, so the launcher stays open
	    			// when no chooser handles the action.
	    			finish();
	    		} catch (android.content.ActivityNotFoundException anfe) {
	    		}
	   	   		return;
	   	   	case R.id.wallpaper_setting:
	      		try {
	   	   	   		startActivity(new Intent(this, Settings.class));
	   	   	   		// As with the chooser, the launcher closes only after the settings activity
	   	   	   		// has started.
	   	   	   		finish();
	   	   		} catch (android.content.ActivityNotFoundException anfe) {
	   	   		}
	      		return;
	      	case R.id.app_wall:
	      		try {
	      			AppBrain.getAds().showOffers(this);
	      		}
	      		catch (Exception e) {
	      		}
	      		return;
	      	case R.id.app_lanravo:
		    	try {	    		
		    		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
		    		// Unlike the chooser and settings cases, the store cases never call finish, so
		    		// the launcher stays open behind the store page.
		    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		startActivity(intent);
		    	} catch (android.content.ActivityNotFoundException anfe) {
		    		Toast.makeText(this, R.string.no_store, Toast.LENGTH_LONG).show();
		    	}	    		      		
	      		return;
	      	case R.id.upgrade:
		    	try {	    		
		    		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanravo.livewallpaper.moodpro"));
		    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		startActivity(intent);
		    	} catch (android.content.ActivityNotFoundException anfe) {
		    		Toast.makeText(this, R.string.no_store, Toast.LENGTH_LONG).show();
		    	}	    		      		
	      		return;
	      	case R.id.lookout:
	    		final String LOOKOUT_AFF_LINK = "http://affiliate.example/aff_c?offer_id=110&aff_id=AFFILIATE_ID&aff_sub=Publisher&aff_sub2=MoodLW&aff_sub3=Lookout_Message&source=Partner";
	    		LinkDialog.create(this, LOOKOUT_AFF_LINK).show();
	      		return;
        }
	}
	
	/**
	 * Hides new_app first; INVISIBLE keeps its layout space until the download path decides, and
	 * the skip branch then sets GONE so the space collapses.
	 */
	private void loadNewAppInfo(){
		boolean skip;
		
		// disable new app display
		findViewById(R.id.new_app).setVisibility(View.INVISIBLE);
		
		// decide to skip the new app info or not
		skip = true;
		// skip true means no download. It stays true without an active connected network, so the
		// feed is only fetched when connected and nextInt(2) returns 1.
		ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);    	
		NetworkInfo netState = connect.getActiveNetworkInfo();
		if(netState != null)
		{
			if(netState.getState() == NetworkInfo.State.CONNECTED)
			{
				// with an internet connection, skip half of the time
				skip = new Random().nextInt(2) == 0;
			}
		}
		
		// 50% of chance display ad if there internet
		if (!skip)
		{		
			// download ad file...
			String appEnd = "new_en.xml";
			// The two-letter language code picks the feed. For example, "de" gives new_de.xml, and
			// any unlisted code such as "pl" keeps new_en.xml.
			String language = Locale.getDefault().getLanguage();
			if (language.equals("zh"))		appEnd = "new_zh.xml";
			else if (language.equals("ja"))	appEnd = "new_ja.xml";
			else if (language.equals("de"))	appEnd = "new_de.xml";
			else if (language.equals("es")) appEnd = "new_es.xml";
			else if (language.equals("fr"))	appEnd = "new_fr.xml";
			else if (language.equals("it"))	appEnd = "new_it.xml";
			else if (language.equals("ko"))	appEnd = "new_ko.xml";
			else if (language.equals("nl"))	appEnd = "new_nl.xml";
			else if (language.equals("pt")) appEnd = "new_pt.xml";
			else if (language.equals("ru"))	appEnd = "new_ru.xml";
			else if (language.equals("sv"))	appEnd = "new_sv.xml";
			
			// load ad file
		    String urlLink = "http://ads.example/android/ads/" + appEnd;  
	    	// The task is given this activity along with the URL.
	    	NewAppInfoTask task = new NewAppInfoTask(this);		
	 	    task.execute(urlLink);
		}
		else
		{
			findViewById(R.id.new_app).setVisibility(View.GONE);			
		}
	}  	 

}
