/*
 * Loads Pangle native express ads, one per call, into two alternating static slots and renders
 * each one asynchronously. expressAdView is the only output: it gets the rendered view on success
 * and is set to null on a load error. clear then destroys whichever slot is older, so the current
 * ad stays alive while a replacement loads. The download listener is attached only for ads with a
 * particular interaction type.
 */
package org.cocos2dx.javascript.advert;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.utils.Constant;

public class NativeExpressAd {


    /**
     * 穿山甲广告接口
     */
    private static TTAdNative mTTAdNative;
    /**
     * Alternating storage for loaded ads. now_state_load is 0 when the next ad goes into mTTAd_o
     * and 1 when it goes into mTTAd_t.
     */
    private static TTNativeExpressAd mTTAd_o;
    private static TTNativeExpressAd mTTAd_t;

    /**
     * Set only from onRenderSuccess and cleared only on a load error. A failed render leaves the
     * previous view in place.
     */
    public static View expressAdView;
    private static int now_state_load = 0;
    private static boolean mHasShowDownloadActive = false;

    // 加载下一个模板广告位
    public static void loadNextExpressAd(final int width, final int height) {
        // TTAdNative，用于以代码方式请求创建广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(BaseApplication.sAppContext);
        // A new TTAdNative is created per call. The width and height passed in become the express
        // view size, and only one ad is requested.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constant.NativeExpressCode) //广告位id
                .setSupportDeepLink(true)

                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                expressAdView = null;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // No ad returned: the toggle is not flipped, so the next successful load fills the
                // same slot.
                if (list == null || list.size() == 0) {
                    return;
                }
                // The slot is flipped before storing. For example, with a state of 1 the ad goes
                // into mTTAd_t and the state becomes 0, so clear will next target mTTAd_o.
                if(now_state_load == 0){
                    now_state_load = 1;
                    mTTAd_o = list.get(0);
                    bindAdListener(mTTAd_o);
                    mTTAd_o.render();
                }else{
                    now_state_load = 0;
                    mTTAd_t = list.get(0);
                    bindAdListener(mTTAd_t);
                    mTTAd_t.render();
                }

            }
        });
    }

    /**
     * Binds render callbacks that publish the view. For ads of interaction type 4 it also binds
     * download callbacks.
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }


            @Override
            public void onRenderSuccess(View view, float width, float height) {
                expressAdView = null;
                // The new view replaces the old reference. Detaching the old view from its parent
                // is left to the caller.
                expressAdView = view;
            }
        });

        // Any ad whose interaction type is not 4 gets no download listener.
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Records that a download started. It only ever changes from false to true.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Destroys the ad the next load would replace. With one load done, the state is 1 and mTTAd_t
     * is still null, so nothing is destroyed. With two loads done, mTTAd_o is destroyed.
     */
    public static void clear() {
        if(now_state_load == 0){
            if(mTTAd_o != null){
                mTTAd_o.destroy();
            }
        }else{
            if(mTTAd_t != null){
                mTTAd_t.destroy();
            }
        }
    }
}
