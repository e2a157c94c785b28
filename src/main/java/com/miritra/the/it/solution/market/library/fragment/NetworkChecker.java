/*
 * Reports whether the active network is connected; when there is no active network,
 * getActiveNetworkInfo gives null, which counts as offline.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkChecker {

	static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
