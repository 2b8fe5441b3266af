// Stand-in for the Baidu mobads SDK: SDK set-up and init.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDAdConfig {
    public interface BDAdInitListener {
        void fail();
        void success();
    }

    private final String appsid;
    private final BDAdInitListener listener;

    private BDAdConfig(String appsid, BDAdInitListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void init() {
        if (listener == null) {
            return;
        }
        boolean ok = appsid != null && !appsid.isEmpty();
        // This stub reports success for any non-empty appsid on the next main-looper turn, without
        // contacting the ad service as the SDK does.
        new Handler(Looper.getMainLooper()).post(ok ? listener::success : listener::fail);
    }

    public static class Builder {
        private String appsid;
        private BDAdInitListener listener;

        public Builder setAppsid(String appsid) { this.appsid = appsid; return this; }
        public Builder setHttps(boolean https) { return this; }
        public Builder setDialogParams(BDDialogParams params) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setWXAppid(String wxAppid) { return this; }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BDAdConfig build(Context context) { return new BDAdConfig(appsid, listener); }
    }
}
