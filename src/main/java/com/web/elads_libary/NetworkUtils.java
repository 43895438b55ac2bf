package com.web.elads_libary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/**
	 * Checks if active network connection is available
	 * 
	 * @param context
	 *            The context in which the check is performed
	 */
	public static boolean isInternetConnectionActive(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return false;
		}

		// Get active network
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		// Unlike IsInternet, this also requires isAvailable, and a missing service or network
		// yields false rather than throwing.
		return !(netInfo == null || !netInfo.isAvailable() || !netInfo
				.isConnected());

	}
}
