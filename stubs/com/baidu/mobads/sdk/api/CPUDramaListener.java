// Stand-in for the Baidu mobads SDK: short drama events.
package com.baidu.mobads.sdk.api;

public interface CPUDramaListener {
    void onVideoPlay(CPUDramaResponse response);
    void onVideoCollect(CPUDramaResponse response);
    void onADExposed(CPUAdType type);
    void onADExposureFailed(CPUAdType type);
    void onAdClick(CPUAdType type);
    void onContentLoaded();
    void onContentFailed(int code, String message);
}
