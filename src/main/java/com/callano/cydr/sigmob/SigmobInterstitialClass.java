/*
 * Loads and plays an interstitial ad through the WindMill SDK, with the ad, the activity and the
 * show flag held in static fields so that the static showAd and any instance's listener share
 * them. When nothing is ready, showAd creates a new instance and calls initAd with isShow true,
 * which builds a request and then calls loadInitAd. The load listener calls showAd again on
 * success while the flag is set, so a single call ends in a play. A load failure with a pending
 * show hands over to FullScreenAdClass, and closing drops the ad so the next showAd reloads.
 */
package com.callano.cydr.sigmob;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.callano.cydr.FullScreenAdClass;
import com.callano.cydr.config.DataConfig;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class SigmobInterstitialClass {
    private static WMInterstitialAd windInterstitialAd;
    private static JSONObject jsonObject = new JSONObject();
    private static boolean is_show = false;
    /**
     * Set to 1 when a play starts and to 0 when showAd has to reload instead.
     */
    private static int is_reward = 0;//是否加载成功
    private String TAG = "Sigmob_reward";
    private String placementId = ""; // 插屏广告位id
    /**
     * Per-instance: loadInitAd needs initAd to have set it on the same instance, or the ad is
     * built with a null request.
     */
    private WMInterstitialAdRequest adRequest;
    private  static Activity interstitial_app;

    public static void showAd(){
        try {
            if (windInterstitialAd != null && windInterstitialAd.isReady()) {

                Map<String, String> options = new HashMap<>();
                Log.e("GroMore", "开始播放广告");
                is_reward = 1;
                // Cleared before playing so a later load success on this ad does not trigger a
                // second show.
                is_show = false;
                windInterstitialAd.show(interstitial_app, options);
            } else {
                Log.e("GroMore", "没有加载成功！");
                is_reward = 0;
                if(interstitial_app == null){
                    // Covers a showAd call made before any initAd has stored an activity.
                    interstitial_app = AppActivity.AppActivityThis;
                }

                // Each reload uses a new instance, whose listener replaces the shared static ad.
                new SigmobInterstitialClass().initAd(interstitial_app,true);
            }
        }catch(Exception e){

            e.printStackTrace();
        }
    }

    //初始化广告
    public void initAd(Activity activity,boolean isShow) {
        placementId = DataConfig.getSigmob_interstitial_ad_id();
        interstitial_app = activity;
        is_show = isShow;
        Map<String, Object> options = new HashMap<>();

        String  userid= "";
        // user_id is only sent when the UID is non-null and non-empty; otherwise the request gets
        // an empty user id.
        if (DataConfig.getUID() != null && !"".equals(DataConfig.getUID())){
            userid = DataConfig.getUID();
            options.put("user_id", userid);
        }
        if (DataConfig.getOderNo() != null && !"".equals(DataConfig.getOderNo())){
            options.put("order_no", DataConfig.getOderNo());
        }


        adRequest = new WMInterstitialAdRequest(placementId, userid, options);

        loadInitAd();
    }

    //加载广告
    public void loadInitAd() {
        windInterstitialAd = new WMInterstitialAd(interstitial_app, adRequest);

        windInterstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                Log.e(TAG, "点击了广告");
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                Log.e(TAG, "广告关闭了");
                // With the ad nulled, the next showAd fails the readiness check and starts a fresh
                // load.
                windInterstitialAd = null;
                is_show = false;
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                Log.e(TAG, "报错了，错误码：" + windMillError.getErrorCode()
                        + "，错误信息：" + windMillError.getMessage()
                        + "，广告位id：" + placementId);
                // The flag is read before it is cleared, so this failure can still fall back while
                // later loads do not auto-show.
                boolean showWanted = is_show;
                is_show = false;
                // On load failure this falls back to FullScreenAdClass, but only when a show was
                // asked for and DataConfig reports the other network initialised.
                if(showWanted && DataConfig.getIs_csj_init()){
                    FullScreenAdClass.showAd();
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {

                // Example: showAd with nothing loaded leads to initAd(activity, true), then this
                // success, then showAd finds the ad ready, clears the flag and plays it. initAd
                // with false only caches the ad.
                if (is_show ){
                    Log.e(TAG, "快点播放啊");
                    //加载成功后自动去展示
                    showAd();

                }

            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                Log.e(TAG, "获取ecpm：===========" +adInfo.geteCPM());
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
                is_show = false;
                Log.e(TAG, "报错了，错误码：" + windMillError.getErrorCode()
                        + "，错误信息：" + windMillError.getMessage()
                        + "，广告位id：" + placementId);
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                Log.e(TAG, "获取ecpm：===========" +adInfo.geteCPM());
            }
        });

        if (windInterstitialAd != null) {
            windInterstitialAd.loadAd();
        }
    }


}
