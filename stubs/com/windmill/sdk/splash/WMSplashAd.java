// Stand-in for the Sigmob WindMill ad SDK: splash ad with a "Skip" mark.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.windmill.sdk.WMStubSupport;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private final AdInfo info = new AdInfo(WMStubSupport.SPLASH);
    private FrameLayout view;
    private boolean closed;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * Any non-empty id loads and shows at once here without fetching an ad, unlike the Sigmob SDK.
     */
    public void loadAdAndShow(ViewGroup container) {
        String id = request.getPlacementId();
        WindMillError error = WMStubSupport.checkId(id);
        WMStubSupport.post(() -> {
            if (error != null) {
                listener.onSplashAdFailToLoad(error, id);
                return;
            }
            listener.onSplashAdSuccessLoad(id);
            view = new FrameLayout(container.getContext());
            TextView block = WMStubSupport.block(container.getContext(), "Sigmob splash " + id, 0xFFE65100);
            block.setOnClickListener(v -> WMStubSupport.post(() -> listener.onSplashAdClicked(info)));
            view.addView(block, new FrameLayout.LayoutParams(-1, -1));
            TextView skip = WMStubSupport.block(container.getContext(), "Skip", 0x80000000);
            skip.setOnClickListener(v -> WMStubSupport.post(this::close));
            view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            listener.onSplashAdSuccessPresent(info);
            // The ad closes after a fixed 5 seconds here, not a length set by a served ad.
            WMStubSupport.postDelayed(this::close, 5000);
        });
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (!request.disableAutoHideAd) {
            WMStubSupport.remove(view);
        }
        listener.onSplashClosed(info, null);
    }
}
