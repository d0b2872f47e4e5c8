/*
 * In this stub, each load answers on the main thread with a locally built coloured TextView ad, or
 * with onError(-1) when the slot has no code id, unlike the real SDK, which requests its ads over
 * the network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's loader (the SDK is not served here). Every load answers later on the
 * main thread: a slot with no code id gets onError, any other slot one placeholder ad.
 */
public class TTAdNative {
    private static final int ERROR_NO_CODE_ID = -1;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, "Info-flow ad", 0xFF0277BD);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, "Banner ad", 0xFF2E7D32);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener, "Interstitial ad", 0xFF6A1B9A);
    }

    private void loadExpressAd(AdSlot adSlot, NativeExpressAdListener listener, String kind, int color) {
        mainHandler.post(() -> {
            if (hasNoCodeId(adSlot)) {
                listener.onError(ERROR_NO_CODE_ID, "no code id");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot, kind, color)));
            }
        });
    }

    /**
     * The stand-in answers at once, well inside any timeout, so it never calls onTimeout.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        mainHandler.post(() -> {
            if (hasNoCodeId(adSlot)) {
                listener.onError(ERROR_NO_CODE_ID, "no code id");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mainHandler.post(() -> {
            if (hasNoCodeId(adSlot)) {
                listener.onError(ERROR_NO_CODE_ID, "no code id");
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            }
        });
    }

    private static boolean hasNoCodeId(AdSlot adSlot) {
        return adSlot.codeId == null || adSlot.codeId.isEmpty();
    }

    /**
     * One solid block with a word saying what it stands for.
     */
    static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setMinHeight((int) (80 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
