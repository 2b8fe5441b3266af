// Stand-in for the Baidu mobads SDK: drama content and drama page.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CPUManager {
    private final Context context;

    public CPUManager(Context context) { this.context = context; }

    public CPUComponent loadDramaContent(CPUDramaRequestParams params, CPUDramaListener listener) {
        if (listener != null) {
            // This stub loads nothing: it posts onContentLoaded and returns an empty Fragment,
            // where the SDK fetches drama content.
            new Handler(Looper.getMainLooper()).post(listener::onContentLoaded);
        }
        return new CPUComponent(new Fragment());
    }

    public void showDramaDetailActivity(CPUDramaRequestParams params, CPUDramaResponse response,
            CPUDramaListener listener) {
        Intent intent = new Intent(context, DramaDetailActivity.class);
        intent.putExtra(DramaDetailActivity.EXTRA_SUB_CHANNEL_ID, params == null ? null : params.subChannelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        CPUDramaResponse played = response != null ? response : new CPUDramaResponse(UUID.randomUUID().toString());
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onContentLoaded();
                listener.onVideoPlay(played);
            });
        }
    }
}
