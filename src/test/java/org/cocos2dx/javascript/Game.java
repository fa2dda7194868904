package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app on Robolectric and reads what reached the game's scripts. */
final class Game {
    private Game() {
    }

    static AppActivity start() {
        // setup() takes the activity through create, start and resume, so the work of onCreate is
        // done when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what waits on the main thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts that reached evalString, in order. */
    static List<String> answers() {
        // Idles first, so answers posted to the main thread are counted too.
        idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The last answer, once as many as count have come (the helpers' timers wait 2.5 s). */
    static String awaitAnswer(int count) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart. That is about 5 s, twice the helpers' 2.5 s wait.
        for (int i = 0; i < 100 && answers().size() < count; i++) {
            Thread.sleep(50);
        }
        List<String> scripts = answers();
        // Gives null when fewer than count answers have come; count starts at 1.
        return scripts.size() < count ? null : scripts.get(count - 1);
    }
}
