/*
 * Requests Pangle banner express ads one at a time. Each loaded ad is stored alternately in one of
 * two slots and rendered asynchronously. No value is returned: bannerAdView receives the rendered
 * view in onRenderSuccess and is set to null on a load error, so callers read it later. clear
 * destroys the ad in the older slot and keeps the newest one. All state is static, so there is a
 * single banner pipeline per process.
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

public class NativeBannerAd {


    /**
     * 穿山甲广告接口
     */
    private static TTAdNative mTTAdNative;
    /**
     * The two slots that loads alternate between. now_state_load picks the slot the next load
     * fills: 0 means mTTAd_o and 1 means mTTAd_t.
     */
    private static TTNativeExpressAd mTTAd_o;
    private static TTNativeExpressAd mTTAd_t;

    /**
     * The latest successfully rendered banner view, or null after a load error. It is set
     * asynchronously, so right after loadNextBannerAd it still holds the previous view.
     */
    public static View bannerAdView;
    private static int now_state_load = 0;
    private static boolean mHasShowDownloadActive = false;

    // 加载下一个banner的广告位
    public static void loadNextBannerAd(final int width, final int height) {
        // TTAdNative，用于以代码方式请求创建广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(BaseApplication.sAppContext);
        // mTTAdNative is rebuilt from the application context on every call. Exactly one ad is
        // requested, and width and height set the size the express view is rendered to.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constant.BannerCode) //广告位id
                .setSupportDeepLink(true)

                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                bannerAdView = null;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result leaves the slot toggle and bannerAdView unchanged.
                if (list == null || list.size() == 0) {
                    return;
                }

                // Starting from 0: the first load fills mTTAd_o and sets the state to 1, the
                // second fills mTTAd_t and sets it to 0, and the third overwrites mTTAd_o. The
                // listener is bound before render so onRenderSuccess is received.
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
                bannerAdView = null;
                // Replaces the published view. The earlier banner's view is not removed from any
                // parent here.
                bannerAdView = view;
            }
        });

        // A download listener is attached only when getInteractionType() returns 4. All other ads
        // stop here.
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Becomes true on the first download progress event and is never reset in this
                // class.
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
     * Destroys the slot the next load will overwrite. After two loads the state is 0, so the older
     * mTTAd_o is destroyed and the newest mTTAd_t survives. After one load the state is 1 and
     * mTTAd_t is still null, so nothing happens.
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
