// Stand-in for the Sigmob WindMill ad SDK: a granted reward.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final String transId;

    WMRewardInfo(String transId) { this.transId = transId; }

    public boolean isReward() { return true; }
    public String getTrans_id() { return transId; }
}
