// Stand-in for the Sigmob WindMill ad SDK: reward video ad; it rewards once it has played through,
// and its "Skip" mark closes it early with no reward.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
        Activity host = showActivity != null ? showActivity : activity;
        Handler handler = new Handler(Looper.getMainLooper());
        View[] views = new View[2];
        Runnable playedThrough = () -> {
            WMStubSupport.remove(views[0]);
            WMStubSupport.remove(views[1]);
            l.onVideoAdPlayEnd(info);
            l.onVideoRewarded(info, new WMRewardInfo(UUID.randomUUID().toString()));
            l.onVideoAdClosed(info);
        };
        WMStubSupport.post(() -> {
            if (host != null) {
                views[0] = WMStubSupport.block(host, "Sigmob reward " + id, 0xFF2E7D32);
                views[0].setOnClickListener(v -> WMStubSupport.post(() -> l.onVideoAdClicked(info)));
                host.addContentView(views[0], new ViewGroup.LayoutParams(-1, -1));
                views[1] = WMStubSupport.block(host, "Skip", 0x99000000);
                views[1].setOnClickListener(v -> WMStubSupport.post(() -> {
                    handler.removeCallbacks(playedThrough);
                    WMStubSupport.remove(views[0]);
                    WMStubSupport.remove(views[1]);
                    l.onVideoAdClosed(info);
                }));
                host.addContentView(views[1], new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            }
            l.onVideoAdPlayStart(info);
            handler.postDelayed(playedThrough, VIDEO_MS);
        });
    }
}
