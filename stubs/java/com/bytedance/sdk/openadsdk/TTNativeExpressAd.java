package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's express ad: render answers with a new placeholder view, and destroy
 * takes that view off its parent.
 */
public class TTNativeExpressAd {
    /**
     * A landing-page ad; 4, an app download, never comes from the stand-in.
     */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final Context context;
    private final AdSlot adSlot;
    private final String kind;
    private final int color;
    private ExpressAdInteractionListener listener;
    private View adView;

    TTNativeExpressAd(Context context, AdSlot adSlot, String kind, int color) {
        this.context = context;
        this.adSlot = adSlot;
        this.kind = kind;
        this.color = color;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // No download starts in the stand-in.
    }

    public void render() {
        adView = TTAdNative.placeholder(context, kind, color);
        listener.onRenderSuccess(adView, adSlot.expressWidth, adSlot.expressHeight);
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
