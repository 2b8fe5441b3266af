/*
 * Lets native code load a splash ad into a RelativeLayout it supplies and report the outcome over
 * CallBackFunc. initAd stores the layout, builds the ad request from the layout's current size,
 * and starts loading. On load success it sends "callAdInitResult" "1" and calls showSplashAd,
 * which attaches the ad view and empties the layout when the ad closes. Load or render failure
 * only empties the layout and sends no result. The activity's onCreate only sets its layout and
 * reads the ad id.
 */
package com.callano.cydr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.callano.cydr.common.CallBackFunc;
import com.callano.cydr.config.DataConfig;
import com.callano.cydr.config.UIUtils;

public class SplashAd extends Activity {
    private static final String TAG = "jswrapper";
    /**
     * These static fields outlive any one activity. initAd must run before showSplashAd because it
     * sets splashContainer.
     */
    private static TTAdNative adNativeLoader;
    private static String mVerticalCodeId = "";
    @SuppressLint("StaticFieldLeak")
    private static CSJSplashAd splashAd;
    private  static RelativeLayout  splashContainer;
    @SuppressLint("StaticFieldLeak")
    private static Activity sActivity;
    public static void initAd(Activity activity,RelativeLayout relativeLayout) {
        // Stored first, because showSplashAd reads this field and can be called from the load
        // callback.
        splashContainer=relativeLayout;
        TTAdManager adManager = TTAdSdk.getAdManager();
        adNativeLoader = adManager.createAdNative(activity);
        // getWidth and getHeight return 0 before the layout has been laid out, so calling this too
        // early requests a 0x0 image.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(DataConfig.getSplash_ad_id()) //广告位id
                .setImageAcceptedSize(relativeLayout.getWidth(), relativeLayout.getHeight())
                .build();
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.i(TAG, "加载成功，将广告展示出来");
                // Render success sends the same "1", so one ad can report the result twice.
                CallBackFunc.setExesFunc("callAdInitResult","1");
                showSplashAd(csjSplashAd);
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d(TAG, "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                // No result is sent on failure; the layout is simply emptied.
                relativeLayout.removeAllViews();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                CallBackFunc.setExesFunc("callAdInitResult","1");
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                relativeLayout.removeAllViews();
            }
        }, 3500);
    }
    public static  void showSplashAd(CSJSplashAd  csjSplashAd) {
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.i(TAG, "加载并展示成功");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.i(TAG, "点击了开屏广告");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                // Closing only empties the layout and does not start another screen or finish
                // anything.
                splashContainer.removeAllViews();
            }
        });
        Log.i(TAG, "来吧，展示");
        View splashView = csjSplashAd.getSplashView();
        // The view must have no parent before addView, or Android throws IllegalStateException.
        UIUtils.removeFromParent(splashView);
        splashContainer.removeAllViews();
        splashContainer.addView(splashView);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_d);
        // Reads the same id that initAd uses through DataConfig.getSplash_ad_id.
        mVerticalCodeId =DataConfig.getSplash_ad_id();
    }
}
