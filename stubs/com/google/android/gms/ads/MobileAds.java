// Stand-in for Google Mobile Ads (not served here): the app's ad calls run, and no ad is ever found.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static RequestConfiguration configuration;

    /**
     * Does nothing here; Mobile Ads starts the SDK.
     */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }
}
