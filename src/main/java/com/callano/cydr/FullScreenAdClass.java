/*
 * Loads and shows a full-screen video (interstitial) ad using the configured interstitial id.
 * showAd plays the held ad if there is one; otherwise it calls initAd with isShow true, which
 * starts a new load. When the video is cached, the load listener stores the ad and calls handleAd.
 * handleAd attaches the interaction listener and shows the ad at once if is_show is still true.
 * Closing the ad clears mTTFullScreenVideoAd, so the next showAd loads again, while initAd with
 * isShow false only preloads an ad for a later showAd.
 */
package com.callano.cydr;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.callano.cydr.config.DataConfig;

import org.cocos2dx.javascript.AppActivity;

public class FullScreenAdClass {

    private static Activity mActivity;
    private static String TAG = "GroMore";
    private static boolean is_show=false;
    private static JSONObject jsonData = new JSONObject();
    private static TTAdNative adNativeLoader;
    private static String mVerticalCodeId ="";
    private static TTFullScreenVideoAd mTTFullScreenVideoAd;
    private static int video_type = 0;
    private static int is_reward = 0;

    /**
     * Works on mTTFullScreenVideoAd, which onFullScreenVideoCached assigns just before calling
     * this, so that field must be non-null on entry.
     */
    public static void handleAd(TTFullScreenVideoAd ad){
        Log.i(TAG, "没来到这里");
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");
                // is_show is cleared once the ad shows, so a later handleAd call will not show
                // another ad on its own.
                is_show = false;
                JSONObject data = new JSONObject();
                data.put("full_ad_id", mVerticalCodeId);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "InterstitialFull onAdClose");
                // Dropping the reference makes the next showAd start a new load instead of reusing
                // an ad that has already played.
                mTTFullScreenVideoAd = null;
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        });
        // After a preload (isShow false) the ad is only held here, until showAd plays it.
        if (is_show){
            mTTFullScreenVideoAd.showFullScreenVideoAd(mActivity);
        }
    }

    /**
     * Each call creates a new loader and starts a new load, replacing the stored activity and show
     * flag.
     */
    public static void initAd(Activity act,boolean isShow){
        mActivity = act;
        is_show=isShow;
        //初始化广告
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(act);//创建AdNative
        mVerticalCodeId = DataConfig.getInters_ad_id();
        Log.e(TAG, "插屏广告id："+mVerticalCodeId );
        Log.e(TAG, "创建插屏广告："+adNativeLoader );
        loadAd();
    }


    /**
     * 加载广告
     */
    private static void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mVerticalCodeId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(0.7f)
                        .setBidNotify(false)
                        .build()
                ).build();
        adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            //广告加载成功
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is not stored at this point. It is stored only when its video is cached,
                // in onFullScreenVideoCached below.
                Log.d(TAG,"InterstitialFull onFullScreenVideoLoaded");
            }

            /**
             * 广告加载失败
             * @param code
             * @param msg
             */
            @Override
            public void onError(int code, String msg) {
                // A failed load clears is_show so that nothing plays automatically, and
                // mTTFullScreenVideoAd is left as it was.
                is_show = false;
                Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + msg);
            }


            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG,"InterstitialFull onFullScreenVideoCached");
            }

            //广告缓存成功，播放前的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG,"InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd= ad;
                handleAd(ad);
            }
        });
    }

    public static void showAd(){
        if (mTTFullScreenVideoAd!=null){
            // Resetting is_show before showing keeps a cache callback that arrives later from
            // playing a second ad.
            is_show = false;
            mTTFullScreenVideoAd.showFullScreenVideoAd(mActivity);
        }else{
            if (mActivity==null){
                // If no activity was ever given, the game's AppActivity instance is used to show
                // the ad.
                mActivity = AppActivity.AppActivityThis;
            }
            Log.i(TAG, "加载插屏AD"+mActivity);
            initAd(mActivity,true);
        }
    }
}
