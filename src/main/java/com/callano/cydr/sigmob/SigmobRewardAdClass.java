/*
 * Loads and plays a rewarded video through the WindMill SDK using only static state, and reports
 * the outcome to JavaScript through CallBackFunc. showAd plays a ready ad; otherwise it calls
 * initAd with isShow true, and loadInitAd's listener shows the ad once it has loaded. During the
 * play, the listener collects network name, ad type, order number and transaction id in a shared
 * JSON object. It sends that object when the reward arrives and again on close, together with the
 * reward flag. A load failure with a pending show falls back to RewardAdClass.
 */
package com.callano.cydr.sigmob;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.callano.cydr.RewardAdClass;
import com.callano.cydr.common.CallBackFunc;
import com.callano.cydr.config.DataConfig;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

/**
 * 视频广告
 */

public class SigmobRewardAdClass {
    /**
     * Shared across ads: only transId is removed on close, while the other keys stay until the
     * next play overwrites them.
     */
    private static JSONObject jsonObject = new JSONObject();
    private static boolean is_show = false;
    private static Activity reward_app;
    private static String placementId = ""; // 视频广告位id
    private static String TAG = "Sigmob_reward";
    /**
     * Holds the current ad's rewarded result; the close reports it and then resets it, with the
     * transId, for the next ad.
     */
    private static int is_reward = 0;//是否获得奖励
    /**
     * Only overwritten when the config returns a non-empty order number, so an earlier value
     * carries over otherwise.
     */
    private static String order_no = "";
    private static WMRewardAdRequest adRequest;
    private static WMRewardAd windRewardVideoAd;

    public SigmobRewardAdClass() {

    }

    //初始化广告
    public static void initAd(Activity activity, boolean isShow) {
        Log.e("GroMore","开始加载" + isShow);
        placementId = DataConfig.getSigmob_reward_ad_id();
        reward_app = activity;
        // True means the ad plays automatically as soon as it has loaded.
        is_show = isShow;



        Map<String, Object> options = new HashMap<>();
        String  userid= "";
        if (DataConfig.getUID() != null && !"".equals(DataConfig.getUID())){
            userid = DataConfig.getUID();
            options.put("user_id", userid);
        }
        if (DataConfig.getOderNo() != null && !"".equals(DataConfig.getOderNo())){
            order_no = DataConfig.getOderNo();
            options.put("order_no", order_no);
        }

        adRequest = new WMRewardAdRequest(placementId, userid, options);

        loadInitAd();
    }

    //加载广告
    public static void loadInitAd() {
        windRewardVideoAd = new WMRewardAd(reward_app, adRequest);

        windRewardVideoAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                Log.e(TAG, "点击了广告");
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                is_show = false;
                // Nulling the ad makes the next showAd load a fresh one.
                windRewardVideoAd = null;
                CallBackFunc.callJsEcpmFunction(jsonObject, "sigmob");
                // Sends "1" if the reward callback granted a reward during this play, else "0".
                CallBackFunc.callJsRewardFunction(String.valueOf(is_reward));
                // Reset so a later ad that closes without a reward callback reports "0" and
                // carries no stale transId.
                is_reward = 0;
                jsonObject.remove("transId");


            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String s) {
                // Captured before clearing, so a failure during an auto-show request can still
                // fall back while later loads do not auto-show.
                boolean showWanted = is_show;
                is_show = false;
                // Falls back to RewardAdClass only when a show was asked for, that network is
                // initialised and its reward ad id is neither empty nor "0".
                if(showWanted && DataConfig.getIs_csj_init() && !"".equals(DataConfig.getReward_ad_id()) && !"0".equals(DataConfig.getReward_ad_id())){
                    RewardAdClass.showAd();
                }
            }

            @Override
            public void onVideoAdLoadSuccess(String s) {
                if (is_show){

                    //加载成功后自动去展示

                    showAd();
                }
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                jsonObject.put("SdkName",adInfo.getNetworkName());
                jsonObject.put("video_type",adInfo.getAdType());
                jsonObject.put("order_no",order_no);
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String s) {
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                jsonObject.put("SdkName",adInfo.getNetworkName());
                jsonObject.put("video_type",adInfo.getAdType());
                jsonObject.put("order_no",order_no);
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {

                // transId is stored only for granted rewards; the ecpm payload below is sent
                // either way and is sent again on close.
                is_reward = wmRewardInfo.isReward() ? 1:0;
                if (wmRewardInfo.isReward()){
                    jsonObject.put("transId",wmRewardInfo.getTrans_id());
                    jsonObject.put("SdkName",adInfo.getNetworkName());
                    jsonObject.put("video_type",adInfo.getAdType());
                }
                CallBackFunc.callJsEcpmFunction(jsonObject, "sigmob");

            }
        });


        if (windRewardVideoAd != null) {
            windRewardVideoAd.loadAd();
            // Reported right after the request is issued, before the load result is known.
            CallBackFunc.setExesFunc("AdOnloadResult", "1");
        }
    }

    public static void showAd(){

        try {
            if (windRewardVideoAd != null && windRewardVideoAd.isReady()) {


                Map<String, String> options = new HashMap<>();
                // Cleared before showing so a later load success does not replay.
                is_show = false;

                windRewardVideoAd.show(reward_app, options);
            } else {
                if (reward_app == null){
                    // Covers showAd being called before initAd has stored an activity.
                    reward_app = AppActivity.AppActivityThis;

                }
                Log.i("GroMore","展示不了，加载吧");
                // isShow true makes the load listener call showAd again once the ad is ready.
                initAd(reward_app,true);
            }
        }catch(Exception e){

            e.printStackTrace();
        }
    }

}
