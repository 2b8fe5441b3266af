// Stand-in for the Pangle ad SDK: generic ad events (the stand-in sends none).
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {
    void onAdEvent(int event, Map<String, Object> extras);
}
