package com.mobclick.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the old analytics SDK's agent, which no package registry serves. It sends nothing:
 * it logs each screen's resume and pause under the tag "MobclickAgent".
 */
public class MobclickAgent {

	public static void onResume(Context context) {
		// The real agent records session time for its statistics, but this logs only the class
		// name.
		Log.i("MobclickAgent", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context.getClass().getName());
	}
}
