/*
 * Reads a small XML feed off the main thread and reflects it in the activity's new_app text view.
 * doInBackground turns the root element's title and link attributes into a two-element array, or
 * null on any failure. onPostExecute then either hides the view or shows the title and makes a
 * click open the link.
 */
package com.lanravo.livewallpaper.mood;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the new app feed, <app title="..." link="..."/>, and shows its app in the new_app panel.
 */
public class NewAppInfoTask extends AsyncTask<String, Void, String[]> {

	private final Activity activity;

	public NewAppInfoTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(String... urls) {
		// Only the first URL is read, and try-with-resources closes the stream on every path.
		try (InputStream in = new URL(urls[0]).openStream()) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			// nextTag stops at the first start tag, so both values come from the root element
			// only; an absent attribute gives null in the array.
			parser.nextTag();
			return new String[] { parser.getAttributeValue(null, "title"), parser.getAttributeValue(null, "link") };
		} catch (Exception e) {
			// Any failure, such as an unreachable URL or content that is not XML, becomes null,
			// which hides the panel.
			return null;
		}
	}

	@Override
	protected void onPostExecute(final String[] app) {
		TextView newApp = activity.findViewById(R.id.new_app);
		if (app == null) {
			newApp.setVisibility(View.GONE);
			return;
		}
		newApp.setText(app[0]);
		newApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app[1])));
			}
		});
		newApp.setVisibility(View.VISIBLE);
	}
}
