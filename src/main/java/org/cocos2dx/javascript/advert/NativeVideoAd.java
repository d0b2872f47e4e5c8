/*
 * Loads and shows rewarded video ads through the ad SDK and reports the result back to the game
 * script. loadAndShowVideoAd must run first, because it stores the host activity and creates the
 * TTAdNative that loadAd uses. showVideoAd plays a held ad and preloads the next one, or marks a
 * show as pending and starts a load. The load listener stores the ad, and the cached callback
 * replays the pending show. When the ad closes, or a pending load fails,
 * ClientFunction.sendVideoSeeState receives the videotype of the latest showVideoAd call.
 */
package org.cocos2dx.javascript.advert;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.ClientFunction;
import org.cocos2dx.javascript.utils.Constant;

public class NativeVideoAd {
    /**
     * Host activity passed to showRewardVideoAd, set by loadAndShowVideoAd.
     */
    public static Activity mActivity;
    private static TTAdNative mTTAdNative;
    /**
     * The single preloaded ad, or null when none is held. onRewardVideoAdLoad sets it and
     * showVideoAd clears it once shown, so the same object is not shown twice.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Caller's tag from the latest showVideoAd call. It is passed back unchanged to
     * sendVideoSeeState and reused when a pending show is replayed.
     */
    private static int videotype;
    /**
     * Set to complete by onVideoComplete and to skipped by onSkippedVideo, then read in onAdClose;
     * every loaded ad's listener shares it.
     */
    private static String callStrStatus = "errer";
    /**
     * True while a show was requested but no ad was held. onRewardVideoCached or onError consumes
     * it.
     */
    public static boolean showType = false;

    //激励视频广告
    public static void loadAndShowVideoAd(String rewardVideoCode, Activity activity) {
        mActivity = activity;
        // Built from the application context, not the activity. loadAd dereferences this field, so
        // calling showVideoAd before this method throws a NullPointerException.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(BaseApplication.sAppContext);
        // Only starts a load. Nothing is shown unless showType is already set, in which case
        // onRewardVideoCached plays the ad.
        loadAd(rewardVideoCode, 1);
    }

    public static void showVideoAd(int what) {
        videotype = what;
        if (null != mttRewardVideoAd) {
            //在获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(mActivity);
            // Dropping the reference stops a later showVideoAd call from replaying this ad and
            // leaves room for the preload below to store a fresh one.
            mttRewardVideoAd = null;
            loadAd(Constant.RewardVideoCode, 1);
        } else {
            // No ad is ready, so the show is deferred. Example: showVideoAd(3) sets showType and
            // the load stores the ad; onRewardVideoCached then clears the flag and calls
            // showVideoAd(3), which now takes the branch above.
            showType = true;
            loadAd(Constant.RewardVideoCode, 1);
        }
    }

    /**
     * Requests one rewarded ad for the given slot id, and every call in this class passes
     * orientation 1. The result arrives only through the listener callbacks, which fill
     * mttRewardVideoAd and may complete a pending show.
     */
    private static void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("奖励名称") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID("") //用户id
                .setOrientation(orientation) //设置横竖屏
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A failed load ends a pending show: the script gets its state, as on a close.
            @Override
            public void onError(int code, String message) {
                if (showType) {
                    showType = false;
                    ClientFunction.sendVideoSeeState(videotype);
                }
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                if (showType) {
                    // Cleared before the nested call, so the reload inside showVideoAd does not
                    // trigger a second show when its ad caches.
                    showType = false;
                    showVideoAd(videotype);
                }
            }

            //视频广告素材加载到，如title,视频url等,不一定有缓存和播放
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Replaces any ad already held; listeners are attached to each new ad object.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    //广告展示
                    public void onAdShow() {
                    }

                    //广告下载条点击
                    @Override
                    public void onAdVideoBarClick() {
                    }

                    //广告关闭
                    @Override
                    public void onAdClose() {
                        if (callStrStatus.equals("complete")) {
                            if (videotype == 3) {
                            } else if (videotype == 4) {
                            }
                        }
                        // Runs on every close, whatever callStrStatus holds.
                        ClientFunction.sendVideoSeeState(videotype);
                    }

                    //广告播放完毕
                    @Override
                    public void onVideoComplete() {
                        callStrStatus = "complete";
                    }

                    //广告播放出错
                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    //用户点击跳过
                    @Override
                    public void onSkippedVideo() {
                        callStrStatus = "skipped";
                    }

                });
                // Download progress for app-install ads is received but not acted on.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
        });
    }
}
