/*
 * Keeps a stack of Robolectric activity controllers, with the screen in front on top, and replays
 * the requested calls against it. After each step, report lets time pass and then handles every
 * activity that was started: screens of this app are built and pushed, while other intents are
 * only printed. It pops finished screens and resumes the one below, and prints only the script
 * lines and toasts that are new since the last report, using the two counters.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example: plays the engine's part. It starts the launcher as Android does, then takes
 * each step of -Dcalls (comma-separated): a ClientFunction method as the game's scripts call it
 * ("openBannerView", "showVideoAd:2"), or "tap:ID" on the screen on top. After each step it lets
 * six seconds pass and prints what reached the scripts and what is on the screen.
 * Run: mvn -q test -Dtest=Play -Dcalls="tap:tv_agree,openInfoView"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    /**
     * Used to resolve the launch intent, to look up view ids by name and to collect started
     * intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each controller is kept so that its lifecycle can be driven later: paused when covered, and
     * restarted or destroyed when the screen above it finishes.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int scriptLinesSeen;
    private int toastsSeen;

    @Test
    public void play() throws Exception {
        // Echoes every log line as it happens, including the script calls and the ad loader's
        // output.
        ShadowLog.stream = System.out;
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        report("start");
        // With no -Dcalls the split gives one empty string, which the isBlank check skips, so only
        // the start report is printed.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (screens.isEmpty()) {
                System.out.println("The game has closed; " + call + " is not run.");
            } else if (!call.isBlank()) {
                take(call.trim());
                report(call.trim());
            }
        }
    }

    private void open(Intent intent) throws Exception {
        if (!screens.isEmpty()) {
            // The screen in front is paused and stopped first, as Android does when a new activity
            // covers it.
            screens.peek().pause().stop();
        }
        // Class.forName throws if the component's class is not found, and asSubclass throws
        // ClassCastException if the class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(screen, intent).setup());
    }

    private void take(String call) throws Exception {
        // "showVideoAd:2" splits to ["showVideoAd", "2"], and "tap:tv_agree" splits to ["tap",
        // "tv_agree"].
        String[] parts = call.split(":");
        if (parts[0].equals("tap")) {
            View view = onScreen(app.getResources().getIdentifier(parts[1], "id", app.getPackageName()));
            if (view == null) {
                System.out.println("No view " + parts[1] + " on the screen.");
            } else {
                view.performClick();
            }
        } else if (parts.length > 1) {
            // A name that has no such int-taking static method throws NoSuchMethodException, and a
            // non-number throws NumberFormatException, either of which ends the run.
            ClientFunction.class.getMethod(parts[0], int.class).invoke(null, Integer.parseInt(parts[1]));
        } else {
            ClientFunction.class.getMethod(parts[0]).invoke(null);
        }
    }

    private View onScreen(int id) {
        // Roots are searched in order, so a view in a showing dialog wins over a view with the
        // same id on the screen beneath it; hidden views are passed over.
        for (View root : roots()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The showing dialog's window first, then the screen on top. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // Only the most recent dialog is looked at.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(screens.peek().get().getWindow().getDecorView());
        return roots;
    }

    private void report(String step) throws Exception {
        // Six seconds of main-looper time let posted ad loads, the splash timing and delayed
        // toasts run before anything is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("== after " + step);
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            // The share chooser's intent has no component, so it is printed together with the
            // intent it wraps instead of being opened.
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                open(started);
            } else {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("  intent for another app: " + started.getAction() + " " + started.getExtras()
                        + (inner == null ? "" : " " + inner.getAction() + " " + inner.getType() + " " + inner.getExtras()));
            }
        }
        // The loop handles several screens finishing at once; each screen is destroyed, and the
        // one it uncovers is restarted and resumed as Android would.
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            if (!screens.isEmpty()) {
                screens.peek().restart().resume();
            }
        }
        List<String> lines = GameTest.scriptLines();
        for (; scriptLinesSeen < lines.size(); scriptLinesSeen++) {
            System.out.println("  script: " + lines.get(scriptLinesSeen));
        }
        // If several toasts appeared since the last report, only the text of the latest one is
        // printed.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (screens.isEmpty()) {
            System.out.println("  screen: none, the game has closed");
            return;
        }
        System.out.println("  screen: " + screens.peek().get().getClass().getSimpleName());
        for (View root : roots()) {
            StringBuilder shown = new StringBuilder();
            describe(root, shown);
            System.out.println("  views:" + shown);
        }
    }

    /** Each shown view with an id of the app's by its id name, and each text that a person reads. */
    private void describe(View view, StringBuilder shown) {
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        // The app's resource ids carry 0x7f in their top byte, so 0x7f0a0012 >>> 24 is 0x7f, while
        // android.R.id.content (0x01020002) gives 0x01 and is left out.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            shown.append(' ').append(app.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            // Newlines become spaces and texts longer than 24 characters are cut to 24 plus an
            // ellipsis, so each root prints on one line.
            shown.append(" \"").append(text.length() > 24 ? text.substring(0, 24) + "…" : text).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
