/*
 * Initializes the Baidu mobile ads SDK and opens its short-drama content page. initAd stores the
 * activity and builds the SDK config, and when init succeeds the success callback calls loadonce
 * and then loadAd. loadAd creates a CPUManager on the stored activity, requests drama content with
 * a random 16-character user id, and opens the drama detail activity only if a component with a
 * fragment comes back. The methods share state only through static fields, so initAd must run
 * before any load.
 */
package com.callano.cydr;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.CPUAdType;
import com.baidu.mobads.sdk.api.CPUComponent;
import com.baidu.mobads.sdk.api.CPUDramaListener;
import com.baidu.mobads.sdk.api.CPUDramaRequestParams;
import com.baidu.mobads.sdk.api.CPUDramaResponse;
import com.baidu.mobads.sdk.api.CPUManager;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import java.util.UUID;

/**
 * Extends Activity, but every member is static, so it is used through its static methods.
 */
public class ShortPlayAd extends Activity {
    private static CPUManager mCpuManager;
    private static CPUDramaListener mDramaListener;
    private static CPUDramaRequestParams request;
    private static CPUDramaResponse mDramaResponse;
    // 定义一个全局的静态变量来保存 shortPlayActivity
    private static Activity shortPlayActivity;
    private static RelativeLayout shortPlayContainer;
    /**
     * Must run before loadAd, because loadAd builds its CPUManager from shortPlayActivity.
     */
    public static void initAd(Activity activity, RelativeLayout container) {
        shortPlayActivity = activity;
        shortPlayContainer = container;

        // Loading starts only from the success callback, so no content request is made until the
        // SDK reports init success. A failure is only logged.
        new BDAdConfig.Builder()
                //必选参数，所有参数设置请参考具体API说明
                .setAppsid("YOUR_APP_SID")
                //是否使用https请求,true:是,false:否
                .setHttps(false)
                //dialog属性
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0).build())
                .setDebug(true)
                .setWXAppid("")
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void fail() {
                        Log.e("MobadsApplication", "SDK初始化失败");
                    }

                    @Override
                    public void success() {
                        Log.e("MobadsApplication", "SDK初始化成功");
                        loadonce();
                    }
                })
                .build(shortPlayActivity.getApplicationContext()).init();
        // These flags allow the SDK to read the device ID, location and storage.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
    }
    private static void initListener() {
    }
    /**
     * Each call creates a new CPUManager and a new random user id, so repeated loads share
     * neither.
     */
    public static void loadAd() {
        mCpuManager = new CPUManager(shortPlayActivity);
        String uuid = UUID.randomUUID().toString();
        // Dashes are removed and the first 16 hex characters are kept. For example,
        // "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567e89b12d3a456426614174000" and
        // then "123e4567e89b12d3".
        uuid = uuid.replace("-", "").substring(0, 16);
        Log.e("MobadsApplication", "获取当前用户id：" + uuid);
        request = new CPUDramaRequestParams.Builder()
                .setAppSid("YOUR_APP_SID") // appSid 必选
                .setSubChannelId("YOUR_SUB_CHANNEL_ID") //子渠道 id 必选
                .setCustomUserId(uuid) // 自定义 UserId 根据情况传入
                .build();

        // 加载剧场内容
        Log.i("GroMore", "2121213123");
        // loadDramaContent returns the component directly. The detail page opens only when both
        // the component and its fragment are non-null; otherwise the method ends silently.
        CPUComponent component = mCpuManager.loadDramaContent(request, mDramaListener);
        if (component != null) {
            // 获取到 fragment 后才打开剧场详情页
            if (component.getFragment() != null) {
                // This listener only logs play, collect, ad exposure, click and content events,
                // and none of them change any state.
                mCpuManager.showDramaDetailActivity(request, mDramaResponse, new CPUDramaListener() {
                    @Override
                    public void onVideoPlay(CPUDramaResponse response) {
                        Log.d("CpuDramaActivityDemo", "onVideoPlay:" + response.getDramaSubVideoId());
                    }

                    @Override
                    public void onVideoCollect(CPUDramaResponse response) {
                        Log.d("CpuDramaActivityDemo", "onVideoCollect:" + response.getDramaSubVideoId());

                    }

                    @Override
                    public void onADExposed(CPUAdType adType) {
                        Log.d("CpuDramaActivityDemo", "onADExposed:" + adType.getValue());
                    }

                    @Override
                    public void onADExposureFailed(CPUAdType adType) {
                        Log.d("CpuDramaActivityDemo", "onADExposureFailed:" + adType.getValue());

                    }

                    @Override
                    public void onAdClick(CPUAdType adType) {
                        Log.d("CpuDramaActivityDemo", "onAdClick:" + adType.getValue());
                    }

                    @Override
                    public void onContentLoaded() {
                        Log.d("CpuDramaActivityDemo", "onContentLoaded:");
                    }

                    @Override
                    public void onContentFailed(int code, String msg) {
                        Log.d("CpuDramaActivityDemo", "onContentFailed:" + "Code==" + code + ",msg===" + msg);
                    }
                });
            }
        }
    }
    /**
     * Called by the SDK init success callback; it just forwards to loadAd.
     */
    public static void loadonce(){
        loadAd();
    }
}
