// Stand-in for the Baidu mobads SDK: a drama episode.
package com.baidu.mobads.sdk.api;

public class CPUDramaResponse {
    private final String dramaSubVideoId;

    CPUDramaResponse(String dramaSubVideoId) { this.dramaSubVideoId = dramaSubVideoId; }

    public String getDramaSubVideoId() { return dramaSubVideoId; }
}
