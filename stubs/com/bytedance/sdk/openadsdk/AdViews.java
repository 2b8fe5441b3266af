// Stand-in for the Pangle ad SDK: shared view building and main-looper posting.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

final class AdViews {
    static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    static final MediationAdEcpmInfo ECPM = new MediationAdEcpmInfo() {
        @Override
        public String getEcpm() {
            return "12.50";
        }

        @Override
        public String getSdkName() {
            return "pangle";
        }
    };

    private AdViews() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A coloured block showing word, with an optional small mark at its top end; taps post onTap / onMark. */
    static FrameLayout block(Context c, String word, int color, String mark, Runnable onTap, Runnable onMark) {
        FrameLayout root = new FrameLayout(c);
        TextView body = text(c, word, color, 20);
        body.setGravity(Gravity.CENTER);
        body.setMinHeight(dp(c, 60));
        body.setOnClickListener(v -> post(onTap));
        root.addView(body, new FrameLayout.LayoutParams(MATCH, MATCH));
        if (mark != null) {
            TextView m = text(c, mark, 0x99000000, 14);
            m.setOnClickListener(v -> post(onMark));
            root.addView(m, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    private static TextView text(Context c, String s, int color, int sp) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(0xFFFFFFFF);
        t.setTextSize(sp);
        t.setBackgroundColor(color);
        int p = dp(c, 8);
        t.setPadding(p, p, p, p);
        return t;
    }

    /** Sizes a view to w x h pixels, or full width / wrapped height when a size is not given. */
    static void size(View v, int w, int h) {
        v.setLayoutParams(new ViewGroup.LayoutParams(w > 0 ? w : MATCH, h > 0 ? h : WRAP));
    }

    /** Posts r the first time v is attached to a window. */
    static void onceAttached(View v, Runnable r) {
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    static int dp(Context c, int dp) {
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }
}
