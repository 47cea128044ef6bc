/*
 * Reports whether an active network is connected, using the connectivity service of
 * UIApplication's static instance, which must already be set.
 */
package net.dravator.temp.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.dravator.temp.application.UIApplication;

public class NetWork {

	public static boolean getNetworkStatus() {
		ConnectivityManager manager = (ConnectivityManager) UIApplication.application
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}

}
