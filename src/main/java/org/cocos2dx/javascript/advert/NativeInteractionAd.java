/*
 * Loads Pangle interstitial express ads and alternates them between two static slots, toggled by
 * now_inter_state_load. Each ad is rendered asynchronously and interactionAdView receives its view
 * in onRenderSuccess. A load error sets interactionAdView to null, and an empty result changes
 * nothing. clear destroys the slot the next load will fill, so the most recent interstitial is
 * kept. Progress is logged at each render and clear step under the same tag.
 */
package org.cocos2dx.javascript.advert;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.utils.Constant;

public class NativeInteractionAd {


    /**
     * 穿山甲广告接口
     */
    private static TTAdNative mTTAdNative;
    /**
     * The two alternating slots. now_inter_state_load is 0 when the next ad goes into
     * mTTAd_o_inter and 1 when it goes into mTTAd_t_inter.
     */
    private static TTNativeExpressAd mTTAd_o_inter;
    private static TTNativeExpressAd mTTAd_t_inter;

    /**
     * The rendered interstitial view, available only after onRenderSuccess. It is null after a
     * load error.
     */
    public static View interactionAdView;
    private static int now_inter_state_load = 0;
    private static boolean mHasShowDownloadActive = false;

    // 加载下一个插屏广告位
    public static void loadNextInterExpressAd(final int width, final int height) {
        // TTAdNative，用于以代码方式请求创建广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(BaseApplication.sAppContext);
        // Requests one ad sized to the given width and height, with a square accepted image size
        // unlike the banner and feed loaders. mTTAdNative is recreated on each call.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constant.InteractionCode) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(600, 600)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                interactionAdView = null;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Nothing to render. The slot toggle keeps its value.
                if (list == null || list.size() == 0) {
                    return;
                }

                // Sequence from 0: the first ad is stored in mTTAd_o_inter and logged as one, the
                // second in mTTAd_t_inter and logged as two, and the third goes back to the first
                // slot.
                if(now_inter_state_load == 0){
                    now_inter_state_load = 1;
                    mTTAd_o_inter = list.get(0);
                    bindAdListener(mTTAd_o_inter);

                    mTTAd_o_inter.render();
                    Log.e("xxxxx","渲染 one");
                }else{
                    now_inter_state_load = 0;
                    mTTAd_t_inter = list.get(0);
                    bindAdListener(mTTAd_t_inter);

                    mTTAd_t_inter.render();
                    Log.e("xxxxx","渲染 two");
                }


            }
        });
    }

    private static void bindAdListener(TTNativeExpressAd ad) {
        // This listener type adds onAdDismiss to the render and click callbacks. Dismissal does
        // nothing here, so interactionAdView keeps its view after the ad closes.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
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
                Log.e("xxxxx","inter 渲染成功");
                interactionAdView = null;
                // Replaces the published interstitial view with the latest one rendered.
                interactionAdView = view;
            }

            @Override
            public void onAdDismiss() {

            }
        });


        // Only ads whose getInteractionType() returns 4 also receive download callbacks.
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Set on the first download progress event and never reset in this class.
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
     * Destroys the slot opposite the newest ad. After two loads the state is 0, so mTTAd_o_inter
     * is destroyed and one is logged. The log line runs even when that slot is still null.
     */
    public static void clear() {
        if(now_inter_state_load == 0){
            if(mTTAd_o_inter != null){
                mTTAd_o_inter.destroy();
            }
            Log.e("xxxxx","关闭 one");
        }else{

            if(mTTAd_t_inter != null){
                mTTAd_t_inter.destroy();
            }
            Log.e("xxxxx","关闭 two");
        }

    }
}
