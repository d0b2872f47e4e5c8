/*
 * Checks the first-run guide dialog, the settings screen and the two text screens by clicking
 * their views by id. Where a click opens another screen, the test reads the intent that
 * Robolectric recorded instead of running that screen; where a click closes one, it checks
 * isFinishing or isShowing.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.building.fight.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.cocos2dx.javascript.activity.PrivacyStatementActivity;
import org.cocos2dx.javascript.activity.SetActivity;
import org.cocos2dx.javascript.activity.UserDealActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends GameTest {

    private static String nextScreen(Activity activity) {
        // Takes the next started intent off the activity's record; if nothing was started it is
        // null and this throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guideAgreeIsStoredSoTheNextLaunchShowsNoGuide() {
        start();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.tv_agree).performClick();
        assertFalse(guide.isShowing());

        start();
        // The shown-dialogs list counts every dialog in this test, so a size of 1 means the second
        // launch showed no guide.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void guideDisagreeFinishesTheGameAndItsLinksOpenTheInfoScreens() {
        AppActivity activity = start();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.tv_privacy).performClick();
        assertEquals(PrivacyStatementActivity.class.getName(), nextScreen(activity));
        guide.findViewById(R.id.tv_deal).performClick();
        assertEquals(UserDealActivity.class.getName(), nextScreen(activity));

        guide.findViewById(R.id.tv_unagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideClosesOnBackButNotOnATouchOutside() {
        start();
        Dialog guide = ShadowDialog.getLatestDialog();
        // A touch outside leaves the guide open, while a back press and its release close it.
        guide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(guide.isShowing());

        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(guide.isShowing());
    }

    @Test
    public void settingsRowsOpenTheInfoScreensAndBackClosesIt() {
        AppActivity game = start();
        ClientFunction.openSet();
        assertEquals(SetActivity.class.getName(), nextScreen(game));

        // pause() after setup makes the analytics calls log both a session start and a session end
        // for this screen under the MobclickAgent tag.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().pause().get();
        set.findViewById(R.id.yinsi_btn).performClick();
        assertEquals(PrivacyStatementActivity.class.getName(), nextScreen(set));
        set.findViewById(R.id.yonghu_btn).performClick();
        assertEquals(UserDealActivity.class.getName(), nextScreen(set));
        assertEquals(Arrays.asList("session start SetActivity", "session end SetActivity"), logged("MobclickAgent"));

        set.findViewById(R.id.btn_back).performClick();
        assertTrue(set.isFinishing());
    }

    @Test
    public void infoScreensShowTheirTextAndBackReturns() {
        Class<?>[] screens = {PrivacyStatementActivity.class, UserDealActivity.class};
        int[] texts = {R.string.privacy_text, R.string.deal_text};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            ArrayList<View> shown = new ArrayList<>();
            // Exactly one view shows the screen's own text string, which checks that each class
            // shows the layout its getLayoutId returns.
            screen.getWindow().getDecorView().findViewsWithText(shown, screen.getString(texts[i]), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, shown.size());
            screen.findViewById(R.id.btn_back).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
