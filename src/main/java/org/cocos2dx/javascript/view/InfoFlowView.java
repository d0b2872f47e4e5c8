/*
 * Shows the express feed ad held by NativeExpressAd inside an inflated overlay with an animated
 * light strip, positioned by Constant.isShowType. The constructor moves the held ad view into the
 * frame and requests the next one. show attaches the overlay to a host group, and the static
 * onDismiss clears the ad and detaches the overlay. contentView and viewGroup are static, so only
 * the most recent overlay is reachable.
 */
package org.cocos2dx.javascript.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.building.fight.R;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.advert.NativeExpressAd;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.Utils;

public class InfoFlowView {
    Context mContext;
    FrameLayout bigGoldAd;
    ImageView paomaLight;
    static View contentView;
    static ViewGroup viewGroup;

    public InfoFlowView(Context context) {
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.info_flow_view, null, false);
        bigGoldAd = contentView.findViewById(R.id.fl_ad);
        // Requires the frame's layout params to be MarginLayoutParams. isShowType 1 gives the
        // frame a bottom margin of minus 90dp and 2 gives minus 50dp, while any other value keeps
        // the layout's margin. The object is edited before the view is attached, so the offset
        // applies at the first layout.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bigGoldAd.getLayoutParams();
        if (Constant.isShowType == 1) {
            layoutParams.bottomMargin = -Utils.dp2px(90, BaseApplication.sAppContext);
        } else if (Constant.isShowType == 2) {
            layoutParams.bottomMargin = -Utils.dp2px(50, BaseApplication.sAppContext);
        }
        bigGoldAd.removeAllViews();
        if (NativeExpressAd.expressAdView != null) {
            bigGoldAd.addView(NativeExpressAd.expressAdView);
            // The current ad view now belongs to this overlay, so a replacement is requested at
            // once for the next overlay.
            NativeExpressAd.loadNextExpressAd(360, 0);
        } else {
            Toast.makeText(mContext, "广告加载失败", Toast.LENGTH_SHORT).show();
        }
        paomaLight = contentView.findViewById(R.id.paomalight);
        paomaLight.setImageResource(R.drawable.paomalight);
        // The cast requires the paomalight drawable to be an animation list.
        AnimationDrawable animationDrawable = (AnimationDrawable) paomaLight.getDrawable();
        animationDrawable.start();
        contentView.setOnKeyListener(new View.OnKeyListener() {//只需键盘监听时，需要设置focusable属性
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void show(ViewGroup vg) {
        viewGroup = vg;
        viewGroup.addView(contentView);
    }

    public static void onDismiss() {
        NativeExpressAd.clear();
        if (null != viewGroup) {
            viewGroup.removeView(contentView);
            viewGroup = null;
            contentView = null;
        }
    }
}
