// Stand-in for the Sigmob WindMill ad SDK: interstitial ad.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WMStubSupport;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMInterstitialAd {
    private final Activity activity;
    private final String id;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.activity = activity;
        this.id = request == null ? null : request.getPlacementId();
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) { this.listener = listener; }

    /**
     * Any non-empty id loads at once here without fetching an ad, unlike the Sigmob SDK.
     */
    public void loadAd() {
        WMInterstitialAdListener l = listener;
        WindMillError error = WMStubSupport.checkId(id);
        WMStubSupport.post(() -> {
            ready = error == null;
            if (l == null) {
                return;
            }
            if (error != null) {
                l.onInterstitialAdLoadError(error, id);
            } else {
                l.onInterstitialAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady() { return ready; }

    public void show(Activity showActivity, Map<String, String> options) {
        WMInterstitialAdListener l = listener;
        if (l == null || !ready) {
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(WMStubSupport.INTERSTITIAL);
        // The zero delay makes play end and close follow start with no viewer action, unlike the
        // Sigmob SDK.
        WMStubSupport.playThrough(showActivity != null ? showActivity : activity, "Sigmob interstitial " + id,
                0xFF1565C0, 0,
                () -> l.onInterstitialAdClicked(info),
                null,
                () -> l.onInterstitialAdPlayStart(info),
                () -> l.onInterstitialAdPlayEnd(info),
                () -> l.onInterstitialAdClosed(info));
    }
}
