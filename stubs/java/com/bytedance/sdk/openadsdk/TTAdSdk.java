package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's entry point (the SDK is not served here): init sets up the one
 * manager that getAdManager hands out.
 */
public class TTAdSdk {
    private static TTAdManager sAdManager;

    public static void init(Context context, String appId) {
        Log.i("TTAdSdk", "set up for app " + appId);
        sAdManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
