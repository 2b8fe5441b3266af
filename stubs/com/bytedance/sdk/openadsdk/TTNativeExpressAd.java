// Stand-in for the Pangle ad SDK: a banner (express) ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Every banner reports the browser interaction type here; the SDK reports the served ad's
     * type.
     */
    private static final int TYPE = TTAdConstant.INTERACTION_TYPE_BROWSER;
    private final View view;
    private final float width;
    private final float height;
    private final MediationBaseManager manager = () -> AdViews.ECPM;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot) {
        width = slot.imageWidth;
        height = slot.imageHeight;
        view = AdViews.block(context, "Banner ad " + slot.codeId, 0xFFC62828, "Close", () -> {
            if (listener != null) {
                listener.onAdClicked(getExpressAdView(), TYPE);
            }
        }, () -> {
            if (dislike != null) {
                // Close picks the first dislike reason directly, with no dialog as in the SDK.
                dislike.onSelected(0, "Not interested", false);
            }
        });
        AdViews.size(view, slot.imageWidth, slot.imageHeight);
        AdViews.onceAttached(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, TYPE);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /** Setting the listener renders the ad: onRenderSuccess follows on the main looper. */
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
        AdViews.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }
}
