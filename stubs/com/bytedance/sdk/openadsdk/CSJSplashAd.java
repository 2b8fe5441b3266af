// Stand-in for the Pangle ad SDK: a splash ad with skip, countdown, click-eye and card.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);
        void onSplashClickEyeClose();
        void onSplashClickEyeClick();
    }

    public interface SplashCardListener {
        void onSplashCardReadyToShow(CSJSplashAd ad);
        void onSplashCardClose();
    }

    private final Context context;
    private final String codeId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countdown = () -> close(2);
    private final View splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener eyeListener;
    private SplashCardListener cardListener;
    private boolean closed;

    CSJSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
        // The splash view here is a coloured text block with a Skip mark, not a rendered creative
        // from the SDK.
        splashView = AdViews.block(context, "Splash ad " + codeId, 0xFF283593, "Skip", () -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        }, () -> close(1));
        splashView.setLayoutParams(new ViewGroup.LayoutParams(AdViews.MATCH, AdViews.MATCH));
        AdViews.onceAttached(splashView, () -> {
            if (!closed && listener != null) {
                listener.onSplashAdShow(this);
            }
            if (!closed) {
                handler.postDelayed(countdown, 5000);
            }
        });
    }

    /** Closes once: 1 skip, 2 countdown over. */
    private void close(int type) {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(countdown);
        // On every close this stub reports click-eye and card as ready, whatever the ad; the SDK
        // only does so for ads that support them.
        if (eyeListener != null) {
            eyeListener.onSplashClickEyeReadyToShow(this);
        }
        if (cardListener != null) {
            cardListener.onSplashCardReadyToShow(this);
        }
        if (listener != null) {
            listener.onSplashAdClose(this, type);
        }
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        AdViews.detach(splashView);
        container.addView(splashView);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        // This stub always reports the browser type; the SDK returns the served ad's type.
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // The stand-in's ads never download anything.
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        eyeListener = listener;
    }

    public void setSplashCardListener(SplashCardListener listener) {
        cardListener = listener;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        addWindow(container, "Click-eye ad ", 0xFF6A1B9A, new FrameLayout.LayoutParams(AdViews.dp(context, 120),
                AdViews.dp(context, 180), Gravity.BOTTOM | Gravity.END), () -> {
                    if (eyeListener != null) {
                        eyeListener.onSplashClickEyeClick();
                    }
                }, () -> {
                    if (eyeListener != null) {
                        eyeListener.onSplashClickEyeClose();
                    }
                });
    }

    public void showSplashCardView(ViewGroup container) {
        addWindow(container, "Card ad ", 0xFFE65100, new FrameLayout.LayoutParams(AdViews.MATCH,
                AdViews.dp(context, 160), Gravity.BOTTOM), () -> { }, () -> {
                    if (cardListener != null) {
                        cardListener.onSplashCardClose();
                    }
                });
    }

    /** Adds a block whose "Close" mark removes it, then runs onClose. */
    private void addWindow(ViewGroup container, String word, int color, FrameLayout.LayoutParams params,
            Runnable onTap, Runnable onClose) {
        View[] window = new View[1];
        window[0] = AdViews.block(context, word + codeId, color, "Close", onTap, () -> {
            AdViews.detach(window[0]);
            onClose.run();
        });
        container.addView(window[0], params);
    }
}
