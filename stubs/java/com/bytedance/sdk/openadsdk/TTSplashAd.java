/*
 * Never answers onAdShow or onAdClicked, and any tap on the view skips, unlike the ad SDK, which
 * reports the ad's display and clicks and skips only through its skip control.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's splash ad: once its view is on the screen it counts down three
 * seconds, then answers onAdTimeOver; a tap on it answers onAdSkip.
 */
public class TTSplashAd {
    private static final int COUNTDOWN_SECONDS = 3;

    private final TextView splashView;
    private AdInteractionListener listener;
    private int secondsLeft = COUNTDOWN_SECONDS;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft == 0) {
                listener.onAdTimeOver();
                return;
            }
            splashView.setText("Splash ad " + secondsLeft + " s, tap to skip");
            secondsLeft--;
            splashView.postDelayed(this, 1000);
        }
    };

    TTSplashAd(Context context) {
        splashView = TTAdNative.placeholder(context, "Splash ad", 0xFF283593);
        splashView.setOnClickListener(v -> {
            splashView.removeCallbacks(countdown);
            listener.onAdSkip();
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                countdown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(countdown);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
