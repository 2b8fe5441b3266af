package com.callano.cydr.config;

import android.os.Bundle;

/**
 * The reward details in the Bundle that the ad SDK hands to onRewardArrived.
 */
public class RewardBundleModel {
    private final String rewardName;
    private final int rewardAmount;
    private final float rewardPropose;

    public RewardBundleModel(Bundle bundle) {
        rewardName = bundle.getString("reward_name");
        rewardAmount = bundle.getInt("reward_amount");
        rewardPropose = bundle.getFloat("reward_propose");
    }

    public String getRewardName() { return rewardName; }

    public int getRewardAmount() { return rewardAmount; }

    public float getRewardPropose() { return rewardPropose; }
}
