/*
 * Shows a Pangle splash ad inside a caller-supplied container. loadSplashAd stores the container,
 * builds the ad client and requests the ad with a 3000 ms timeout. On success the splash view is
 * added to the container. On a load error, a timeout, a skip or the countdown ending, clear
 * removes the view and sendSplashLoadState tells the script the splash phase is over. Container
 * and view are static, so one splash is handled at a time.
 */
package org.cocos2dx.javascript.advert;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.ClientFunction;
import org.cocos2dx.javascript.utils.Constant;

public class NativeSplashAd {
    /**
     * Milliseconds passed to loadSplashAd as the request timeout. If no ad arrives in time,
     * onTimeout fires.
     */
    private static final int AD_TIME_OUT = 3000;


    /**
     * The container given to loadSplashAd. clear removes the splash view from it, so it must be
     * set before any callback fires.
     */
    private static ViewGroup mviewGroup;
    private static TTAdNative mTTAdNative;

    /**
     * The splash view currently added to mviewGroup. It stays null until an ad loads.
     */
    private static View view;


    /**
     * Entry point. It must be called on the UI thread, because the success callback adds a view to
     * vGroup.
     */
    public static void loadSplashAd(ViewGroup vGroup) {
        mviewGroup = vGroup;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(BaseApplication.sAppContext);
        loadStartSplashAd(Constant.NativeSplashCode);
    }


    private static void loadStartSplashAd(String codeId) {

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告，加载成功后把开屏视图加入容器
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("xxxxx", "开屏广告请求失败");
                // No view was added yet, so clear finds view null and removes nothing. The script
                // is still notified so the game can continue.
                clear();
                ClientFunction.sendSplashLoadState();
            }
            @Override
            public void onTimeout() {
                Log.d("xxxxx", "开屏广告请求超时");
                clear();
                ClientFunction.sendSplashLoadState();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("xxxxx", "开屏广告请求成功");
                // A null ad leaves the container untouched and sends no state to the script.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                view = ad.getSplashView();
                // The view is added before the interaction listener is set, so it is on screen as
                // soon as the ad loads.
                mviewGroup.addView(view);


                //设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("xxxx", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("xxxx", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("xxxx", "onAdSkip");
                        // Skip and countdown end are both treated as finished: the view is removed
                        // and the script is notified, the same as on failure.
                        clear();
                        ClientFunction.sendSplashLoadState();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("xxxx", "onAdTimeOver");
                        clear();
                        ClientFunction.sendSplashLoadState();
                    }
                });
            }



        }, AD_TIME_OUT);
    }


    /**
     * Removes the splash view only if one was loaded. view keeps its reference afterwards.
     */
    public static void clear(){
        if(view!= null){
            mviewGroup.removeView(view);
        }

    }

}
