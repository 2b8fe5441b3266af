// Stand-in for the Baidu mobads SDK: short drama request.
package com.baidu.mobads.sdk.api;

public class CPUDramaRequestParams {
    final String subChannelId;

    private CPUDramaRequestParams(String subChannelId) { this.subChannelId = subChannelId; }

    public static class Builder {
        private String subChannelId;

        /**
         * Unlike the SDK, this stub ignores the app sid and user id.
         */
        public Builder setAppSid(String appSid) { return this; }
        public Builder setSubChannelId(String subChannelId) { this.subChannelId = subChannelId; return this; }
        public Builder setCustomUserId(String customUserId) { return this; }
        public CPUDramaRequestParams build() { return new CPUDramaRequestParams(subChannelId); }
    }
}
