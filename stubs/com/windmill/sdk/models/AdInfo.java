// Stand-in for the Sigmob WindMill ad SDK: facts about a shown ad.
package com.windmill.sdk.models;

public class AdInfo {
    private final int adType;

    public AdInfo(int adType) { this.adType = adType; }

    public String geteCPM() { return "120.00"; }
    public String getNetworkName() { return "sigmob"; }
    public int getAdType() { return adType; }
}
