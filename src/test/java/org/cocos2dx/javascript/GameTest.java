package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the launcher as Android does and drives ClientFunction as the game's scripts do. The
 * project keeps its view locks in static fields, so each test frees them as the scripts would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    @After
    public void freeOverlays() {
        ClientFunction.infoViewDismiss();
        ClientFunction.bannerViewDismiss();
        ClientFunction.interLock = false;
    }

    static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(100);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The game view, the splash container, then the overlays in the order they were shown. */
    static ViewGroup content(AppActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static List<String> scriptLines() {
        return logged("evalString");
    }

    static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
