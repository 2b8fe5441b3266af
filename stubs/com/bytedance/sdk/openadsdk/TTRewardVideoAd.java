// Stand-in for the Pangle ad SDK: a rewarded video ad that always plays through and rewards.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.UUID;

public class TTRewardVideoAd {
    static final String REWARD_NAME = "金币";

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
            return AdViews.ECPM;
        }

        @Override
        public void destroy() {
        }
    };

    TTRewardVideoAd() {
    }

    public int getRewardVideoAdType() {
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

    /** Plays the ad, asks for one play-again if a controller is set, then closes. */
    public void showRewardVideoAd(Activity activity) {
        shown = true;
        AdViews.post(() -> {
            play(listener, REWARD_NAME, "1");
            if (playAgainController == null) {
                close();
                return;
            }
            playAgainController.getPlayAgainCondition(1, bundle -> AdViews.post(() -> {
                if (bundle != null && bundle.getBoolean("play_again_allow")) {
                    play(playAgainListener, bundle.getString("play_again_reward_name", REWARD_NAME),
                            bundle.getString("play_again_reward_amount", "1"));
                }
                close();
            }));
        });
    }

    private static void play(RewardAdInteractionListener l, String rewardName, String rewardAmount) {
        if (l == null) {
            return;
        }
        Bundle reward = new Bundle();
        reward.putString("transId", UUID.randomUUID().toString());
        reward.putString("reward_name", rewardName);
        reward.putInt("reward_amount", rewardAmount.matches("\\d{1,9}") ? Integer.parseInt(rewardAmount) : 1);
        reward.putFloat("reward_propose", 1f);
        l.onAdShow();
        l.onVideoComplete();
        l.onRewardArrived(true, 0, reward);
    }

    private void close() {
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
