package com.callano.cydr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: the game's screen, the script calls that reached the engine, taps. */
final class Host {
    static AppActivity game;
    static RelativeLayout layout;

    /** Starts the game's activity with an empty layout for the ads, as the game would give. */
    static void startGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        layout = new RelativeLayout(game);
        game.setContentView(layout);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due now, then what falls due within the next ms. */
    static void idleFor(long ms) {
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The scripts handed to the engine's bridge, in order. */
    static List<String> scripts() {
        return messages("CocosBridge");
    }

    static List<String> messages(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** The view whose text is exactly the given word, or null. */
    static TextView find(View root, String word) {
        if (root instanceof TextView && word.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View root, String word) {
        find(root, word).performClick();
        idle();
    }

    private Host() {
    }
}
