/*
 * Stand-in for the AppBrain ad service, which is not served here. It keeps the calls the game
 * makes and shows no ad.
 */
package com.appbrain;

import android.content.Context;

public class AppBrain {

    private static final Ads ADS = new Ads();

    public static void initApp(Context context) {
    }

    public static void init(Context context) {
    }

    public static Ads getAds() {
        return ADS;
    }

    /**
     * Interstitial calls: no ad is shown, so each returns false.
     */
    public static class Ads {
        public boolean showInterstitial(Context context) {
            return false;
        }

        public boolean maybeShowInterstitial(Context context) {
            return false;
        }
    }
}
