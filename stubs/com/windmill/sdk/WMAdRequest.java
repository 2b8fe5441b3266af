// Stand-in for the Sigmob WindMill ad SDK: common ad request part.
package com.windmill.sdk;

import java.util.Map;

public abstract class WMAdRequest {
    private final String placementId;

    protected WMAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() { return placementId; }
}
