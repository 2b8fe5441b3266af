/*
 * Runs one rewarded video ad from the ad SDK in a full-screen activity and reports the outcome to
 * the JS side through CallBackFunc. onCreate reads the ad unit, user and order ids from the
 * launching intent and calls loadAd. When the ad is cached, RewardAdLoader.bindAd attaches the
 * listeners and shows the ad at once. RewardInteractionListener reads the show eCPM on onAdShow,
 * sends the eCPM JSON with the transaction id when a valid reward arrives, and on close reports
 * whether a reward arrived and finishes the screen. The static fields activity, is_reward,
 * video_type and jsonData carry this state between the static listeners, so they describe only the
 * most recently created screen.
 */
package com.callano.cydr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.callano.cydr.common.CallBackFunc;
import com.callano.cydr.config.RewardBundleModel;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;

public class RewardAdActivity extends Activity {
    private FrameLayout reward_container;
    private static final String TAG = "GroMore";
    /**
     * Ad unit id from the intent's "ad_id" extra. It is static, so a later screen's onCreate
     * overwrites it.
     */
    private static String mVerticalCodeId = "";
    private TTAdNative mTTAdNative;
    /**
     * Binds and shows the cached ad. It is built in loadAd before the load request, because the
     * cache callback needs it.
     */
    private RewardAdLoader mAdLoadListener;
    /**
     * Set when the ad is cached, so that onAdShow can reach its mediation manager and onDestroy
     * can release it.
     */
    private TTRewardVideoAd mAd;
    private static Activity activity;
    private static JSONObject jsonData;
    private String userId;
    /**
     * Stays 0 until a valid reward arrives and then becomes 1. getToMain sends it to JS as the
     * string "0" or "1".
     */
    private static int is_reward;
    /**
     * Last reward video type passed through getAdType. logEcpmInfo copies it into jsonData.
     */
    private static int video_type;
    private String orderNo;

    /**
     * Maps the SDK reward video type to a log label, and keeps the type for jsonData.
     */
    private static String getAdType(int type) {
        // This assignment is a side effect the eCPM JSON relies on. For example, type 3 returns
        // the live-stream label and sets video_type to 3, and type 7 takes the default label but
        // still sets video_type to 7.
        video_type = type;
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            case 3:
                return "直播流，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    /**
     * Logs readiness and the eCPM of the ad being shown, and passes a non-null eCPM on to
     * logEcpmInfo. Before the ad shows, the SDK has no show eCPM yet.
     */
    private static void getMediation(MediationRewardManager rewardManager) {
        boolean ready = rewardManager.isReady();
        Log.e(TAG,"获取广告信息状态："+ready);
        MediationAdEcpmInfo showEcpm = rewardManager.getShowEcpm();
        if (showEcpm == null) {
            return;
        }
        Log.e(TAG,"广告Ecpm："+showEcpm.getEcpm());
        if (showEcpm.getEcpm() != null) {
            logEcpmInfo(showEcpm);
        }
    }

    /**
     * Runs on ad close. It sends "1" if a valid reward arrived on the current screen and "0"
     * otherwise, then finishes the activity stored in onCreate.
     */
    private static void getToMain() {
        Log.i("jswrapper","完结的时候，来到了这里");
        CallBackFunc.callJsRewardFunction(String.valueOf(is_reward));
        activity.finish();
    }

    private String getUserData() {
        JSONArray rewardBundle = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("name","auth_reward_gold");
        json.put("value","3000");
        rewardBundle.put(json);
        return rewardBundle.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        // The static field holds the most recently created instance, so static listeners can
        // finish this screen without holding a reference to it.
        activity = this;
        // Each screen starts with no reward and no eCPM data of its own.
        is_reward = 0;
        jsonData = new JSONObject();
        reward_container = findViewById(R.id.reward_container);
        // The ad native is created against this activity, and loading starts right away at the end
        // of onCreate.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        Intent intent = getIntent();
        mVerticalCodeId = intent.getStringExtra("ad_id");
        userId = intent.getStringExtra("user_id");
        orderNo = intent.getStringExtra("order_no");
        // Nothing is shown here. Showing happens from the cache callback in loadAd, through
        // bindAd.
        loadAd();
    }

    private void loadAd() {
        Log.i(TAG, "获得广告位id：" + mVerticalCodeId);
        // The order number goes to the mediation layer as the "gromoreExtra" extra object of the
        // slot.
        JSONObject json = new JSONObject();
        json.put("order_no",orderNo);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mVerticalCodeId)
                .setUserID(userId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setUseSurfaceView(true)
                        .setBidNotify(true)
                        .setExtraObject("gromoreExtra",json)
                        .build())
                .build();
        // Must exist before loadRewardVideoAd, because the cache callback below calls bindAd on
        // it. Its constructor also sets the static activity that the ad is shown on.
        mAdLoadListener = new RewardAdLoader(this);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On load failure JS gets "0" and the screen closes. mAd stays null, so onDestroy
                // has nothing to release.
                Log.e(TAG, "Callback --> onError: 就是报错了" + ",Code:" + code + ", " + message + ", " + mVerticalCodeId);
                CallBackFunc.callJsRewardFunction("0");
                activity.finish();
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // mAd is stored before bindAd shows the ad, because onAdShow reads its mediation
                // manager through this field.
                mAd = rewardVideoAd;
                mAdLoadListener.bindAd(rewardVideoAd);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // getAdType is called for its side effect of setting video_type as well as for the
                // log label.
                Log.e(TAG,"广告类型 --> " + getAdType(ttRewardVideoAd.getRewardVideoAdType()));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "销毁了广告" + mVerticalCodeId);
        // Releases the mediation manager only if an ad was cached, then clears the reference.
        if (mAd != null && mAd.getMediationManager() != null) {
            mAd.getMediationManager().destroy();
            mAd = null;
        }
    }

    /**
     * Builds a one-element JSON array holding this screen's order number and user id.
     */
    public String setCustomData() {
        JSONArray rewardBundle = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("order_no",orderNo);
        json.put("user_id",userId);
        rewardBundle.put(json);
        return rewardBundle.toString();
    }

    /**
     * Holds at most one unshown ad. bindAd ignores a new ad while one is held, and show clears the
     * slot after showing.
     */
    private static class RewardAdLoader implements TTAdNative.RewardVideoAdListener {
        /**
         * Static, so each new loader replaces the activity that ads are shown on and that the
         * listeners receive.
         */
        private static Activity activity;
        private static String logTag = "GroMore";
        private TTRewardVideoAd rewardVideoAd;
        /**
         * Logs the open_uid carried by events of type 1. Other event types and null maps are
         * ignored.
         */
        private final TTAdInteractionListener interactionListener = new TTAdInteractionListener() {
            @Override
            public void onAdEvent(int type, Map map) {
                if (type == 1 && map != null) {
                    String uid = (String) map.get("open_uid");
                    Log.i(logTag, "授权成功 --> uid：" + uid);
                }
            }
        };

        public RewardAdLoader(Activity activity) {
            RewardAdLoader.activity = activity;
        }

        /**
         * Shows the ad on the stored activity and then drops the reference, so that a later bindAd
         * can accept another ad.
         */
        public void show() {
            if (rewardVideoAd == null) {
                Log.i(logTag, "请先加载广告或等待广告加载完毕后再调用show方法");
                return;
            }
            rewardVideoAd.showRewardVideoAd(activity);
            rewardVideoAd = null;
        }

        public void bindAd(TTRewardVideoAd ad) {
            if (rewardVideoAd != null) {
                return;
            }
            rewardVideoAd = ad;
            // All listeners are set before show() at the end, so the show, reward, replay and
            // close callbacks of this ad reach them.
            rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(activity));
            // Before the ad shows getMediation finds no eCPM; onAdShow reads it then.
            getMediation(rewardVideoAd.getMediationManager());

            // The play-again listener and controller share one instance, so the replay number
            // chosen in getPlayAgainCondition appears in the replay logs.
            PlayAgainInteractionListener playAgainListener = new PlayAgainInteractionListener(activity);
            rewardVideoAd.setRewardPlayAgainInteractionListener(playAgainListener);
            PlayAgainController controller = new PlayAgainController();
            controller.setPlayAgainListener(playAgainListener);
            rewardVideoAd.setRewardPlayAgainController(controller);
            rewardVideoAd.setDownloadListener(new AppDownloadLogListener());
            rewardVideoAd.setAdInteractionListener(interactionListener);
            show();
        }

        @Override
        public void onError(int code, String message) {
            Log.e(logTag, "Callback222 --> onError: " + code + ", " + message);
        }

        @Override
        public void onRewardVideoCached() {
            Log.e(logTag, "Callback --> onRewardVideoCached2222");
        }


        @Override
        public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
            Log.e(logTag, "Callback --> onRewardVideoCached");
            bindAd(rewardVideoAd);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            Log.e(logTag, "Callback --> onRewardVideoAdLoad");
        }
    }

    public static void logEcpmInfo(MediationAdEcpmInfo ecpmInfo){
        // Records a result only when the eCPM is present and is not the literal string "0.0".
        // Otherwise jsonData keeps what this screen stored in it before.
        if(ecpmInfo.getEcpm() != null && !Objects.equals(ecpmInfo.getEcpm(), "0.0")){
            // A fresh object replaces jsonData, so fields from an earlier logged eCPM do not carry
            // over.
            JSONObject json = new JSONObject();
            json.put("SdkName",ecpmInfo.getSdkName());
            json.put("video_type",video_type);
            jsonData = json;
        }
    }

    /**
     * Handles the main play of the ad. It records the show eCPM, sets the reward flag and sends
     * the results to JS.
     */
    private static class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
        private final WeakReference<Context> contextRef;

        public RewardInteractionListener(Context context) {
            this.contextRef = new WeakReference<>(context);
        }


        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> rewardVideoAd show");
            // The show eCPM exists once the ad shows, so it is read here for the reward's JSON.
            RewardAdActivity screen = (RewardAdActivity) contextRef.get();
            getMediation(screen.mAd.getMediationManager());
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> rewardVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> rewardVideoAd close");
            // Reports is_reward to JS and finishes the activity that was stored in onCreate.
            getToMain();
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> rewardVideoAd complete");
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> rewardVideoAd error");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            Log.e(TAG,"看到获取奖励时间了，返回了======"+isRewardValid);
            // An invalid reward leaves is_reward at 0 and sends nothing to JS.
            if (!isRewardValid) {
                return;
            }
            new RewardBundleModel(extraInfo);
            // transId comes from the SDK's extra bundle. A missing key yields null, which is
            // stored as is.
            String transId = (String) extraInfo.get("transId");
            // Setting the static flag to 1 is what makes the close callback report "1" to JS. Each
            // screen resets it in onCreate.
            is_reward = 1;
            // jsonData holds this screen's eCPM data once a non-zero eCPM has been logged, and is
            // empty otherwise.
            jsonData.put("transId",transId);
            // The eCPM JSON goes to JS at reward time, before close sends the flag. For example,
            // after a shown ad with a non-zero eCPM from one network, JS receives SdkName,
            // video_type and transId in one object.
            CallBackFunc.callJsEcpmFunction(jsonData,"gromore");
        }

        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
        }
    }

    /**
     * 再次观看
     */
    private static class PlayAgainInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
        /**
         * Keeps the activity only weakly. The reference is never read in this class.
         */
        private final WeakReference<Context> contextRef;

        public PlayAgainInteractionListener(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        /**
         * currentCount is the replay number now showing. nextCount is the number the controller
         * last offered, starting at 1.
         */
        private int currentCount = 0;
        private int nextCount = 1;

        public void setNextCount(int nextCount){
            this.nextCount = nextCount;
        }

        @Override
        public void onAdShow() {
            // The count advances only when a replay actually shows, so after an offer that is not
            // taken the logs still name the previous replay.
            currentCount = nextCount;
            Log.d(TAG, "Callback --> 第 " + currentCount + " 次再看 rewardPlayAgain show");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> 第 " + currentCount + " 次再看 rewardPlayAgain bar click");
        }

        /**
         * Closing a replay does nothing here. Only RewardInteractionListener's close reports to JS
         * and finishes the screen.
         */
        @Override
        public void onAdClose() {

        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> 第 " + currentCount + " 次再看 rewardPlayAgain complete");
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> 第 " + currentCount + " 次再看 rewardPlayAgain error");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            // Replay rewards are only logged. They never change is_reward or jsonData, so JS hears
            // nothing of them.
            RewardBundleModel rewardBundleModel = new RewardBundleModel(extraInfo);
            Log.e(TAG, "Callback --> 第 " + currentCount + " 次再看 rewardPlayAgain has onRewardArrived " +
                    "\n奖励是否有效：" + isRewardValid +
                    "\n奖励类型：" + rewardType +
                    "\n奖励名称：" + rewardBundleModel.getRewardName() +
                    "\n奖励数量：" + rewardBundleModel.getRewardAmount() +
                    "\n建议奖励百分比：" + rewardBundleModel.getRewardPropose()
            );
            // Reward type 0 gets an extra log line as the normal reward.
            if (rewardType == 0) {
                Log.d(TAG, "再看一个普通奖励发放，name:" + rewardBundleModel.getRewardName() + "\namount:" + rewardBundleModel.getRewardAmount());
            }
        }

        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> 第 " + currentCount + " 次再看 rewardPlayAgain has onSkippedVideo");
        }
    }

    /**
     * 再次观看
     */
    private static class PlayAgainController implements TTRewardVideoAd.RewardAdPlayAgainController {
        /**
         * Set once by bindAd. It may stay null, and getPlayAgainCondition checks for that.
         */
        private PlayAgainInteractionListener playAgainListener;

        public void setPlayAgainListener(PlayAgainInteractionListener listener) {
            playAgainListener = listener;
        }

        @Override
        public void getPlayAgainCondition(int nextCount, TTRewardVideoAd.RewardAdPlayAgainController.Callback callback) {
            // Every offer allows another replay, and the amount is the replay number as text. For
            // example, nextCount 2 offers the reward amount "2".
            Bundle bundle = new Bundle();
            //激励视频是否允许"再次观看"
            bundle.putBoolean("play_again_allow", true);
            //奖励名称
            bundle.putString("play_again_reward_name", "金币");
            //奖励数量
            bundle.putString("play_again_reward_amount", nextCount + "");

            // Passing nextCount to the listener makes its next onAdShow log this number. Without a
            // listener only the bundle is returned.
            if (playAgainListener != null) {
                playAgainListener.setNextCount(nextCount);
            }
            // The SDK receives the condition through the callback, not through a return value.
            callback.onConditionReturn(bundle);
        }
    }

    /**
     * Logs the download progress of app-install ads under the "DML" tag. The idle state is
     * ignored.
     */
    private static class AppDownloadLogListener implements TTAppDownloadListener {

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
        }
    }
}
