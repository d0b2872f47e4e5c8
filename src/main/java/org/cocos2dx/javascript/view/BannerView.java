/*
 * Shows the banner ad view held by NativeBannerAd inside an inflated overlay. The constructor
 * moves the ad into the frame and asks for the next one; show attaches the overlay to a host
 * group, and the static onDismiss clears the ad and detaches the overlay. Both view fields are
 * static, so each new BannerView replaces the overlay that onDismiss removes.
 */
package org.cocos2dx.javascript.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.building.fight.R;

import org.cocos2dx.javascript.advert.NativeBannerAd;

public class BannerView {
    Context mContext;
    FrameLayout bigGoldAd;
    static View contentView;
    static ViewGroup viewGroup;

    public BannerView(Context context) {
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.banner_view, null, false);
        bigGoldAd = contentView.findViewById(R.id.fl_ad);
        bigGoldAd.removeAllViews();
        if (NativeBannerAd.bannerAdView != null) {
            bigGoldAd.addView(NativeBannerAd.bannerAdView);
            // A replacement is requested at once, since the current ad view now belongs to this
            // overlay.
            NativeBannerAd.loadNextBannerAd(360, 0);
        } else {
            Toast.makeText(mContext, "广告加载失败", Toast.LENGTH_SHORT).show();
        }
        contentView.setOnKeyListener(new View.OnKeyListener() {//只需键盘监听时，需要设置focusable属性
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back events are consumed so they stop at this view; other keys pass on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void show(ViewGroup vg) {
        viewGroup = vg;
        viewGroup.addView(contentView);
    }

    /**
     * Works without an instance. The null check covers a dismiss before any show, and clear runs
     * either way.
     */
    public static void onDismiss() {
        NativeBannerAd.clear();
        if (null != viewGroup) {
            viewGroup.removeView(contentView);
            viewGroup = null;
            contentView = null;
        }
    }
}
