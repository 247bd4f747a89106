/*
 * Sets up the whole application process before any screen runs. onCreate records the first-launch
 * time once in private preferences, starts a StartupThread with this application, and registers
 * two test device IDs with the Mobile Ads SDK. attachBaseContext installs MultiDex first.
 * isNetworkConnected can be called from anywhere holding this context to check for a live
 * connection.
 */
package com.obdarel.eazytype.tamil.free.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Application;

import androidx.multidex.MultiDex;

import startup.StartupThread;

public class AppContext extends Application {

    /**
     * Static, so one buffer is shared by the whole process and outlives any single screen;
     * StringBuffer synchronizes its methods, so threads can append to it.
     */
    public static final StringBuffer buffer = new StringBuffer();
    public AdView adsManager;

    public AppContext() {
        new ArrayList<>();
    }

    /**
     * True only when there is an active network and it reports connected; with no active network
     * (for example airplane mode) getActiveNetworkInfo returns null and this returns false.
     */
    public final boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo;
        // Below API 23 the active network is queried the same way, so this method reports it on
        // those devices.
        if (Build.VERSION.SDK_INT >= 23) {
            activeNetworkInfo = ((ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
        } else {
            activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        return activeNetworkInfo != null &&
                activeNetworkInfo.isConnected();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super.attachBaseContext, because installing the extra dex files needs the
        // base context, and must happen before classes from those files are loaded.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences pref = this.getSharedPreferences("AdHandlerPref", MODE_PRIVATE);
        long time = pref.getLong("app_install_time", -1);
        // -1 marks "never stored", so only the first launch writes the time; every later launch
        // finds the saved value and leaves it unchanged.
        if (time == -1) {
            long installTime = System.currentTimeMillis();
            pref.edit().putLong("app_install_time", installTime).apply();
        }

        new StartupThread(this, this).start();
        ArrayList<String> testDevices = new ArrayList<>();
        String testDeviceId1 = "B4D439B40CB8DC1EDBB5E34FDB0BA441";
        String testDeviceId2 = "405EE17706C22CED303A2FA400D2C3B8";
        final List<String> testDevicesList = Arrays.asList(testDeviceId1, testDeviceId2);
        testDevices.clear();
        if (testDevicesList != null) {
            testDevices.addAll(testDevicesList);
        }
        // Ad requests from devices with these IDs are served as test ads by the SDK.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());

    }

    @Override
    public final void onTerminate() {
        super.onTerminate();

    }

}
