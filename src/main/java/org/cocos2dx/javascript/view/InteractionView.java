/*
 * Shows the interstitial ad view held by NativeInteractionAd in an overlay with a close button.
 * The constructor moves the ad into the frame and requests the next one, and show attaches the
 * overlay to a host group. Closing goes through the static onDismiss, which clears the ad and
 * detaches the overlay; the close button also resets ClientFunction.interLock.
 */
package org.cocos2dx.javascript.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.building.fight.R;

import org.cocos2dx.javascript.ClientFunction;
import org.cocos2dx.javascript.advert.NativeInteractionAd;

public class InteractionView {
    Context mContext;
    FrameLayout bigGoldAd;
    static View interView;
    static ViewGroup iviewGroup;
    ImageView closeBtn;

    public InteractionView(Context context) {
        mContext = context;
        interView = LayoutInflater.from(context).inflate(R.layout.interad_view, null, false);
        closeBtn = interView.findViewById(R.id.close_inter_view);
        bigGoldAd = interView.findViewById(R.id.fl_ad);
        bigGoldAd.removeAllViews();
        if (NativeInteractionAd.interactionAdView != null) {
            bigGoldAd.addView(NativeInteractionAd.interactionAdView);
            // Requested at once, because the held ad view is now attached to this overlay.
            NativeInteractionAd.loadNextInterExpressAd(360, 0);
        } else {
            Toast.makeText(mContext, "广告加载失败", Toast.LENGTH_SHORT).show();
        }
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss();
                // Reset after the overlay is gone; a direct onDismiss call from elsewhere leaves
                // interLock unchanged.
                ClientFunction.interLock = false;
            }
        });
        interView.setOnKeyListener(new View.OnKeyListener() {//只需键盘监听时，需要设置focusable属性
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed here, so back does not close the overlay; the close button
                // does.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void show(ViewGroup vg) {
        iviewGroup = vg;
        iviewGroup.addView(interView);
    }

    public static void onDismiss() {
        NativeInteractionAd.clear();
        if (null != iviewGroup) {
            iviewGroup.removeView(interView);
            iviewGroup = null;
            interView = null;
        }
    }


}
