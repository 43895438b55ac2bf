/*
 * Checks connectivity through the system ConnectivityManager and offers a fixed OK-only alert for
 * the offline case.
 */
package com.web.elads_libary;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

public class IsInternet {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when an active network exists and reports itself connected; a null network
        // short-circuits before isConnected is called.
        return !(conn.getActiveNetworkInfo() == null || !conn
                .getActiveNetworkInfo().isConnected());
    }

    public static void handleNoInternet(Context context) {
        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        bld.setMessage("Please fix your internet connection and try again.");
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
}
