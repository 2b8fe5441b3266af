// Stand-in for the Sigmob WindMill ad SDK: reward video ad; it rewards once it has played through,
// and its "Skip" mark closes it early with no reward.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WMStubSupport;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;
import java.util.UUID;

public class WMRewardAd {
    private final Activity activity;
    private final String id;
    private WMRewardAdListener listener;
    private boolean ready;
    /** How long the video plays before it ends and rewards. */
    public static final long VIDEO_MS = 15000;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.activity = activity;
        this.id = request == null ? null : request.getPlacementId();
    }

    public void setRewardedAdListener(WMRewardAdListener listener) { this.listener = listener; }

    /**
     * Any non-empty id loads at once here without fetching an ad, unlike the Sigmob SDK, which
     * requests one.
     */
    public void loadAd() {
        WMRewardAdListener l = listener;
        WindMillError error = WMStubSupport.checkId(id);
        WMStubSupport.post(() -> {
            ready = error == null;
            if (l == null) {
                return;
            }
            if (error != null) {
                l.onVideoAdLoadError(error, id);
            } else {
                l.onVideoAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady() { return ready; }

    public void show(Activity showActivity, Map<String, String> options) {
        WMRewardAdListener l = listener;
        if (l == null || !ready) {
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(WMStubSupport.REWARD);
        // The reward comes from a fixed 15 second timer, not real video playback as in the Sigmob
        // SDK.
        WMStubSupport.playThrough(showActivity != null ? showActivity : activity, "Sigmob reward " + id, 0xFF2E7D32,
                VIDEO_MS,
                () -> l.onVideoAdClicked(info),
                () -> l.onVideoAdClosed(info),
                () -> l.onVideoAdPlayStart(info),
                () -> l.onVideoAdPlayEnd(info),
                () -> l.onVideoRewarded(info, new WMRewardInfo(UUID.randomUUID().toString())),
                () -> l.onVideoAdClosed(info));
    }
}
