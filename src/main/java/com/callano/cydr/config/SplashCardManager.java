/*
 * Keeps one shared manager that, once init has hooked a splash ad, shows the ad's card over the
 * activity's content root when the SDK reports it ready. It records whether a card is on screen so
 * canShowInnerActivityCard can report it.
 */
package com.callano.cydr.config;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Shows the splash ad's card in the activity when the ad offers it, and tells the callback when it
 * starts and closes.
 */
public class SplashCardManager {
    private static SplashCardManager instance;
    private boolean cardShowing = false;

    public interface Callback {
        void onStart();

        void onClose();
    }

    public static SplashCardManager getInstance() {
        if (instance == null) {
            instance = new SplashCardManager();
        }
        return instance;
    }

    public void init(final Activity activity, CSJSplashAd splashAd, View splashView, final Callback callback) {
        splashAd.setSplashCardListener(new CSJSplashAd.SplashCardListener() {
            @Override
            public void onSplashCardReadyToShow(CSJSplashAd ad) {
                // Set before the card is shown, so the flag is already true while onStart runs.
                cardShowing = true;
                ad.showSplashCardView(activity.findViewById(android.R.id.content));
                callback.onStart();
            }

            @Override
            public void onSplashCardClose() {
                // Cleared before onClose, so the callback already sees no card showing.
                cardShowing = false;
                callback.onClose();
            }
        });
    }

    public boolean canShowInnerActivityCard() {
        return cardShowing;
    }
}
