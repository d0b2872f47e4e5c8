package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.activity.SetActivity;
import org.cocos2dx.javascript.advert.NativeBannerAd;
import org.cocos2dx.javascript.advert.NativeExpressAd;
import org.cocos2dx.javascript.advert.NativeInteractionAd;
import org.cocos2dx.javascript.advert.NativeSplashAd;
import org.cocos2dx.javascript.advert.NativeVideoAd;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.javascript.view.GuideDialog;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher. It hands itself to ClientFunction, shows the guide dialog on first run, the splash
 * ad over the game view, and preloads the ads that the script calls show later.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClientFunction.setmActivity(this);

        if ((boolean) SPUtils.get(this, "ISFIRST", true)) {
            new GuideDialog(this).show();
        }

        // The splash container is added after the game view, so the splash ad covers it.
        FrameLayout splashContainer = new FrameLayout(this);
        addContentView(splashContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        NativeSplashAd.loadSplashAd(splashContainer);

        NativeExpressAd.loadNextExpressAd(360, 0);
        NativeBannerAd.loadNextBannerAd(360, 0);
        NativeInteractionAd.loadNextInterExpressAd(360, 0);
        NativeVideoAd.loadAndShowVideoAd(Constant.RewardVideoCode, this);
    }

    public void toSetView() {
        startActivity(new Intent(this, SetActivity.class));
    }
}
