// Stand-in for the Pangle ad SDK: mediation info of a rewarded video ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager extends MediationBaseManager {
    boolean isReady();
    void destroy();
}
