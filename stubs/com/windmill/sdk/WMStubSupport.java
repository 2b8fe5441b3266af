// Stand-in for the Sigmob WindMill ad SDK: helpers shared by the ad kinds.
package com.windmill.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class WMStubSupport {
    public static final int REWARD = 1, SPLASH = 2, INTERSTITIAL = 4;

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    // Null when the id is usable, else the error a load reports.
    public static WindMillError checkId(String id) {
        return id == null || id.isEmpty() ? new WindMillError(600100, "placement id is empty") : null;
    }

    // A solid coloured block with white text.
    public static TextView block(Context context, String text, int color) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(0xFFFFFFFF);
        v.setTextSize(20);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(color);
        return v;
    }

    // Runs the first step while a full screen block covers the activity, and the others videoMs later; the blocks go
    // before the last step. With onSkip, a "Skip" mark ends it early: the blocks go, the later steps are dropped and
    // onSkip runs instead.
    public static void playThrough(Activity host, String text, int color, long videoMs, Runnable onClick,
            Runnable onSkip, Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        View[] views = new View[2];
        Runnable rest = () -> {
            for (int i = 1; i < steps.length; i++) {
                if (i == steps.length - 1) {
                    remove(views[0]);
                    remove(views[1]);
                }
                steps[i].run();
            }
        };
        post(() -> {
            if (host != null) {
                views[0] = block(host, text, color);
                views[0].setOnClickListener(v -> post(onClick));
                host.addContentView(views[0], new ViewGroup.LayoutParams(-1, -1));
                if (onSkip != null) {
                    views[1] = block(host, "Skip", 0x99000000);
                    views[1].setOnClickListener(v -> post(() -> {
                        handler.removeCallbacks(rest);
                        remove(views[0]);
                        remove(views[1]);
                        onSkip.run();
                    }));
                    host.addContentView(views[1], new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                }
            }
            steps[0].run();
            handler.postDelayed(rest, videoMs);
        });
    }

    public static void remove(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
