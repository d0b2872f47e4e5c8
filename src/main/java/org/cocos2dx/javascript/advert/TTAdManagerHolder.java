package org.cocos2dx.javascript.advert;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets up the ad SDK once, from BaseApplication, and hands its manager to the ad loaders.
 */
public class TTAdManagerHolder {

    public static void init(Context context, String appId) {
        TTAdSdk.init(context, appId);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
