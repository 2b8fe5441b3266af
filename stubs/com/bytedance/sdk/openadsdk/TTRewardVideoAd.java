// Stand-in for the Pangle ad SDK: a rewarded video ad that rewards once it has played through;
// its "Skip" mark ends it early, with no reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.UUID;

public class TTRewardVideoAd {
    static final String REWARD_NAME = "金币";
    /** How long the video plays before it completes and rewards. */
    public static final long VIDEO_MS = 15000;

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                String errorMsg);
        void onSkippedVideo();
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public interface RewardAdPlayAgainController {
        interface Callback {
            void onConditionReturn(Bundle bundle);
        }

        void getPlayAgainCondition(int nextCount, Callback callback);
    }

    private RewardAdInteractionListener listener;
    private RewardAdInteractionListener playAgainListener;
    private RewardAdPlayAgainController playAgainController;
    private boolean shown;
    private final MediationRewardManager manager = new MediationRewardManager() {
        @Override
        public boolean isReady() {
            return !shown;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return shown ? AdViews.ECPM : null;
        }

        @Override
        public void destroy() {
        }
    };

    TTRewardVideoAd() {
    }

    public int getRewardVideoAdType() {
        // This stub always reports type 0; the SDK reports the served ad's type.
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdInteractionListener(TTAdInteractionListener listener) {
        // The stand-in sends no generic ad events.
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // The stand-in's ads never download anything.
    }

    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        playAgainListener = listener;
    }

    public void setRewardPlayAgainController(RewardAdPlayAgainController controller) {
        playAgainController = controller;
    }

    public MediationRewardManager getMediationManager() {
        return manager;
    }

    /**
     * Covers the activity with the ad and plays it; once played through it rewards, asks for one
     * play-again if a controller is set, then closes. "Skip" closes it at once, with no reward.
     */
    public void showRewardVideoAd(Activity activity) {
        shown = true;
        Handler handler = new Handler(Looper.getMainLooper());
        View[] view = new View[1];
        Runnable playedThrough = () -> {
            AdViews.detach(view[0]);
            complete(listener, REWARD_NAME, "1");
            if (playAgainController == null) {
                close();
                return;
            }
            playAgainController.getPlayAgainCondition(1, bundle -> AdViews.post(() -> {
                if (bundle != null && bundle.getBoolean("play_again_allow") && playAgainListener != null) {
                    playAgainListener.onAdShow();
                    // The play-again reward is granted at once here, with no second video played.
                    complete(playAgainListener, bundle.getString("play_again_reward_name", REWARD_NAME),
                            bundle.getString("play_again_reward_amount", "1"));
                }
                close();
            }));
        };
        AdViews.post(() -> {
            if (activity != null) {
                view[0] = AdViews.block(activity, "Reward ad", 0xFF00695C, "Skip", () -> {
                    if (listener != null) {
                        listener.onAdVideoBarClick();
                    }
                }, () -> {
                    handler.removeCallbacks(playedThrough);
                    AdViews.detach(view[0]);
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                    close();
                });
                // This stub overlays a block on the activity's content, where the SDK opens its
                // own full-screen player.
                activity.addContentView(view[0], new ViewGroup.LayoutParams(AdViews.MATCH, AdViews.MATCH));
            }
            if (listener != null) {
                listener.onAdShow();
            }
            // Completion comes after the fixed VIDEO_MS here, not at the end of a served video.
            handler.postDelayed(playedThrough, VIDEO_MS);
        });
    }

    private static void complete(RewardAdInteractionListener l, String rewardName, String rewardAmount) {
        if (l == null) {
            return;
        }
        Bundle reward = new Bundle();
        reward.putString("transId", UUID.randomUUID().toString());
        reward.putString("reward_name", rewardName);
        reward.putInt("reward_amount", rewardAmount.matches("\\d{1,9}") ? Integer.parseInt(rewardAmount) : 1);
        reward.putFloat("reward_propose", 1f);
        l.onVideoComplete();
        l.onRewardArrived(true, 0, reward);
    }

    private void close() {
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
