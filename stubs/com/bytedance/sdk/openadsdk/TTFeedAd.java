// Stand-in for the Pangle ad SDK: a feed (express-rendered native) ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd implements TTNativeAd {
    private final View view;
    private final float width;
    private final float height;
    private final MediationNativeManager manager = new MediationNativeManager() {
        @Override
        public boolean isExpress() {
            // This is always true in this stub; the SDK reports it per served ad.
            return true;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return AdViews.ECPM;
        }
    };
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTFeedAd(Context context, AdSlot slot) {
        width = slot.imageWidth;
        height = slot.imageHeight;
        view = AdViews.block(context, "Feed ad " + slot.codeId, 0xFF2E7D32, "Close", () -> {
            if (renderListener != null) {
                renderListener.onAdClick();
            }
        }, () -> {
            if (dislike != null) {
                // Close always picks the first dislike reason, without the dialog the SDK shows.
                dislike.onSelected(0, "Not interested", false);
            }
        });
        AdViews.size(view, slot.imageWidth, slot.imageHeight);
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        AdViews.post(() -> {
            MediationExpressRenderListener l = renderListener;
            if (l != null) {
                l.onRenderSuccess(view, width, height, true);
                l.onAdShow();
            }
        });
    }

    @Override
    public View getAdView() {
        return view;
    }

    @Override
    public void destroy() {
        renderListener = null;
        dislike = null;
        AdViews.detach(view);
    }
}
