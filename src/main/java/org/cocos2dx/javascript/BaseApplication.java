package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import org.cocos2dx.javascript.advert.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.Constant;

/**
 * The manifest's application. sAppContext is the context that the ad loaders create their
 * TTAdNative with.
 */
public class BaseApplication extends Application {
    public static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        //穿山甲广告SDK初始化
        TTAdManagerHolder.init(this, Constant.APPID_AD);
    }
}
