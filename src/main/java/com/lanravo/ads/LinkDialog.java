/*
 * Builds a two-button alert dialog whose OK button opens the given link with a view intent and
 * whose Cancel button only dismisses it.
 */
package com.lanravo.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanravo.livewallpaper.mood.R;

/**
 * Dialog that offers the linked app and opens the link when accepted.
 */
public class LinkDialog {

	/**
	 * The dialog is returned unshown, so the caller must call show(). The link is parsed only when
	 * OK is clicked.
	 */
	public static AlertDialog create(final Context context, final String link) {
		return new AlertDialog.Builder(context)
			.setMessage(R.string.lookout_message)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				}
			})
			.setNegativeButton(android.R.string.cancel, null)
			.create();
	}
}
