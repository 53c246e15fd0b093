/*
 * Static helpers that start activities or add a view for the given Activity: a browser view of a
 * URL, a plain-text share picker, and an ImageView banner appended to a layout.
 */
package com.dalbetix.shaizi.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbetix.shaizi.R;

/**
 * Helpers the screens share: the browser, the share chooser and the banner.
 */
public class ActivityUtil {

	/**
	 * Uri.parse accepts any string. If no installed app handles the ACTION_VIEW intent,
	 * startActivity throws ActivityNotFoundException.
	 */
	public static void openBrowser(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Opens the system share chooser with text as plain text; title is the chooser's title.
	 */
	public static void share(Activity activity, String text, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Wrapping the intent in createChooser shows the picker every time, with title on top.
		activity.startActivity(Intent.createChooser(intent, title));
	}

	/**
	 * Puts the app's banner image into layout.
	 */
	public static void addAd(Activity activity, LinearLayout layout) {
		ImageView banner = new ImageView(activity);
		banner.setImageResource(R.drawable.jiqimaoad);
		// The banner is appended after the layout's existing children, so each call adds another
		// one.
		layout.addView(banner);
	}
}
