// Stand-in for the Pangle ad SDK: price info of a served ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getEcpm();
    String getSdkName();
}
