/*
 * Stand-in for the analytics service, which is not to be had here: each call logs a line.
 */
package org.xinhua.analytics.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {

	private static final String TAG = "AnalyticsAgent";

	public static void onPageStart(Context context, String page) {
		Log.i(TAG, "page start " + page);
	}

	public static void onPageEnd(Context context, String page) {
		Log.i(TAG, "page end " + page);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getName());
	}

}
