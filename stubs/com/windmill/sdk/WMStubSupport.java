// Stand-in for the Sigmob WindMill ad SDK: helpers shared by the ad kinds.
package com.windmill.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

    // Posts the steps in order while a full screen block covers the activity; the block goes before the last step.
    public static void playThrough(Activity host, String text, int color, Runnable onClick, Runnable... steps) {
        View[] view = new View[1];
        post(() -> {
            if (host == null) {
                return;
            }
            view[0] = block(host, text, color);
            view[0].setOnClickListener(v -> post(onClick));
            host.addContentView(view[0], new ViewGroup.LayoutParams(-1, -1));
        });
        for (int i = 0; i < steps.length; i++) {
            if (i == steps.length - 1) {
                post(() -> remove(view[0]));
            }
            post(steps[i]);
        }
    }

    public static void remove(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
