/*
 * Loads and shows a rewarded video through the ByteDance ad SDK's mediation layer, and reports
 * load status, ecpm details and the reward outcome to the script side through CallBackFunc. All
 * state is static and shared. initAd reads ids from DataConfig and calls loadAd. loadAd's listener
 * stores the cached ad in mAd and hands it to RewardAdLoadListener.handleCachedAd, which either
 * shows it at once or reports loadSuccess. During play, the interaction callback fills jsonData
 * from the mediation manager and pushes it. On close, getToMain sends the reward result and resets
 * the per-ad state.
 */
package com.callano.cydr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.callano.cydr.common.CallBackFunc;
import com.callano.cydr.config.DataConfig;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class RewardAdClass {
    private static Activity mActivity;
    private static RewardAdLoadListener mAdLoadListener;
    /**
     * Set when the load listener gets a cached ad and cleared in onAdClose. showAd shows it when
     * it is non-null and starts a new load when it is null. The interaction callbacks read its
     * mediation manager, so they rely on it being set while the ad plays.
     */
    private static TTRewardVideoAd mAd;
    private static String mVerticalCodeId = "";
    private static TTAdNative mTTAdNative;
    /**
     * Sent to the script side by getToMain as "0" or "1". Only onRewardArrived sets it to 1, and
     * getToMain sets it back to 0 for the next ad.
     */
    private static int is_reward = 0;
    /**
     * handleCachedAd reads this to choose between showing a freshly cached ad at once (true, as
     * after showAd found nothing cached) and only reporting loadSuccess to the script side.
     * onAdShow and getToMain clear it.
     */
    private static boolean is_show;
    private static String userId;
    private static String orderNo;
    private static String TAG = "GroMore";
    /**
     * This shared map collects ecpm info, network name, order number and transId. Keys stay
     * between ads until they are overwritten, except transId, which getToMain drops.
     */
    private static JSONObject jsonData = new JSONObject();
    private static int video_type = 0; // 视频类型

    /**
     * Keeps the type in video_type, which logEcpmInfo then reports.
     */
    private static String getAdType(int type) {
        String message = "";
        video_type = type;
        switch (type) {
            case 0:
                message = "普通激励视频，type=" + type;
                break;
            case 1:
                message = "Playable激励视频，type=" + type;
                break;
            case 2:
                message = "纯Playable，type=" + type;
                break;
            case 3:
                message = "直播流，type=" + type;
                break;
            default:
                message = "未知类型+type=" + type;
                break;
        }
        return message;
    }

    /**
     * handleCachedAd attaches this to each cached ad. During one play, show, complete and reward
     * each refresh jsonData from the mediation manager. Complete and reward also push jsonData to
     * the script side, and close sends the reward result. The context is held weakly and is never
     * read here.
     */
    private static class RewardAdInteractionCallback implements TTRewardVideoAd.RewardAdInteractionListener {

        private final WeakReference<Context> contextRef;

        public RewardAdInteractionCallback(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> rewardVideoAd show");
            is_show = false;
            getMediation(mAd.getMediationManager());

        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> rewardVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> rewardVideoAd close");
            // Cleared before getToMain, so the next showAd call starts a new load instead of
            // reusing the closed ad.
            mAd = null;
            getToMain();
        }

        @Override
        public void onVideoComplete() {
            getMediation(mAd.getMediationManager());
            Log.d(TAG, "Callback --> rewardVideoAd complete");
            CallBackFunc.callJsEcpmFunction(jsonData, "gromore");
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> rewardVideoAd error");
        }

        /**
         * 激励验证回调
         *
         * @param rewardVerify 是否有效
         * @param rewardAmount    虚拟币数量
         * @param rewardName      虚拟币名称
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {}


        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
        }


        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            getMediation(mAd.getMediationManager());
            // Reads transId from the bundle by key, so a null extraInfo would throw here. It is
            // stored in jsonData before the push, so the script side gets it together with the
            // ecpm fields.
            String transId = (String) extraInfo.get("transId");
            is_reward = isRewardValid ? 1 : 0;
            jsonData.put("transId", transId);
            CallBackFunc.callJsEcpmFunction(jsonData, "gromore");
        }

    }

    /**
     * Reads the ecpm info of the ad being shown and copies the network name, video type and order
     * number into jsonData through logEcpmInfo. isReady is only logged and does not stop the copy.
     */
    private static void getMediation(MediationRewardManager rewardManager) {
        MediationAdEcpmInfo rewardEcpmInfo;

        boolean isValid = rewardManager.isReady();

        rewardEcpmInfo = rewardManager.getShowEcpm();


        Log.e(TAG, "获取广告信息状态：" + isValid);
        Log.e(TAG, "广告Ecpm：" + rewardEcpmInfo.getEcpm());
        logEcpmInfo(rewardEcpmInfo);
    }

    /**
     * Runs once per close. It sends "1" if onRewardArrived reported a valid reward during this ad
     * and "0" otherwise. It then clears the reward flag and transId so the next ad starts without
     * them.
     */
    private static void getToMain() {
        Log.i("jswrapper", "完结的时候，来到了这里");
        // Falls back to the app's main activity when no activity was stored, as showAd does.
        if (mActivity == null) {
            mActivity = AppActivity.AppActivityThis;
        }
        is_show = false;
        CallBackFunc.setExesManagerFunc("setRewardResult", String.valueOf(is_reward));
        is_reward = 0;
        jsonData.remove("transId");
    }

    /**
     * Reads the code id, user id and order number from DataConfig on each call, so every load uses
     * the current values. The load itself is asynchronous, and its results arrive through the
     * listener built in loadAd.
     */
    public static void initAd(Activity activity, boolean isShowNow) {
        is_show = isShowNow;
        mActivity = activity;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        mVerticalCodeId = DataConfig.getReward_ad_id();
        userId = DataConfig.getUID();
        orderNo = DataConfig.getOderNo();
        loadAd();
    }

    /**
     * Holds the single ad that is waiting to be shown. Its activity field is static, so each new
     * instance created by loadAd replaces the activity used for showing.
     */
    private static class RewardAdLoadListener implements TTAdNative.RewardVideoAdListener {
        private static String logTag = "GroMore";
        private TTRewardVideoAd rewardAd;
        private static Activity activity;

        public RewardAdLoadListener(Activity activity) {
            RewardAdLoadListener.activity = activity;
        }

        /**
         * Shows the held ad once and then drops it, so a second call before another cache callback
         * only logs.
         */
        public void show() {
            if (rewardAd == null) {
                Log.i(logTag, "请先加载广告或等待广告加载完毕后再调用show方法");
                return;
            }
            Log.e(logTag, "来吧，展示");
            rewardAd.showRewardVideoAd(activity);
            rewardAd = null;
        }

        @Override
        public void onError(int code, String message) {
            //广告加载失败
            Log.e(logTag, "Callback222 --> onError: " + code + ", " + message);
        }

        @Override
        public void onRewardVideoCached() {
            Log.e(logTag, "Callback --> onRewardVideoCached2222");
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Log.e(logTag, "Callback --> onRewardVideoAdLoad");
            CallBackFunc.setExesFunc("AdOnloadResult", "1");
        }


        /**
         * Ignores a newly cached ad while another is still held. Otherwise it attaches both
         * listeners before any show. It then either shows the ad now or tells the script side with
         * loadSuccess "1" that showAd can be called.
         */
        public void handleCachedAd(TTRewardVideoAd ad) {
            if (rewardAd != null) {
                return;
            }


            rewardAd = ad;
            rewardAd.setRewardAdInteractionListener(new RewardAdInteractionCallback(activity));
            // 该方法直接设置Listener接口回调
            rewardAd.setAdInteractionListener(interactionListener);

            Log.e("GroMore", "是否展示广告：" + is_show);
            if (is_show) {
                show();
            } else {
                CallBackFunc.setExesManagerFunc("loadSuccess", "1");
            }
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            Log.e(logTag, "Callback --> onRewardVideoCached");
            handleCachedAd(ad);
        }

        /**
         * Only event 1 with non-null extras is handled, and then only the open_uid is logged;
         * other events are ignored.
         */
        private final TTAdInteractionListener interactionListener = new TTAdInteractionListener() {
            @Override
            public void onAdEvent(int event, Map extras) {
                if (event == 1 && extras != null) {
                    String uid = (String) extras.get("open_uid");

                    Log.i(logTag, "授权成功 --> uid：" + uid);
                }
            }
        };


    }

    /**
     * A null or empty network name leaves the previous SdkName in jsonData. video_type and
     * order_no are rewritten on every call.
     */
    public static void logEcpmInfo(MediationAdEcpmInfo mediationAdEcpmInfo) {
        Log.e(TAG, "sdk名字-----" + mediationAdEcpmInfo.getSdkName());
        if (mediationAdEcpmInfo.getSdkName() != null && !"".equals(mediationAdEcpmInfo.getSdkName())) {
            jsonData.put("SdkName", mediationAdEcpmInfo.getSdkName());
        }
        jsonData.put("video_type", video_type);
        jsonData.put("order_no", orderNo);
    }


    /**
     * The same order_no object is attached under every mediation network key, so each network
     * receives the order number with the request.
     */
    private static void loadAd() {
        Log.i(TAG, "获得广告位id：" + mVerticalCodeId);
        JSONObject orderData = new JSONObject();
        orderData.put("order_no", orderNo);
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setUseSurfaceView(true)
                .setBidNotify(true)
                .setExtraObject("pangle", orderData)
                .setExtraObject("gdt", orderData)
                .setExtraObject("ks", orderData)
                .setExtraObject("extraInfo", orderData)
                .setExtraObject("gromoreExtra", orderData)
                .build();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mVerticalCodeId) //广告id
                .setOrientation(1) //期望视频的播放方向
                .setUserID(userId)//用户id
                .setMediationAdSlot(mediationAdSlot)
                .build();

        // A new listener is made on every load. The anonymous listener below always routes to
        // whichever instance is current.
        mAdLoadListener = new RewardAdLoadListener(mActivity);
        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //广告加载失败
                Log.e(TAG, "Callback --> onError: " + "就是报错了" + "," + "Code:" + code + ", " + message + ", " + mVerticalCodeId);
                // A load error reports "0" to the script side, and no retry is made here.
                CallBackFunc.callJsRewardFunction("0");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // mAd is set before handleCachedAd so that showAd and the interaction callbacks
                // can reach the ad.
                mAd = ad;
                mAdLoadListener.handleCachedAd(ad);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // getAdType also stores the type in video_type here, which later goes into
                // jsonData.
                Log.e(TAG, "广告类型 --> " + getAdType(ad.getRewardVideoAdType()));
                mAdLoadListener.onRewardVideoAdLoad(ad);
            }
        });


    }

    /**
     * With an ad cached, it shows that ad. With none, it loads one with is_show true so
     * handleCachedAd shows it as soon as it is cached. For example, the first call with nothing
     * loaded goes through initAd(activity, true), then the cache callback, then show. A call after
     * a close takes the same path, because onAdClose clears mAd.
     */
    public static void showAd() {
        if (mAd != null) {
            is_show = false;
            if (mAdLoadListener == null) {
                return;
            }
            mAdLoadListener.show();
        } else {
            if (mActivity == null) {
                mActivity = AppActivity.AppActivityThis;
            }
            is_show = true;
            Log.e("GroMore", "进来这里了吗？准备展示广告");
            initAd(mActivity, true);
        }
    }
}
