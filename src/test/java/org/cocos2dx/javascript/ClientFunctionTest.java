/*
 * Launches AppActivity through GameTest.start and then calls ClientFunction as the scripts do,
 * covering the splash, the info-flow, banner and interstitial overlays, the reward video and
 * sharing. Results are read from three places: the children of the content view (game view, splash
 * container, then overlays), the script calls logged under evalString, and Robolectric's dialog
 * and toast records. To make a load fail, a test blanks a static Constant code id so the ad loader
 * answers with an error, and it restores the value in a finally block because later tests read the
 * same field.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.building.fight.R;

import java.util.Arrays;

import org.cocos2dx.javascript.advert.NativeBannerAd;
import org.cocos2dx.javascript.advert.NativeExpressAd;
import org.cocos2dx.javascript.advert.NativeInteractionAd;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.javascript.view.GuideDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ClientFunctionTest extends GameTest {

    @Test
    public void startShowsGuideAndSplashPreloadsAdsAndReportsSplashEnd() {
        AppActivity activity = start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Child 0 is the game view and child 1 is the container that AppActivity added over it,
        // which here holds the splash ad.
        ViewGroup splashContainer = (ViewGroup) content(activity).getChildAt(1);
        assertEquals(1, splashContainer.getChildCount());
        assertNotNull(NativeExpressAd.expressAdView);
        assertNotNull(NativeBannerAd.bannerAdView);
        assertNotNull(NativeInteractionAd.interactionAdView);
        assertTrue(scriptLines().isEmpty());

        // start has already idled 100 ms, so by 4100 ms after launch the splash has ended by
        // itself, and the scripts have been told exactly once.
        idle(4000);
        assertEquals(0, splashContainer.getChildCount());
        assertEquals(Arrays.asList("AndroidPull.setSpalshState();"), scriptLines());
    }

    @Test
    public void splashLoadErrorAndSkipAlsoEndIt() {
        String splashCode = Constant.NativeSplashCode;
        // A blank code id makes the splash load fail, and that failure must still clear the
        // container and report the splash as ended.
        Constant.NativeSplashCode = "";
        try {
            AppActivity failed = start();
            assertEquals(0, ((ViewGroup) content(failed).getChildAt(1)).getChildCount());
            assertEquals(Arrays.asList("AndroidPull.setSpalshState();"), scriptLines());
        } finally {
            Constant.NativeSplashCode = splashCode;
        }

        ViewGroup splashContainer = (ViewGroup) content(start()).getChildAt(1);
        splashContainer.getChildAt(0).performClick();
        idle(5000);
        assertEquals(0, splashContainer.getChildCount());
        // There are two lines because the failed launch and the skipped splash each reported once,
        // and the log holds both launches of this test.
        assertEquals(2, scriptLines().size());
    }

    @Test
    public void infoFlowShowsOneAtATimeAndAFreshAdAfterDismiss() {
        ViewGroup content = content(start());
        ClientFunction.openInfoView();
        // The second call must not stack a second overlay, so three children means one info-flow
        // view.
        ClientFunction.openInfoView();
        assertEquals(3, content.getChildCount());
        FrameLayout flAd = content.getChildAt(2).findViewById(R.id.fl_ad);
        View firstAd = flAd.getChildAt(0);
        assertNotNull(firstAd);
        ImageView light = content.getChildAt(2).findViewById(R.id.paomalight);
        assertTrue(((AnimationDrawable) light.getDrawable()).isRunning());

        idle(100);
        ClientFunction.infoViewDismiss();
        assertEquals(2, content.getChildCount());
        ClientFunction.openInfoView();
        flAd = content.getChildAt(2).findViewById(R.id.fl_ad);
        // The reopened view holds a different ad view from the first one, so an ad that has
        // already been shown is not shown again.
        assertNotSame(firstAd, flAd.getChildAt(0));
        assertNotNull(flAd.getChildAt(0));
    }

    @Test
    public void infoFlowShowTypeLowersTheAd() {
        ViewGroup content = content(start());
        float density = content.getResources().getDisplayMetrics().density;
        // Each pair is a show type and the distance in dp that the ad is lowered by, as a negative
        // bottom margin.
        int[][] typeAndDp = {{1, 90}, {2, 50}};
        try {
            for (int[] pair : typeAndDp) {
                Constant.isShowType = pair[0];
                ClientFunction.openInfoView();
                View flAd = content.getChildAt(2).findViewById(R.id.fl_ad);
                // For example, at density 1.5 type 1 expects -Math.round(135.0) = -135 px, and
                // type 2 expects -75 px.
                assertEquals(-Math.round(pair[1] * density),
                        ((ViewGroup.MarginLayoutParams) flAd.getLayoutParams()).bottomMargin);
                ClientFunction.infoViewDismiss();
                idle(100);
            }
        } finally {
            // isShowType is static, so it is put back to 0 for the tests that follow.
            Constant.isShowType = 0;
        }
    }

    @Test
    public void bannerShowsOneAtATimeAndAFreshAdAfterDismiss() {
        ViewGroup content = content(start());
        ClientFunction.openBannerView();
        ClientFunction.openBannerView();
        assertEquals(3, content.getChildCount());
        View firstAd = ((ViewGroup) content.getChildAt(2).findViewById(R.id.fl_ad)).getChildAt(0);
        assertNotNull(firstAd);

        idle(100);
        ClientFunction.bannerViewDismiss();
        assertEquals(2, content.getChildCount());
        ClientFunction.openBannerView();
        View nextAd = ((ViewGroup) content.getChildAt(2).findViewById(R.id.fl_ad)).getChildAt(0);
        assertNotNull(nextAd);
        assertNotSame(firstAd, nextAd);
    }

    @Test
    public void interstitialShowsAfterASecondAndOnlyItsCloseButtonFreesIt() {
        AppActivity activity = start();
        ViewGroup content = content(activity);
        // Half a second after the call, nothing is shown yet.
        ClientFunction.openInterView();
        idle(500);
        assertEquals(2, content.getChildCount());
        ClientFunction.openInterView();
        idle(1000);
        // The overlay appears by 1500 ms after the first call, and the second call made while it
        // waited adds no second overlay.
        assertEquals(3, content.getChildCount());
        View interView = content.getChildAt(2);
        assertNotNull(((ViewGroup) interView.findViewById(R.id.fl_ad)).getChildAt(0));
        // The back key is consumed by the window, and the overlay stays up through the next two
        // seconds.
        assertTrue(activity.getWindow().superDispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        idle(2000);
        assertEquals(3, content.getChildCount());
        interView.findViewById(R.id.close_inter_view).performClick();
        assertEquals(2, content.getChildCount());
        // Once the close button has freed the lock, a new open works again and shows an ad view.
        ClientFunction.openInterView();
        idle(1500);
        assertEquals(3, content.getChildCount());
        assertNotNull(((ViewGroup) content.getChildAt(2).findViewById(R.id.fl_ad)).getChildAt(0));
    }

    @Test
    public void failedAdLoadsLeaveNoAdAndOpeningShowsAToast() {
        String[] codes = {Constant.NativeExpressCode, Constant.BannerCode, Constant.InteractionCode};
        Constant.NativeExpressCode = "";
        Constant.BannerCode = "";
        Constant.InteractionCode = "";
        try {
            ViewGroup content = content(start());
            ClientFunction.openInfoView();
            ClientFunction.openBannerView();
            ClientFunction.openInterView();
            idle(1500);
            // Each open still adds its overlay, giving 2 + 3 children, but with an empty ad frame
            // and one toast per open.
            assertEquals(5, content.getChildCount());
            for (int i = 2; i < 5; i++) {
                assertEquals(0, ((ViewGroup) content.getChildAt(i).findViewById(R.id.fl_ad)).getChildCount());
            }
            assertEquals(3, ShadowToast.shownToastCount());
            assertEquals("广告加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            Constant.NativeExpressCode = codes[0];
            Constant.BannerCode = codes[1];
            Constant.InteractionCode = codes[2];
        }
    }

    @Test
    public void rewardVideoPlaysTheHeldAdOrWaitsForOneAndReportsItsType() {
        start();
        // The ad that AppActivity loaded at launch is played, and its type comes back to the
        // scripts as a quoted string.
        ClientFunction.showVideoAd(1);
        idle(100);
        assertEquals(Arrays.asList("AndroidPull.getVideoSeeState('1');"), scriptLines());

        // The first call plays the ad that was loaded next; the second finds none held and waits.
        ClientFunction.showVideoAd(2);
        ClientFunction.showVideoAd(3);
        idle(100);
        assertEquals(3, ShadowLog.getLogsForTag("TTRewardVideoAd").size());
        assertEquals(3, scriptLines().size());
        assertEquals("AndroidPull.getVideoSeeState('3');", scriptLines().get(2));

        // The held ad plays and the next load fails, so a show with none held is reported at once.
        String rewardCode = Constant.RewardVideoCode;
        Constant.RewardVideoCode = "";
        try {
            ClientFunction.showVideoAd(4);
            idle(100);
            ClientFunction.showVideoAd(5);
            idle(100);
            // get(4) is the fifth script line, the one for type 5.
            assertEquals("AndroidPull.getVideoSeeState('5');", scriptLines().get(4));
        } finally {
            Constant.RewardVideoCode = rewardCode;
        }
    }

    @Test
    public void shareOpensTheChooserAndToastsOnlyTheFirstTime() {
        AppActivity activity = start();
        // shareApp starts a chooser titled "分享" that wraps a text/plain SEND intent whose text is
        // the share content followed by the URL.
        ClientFunction.shareApp();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(Constant.SHARE_CONTENT + Constant.SHARE_URL, send.getStringExtra(Intent.EXTRA_TEXT));

        idle(4000);
        // No toast appears within the first four seconds; by six seconds the retry toast is shown
        // and isshare is stored as true.
        assertNull(ShadowToast.getLatestToast());
        idle(2000);
        assertEquals("请分享到群再试一次", ShadowToast.getTextOfLatestToast());
        assertTrue((boolean) SPUtils.get(activity, "isshare", false));

        ClientFunction.shareApp();
        idle(6000);
        // Because isshare is already set, the second share still opens the chooser but shows no
        // new toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
