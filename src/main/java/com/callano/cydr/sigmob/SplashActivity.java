/*
 * Shows a Sigmob splash ad as a full activity and finishes it afterwards. onCreate stores the
 * activity, its container view and the placement id in static fields, then initAd requests the ad
 * and shows it into that container. Leaving goes through jumpMainActivity, which sets
 * "callAdInitResult" to "1" and finishes. This happens on a load failure, or after the close once
 * the activity is in the foreground. canJumpImmediately coordinates the close with onPause and
 * onResume.
 */
package com.callano.cydr.sigmob;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.callano.cydr.R;
import com.callano.cydr.common.CallBackFunc;
import com.callano.cydr.config.DataConfig;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {
    private static final String TAG = "Sigmob_log";
    private static Activity sActivity;
    private static FrameLayout splashContainer;
    private static String mVerticalCodeId = "";
    // 页面处于前台时才允许关闭开屏直接跳转，onPause时置为false
    public static boolean canJumpImmediately = false;

    /**
     * Requires onCreate to have set sActivity.
     */
    private static void jumpMainActivity() {
        CallBackFunc.setExesFunc("callAdInitResult", "1");
        sActivity.finish();
    }

    /**
     * Depends on onCreate having set sActivity, splashContainer and mVerticalCodeId first.
     */
    public static void initAd() {
        Map<String, Object> options = new HashMap<>();
        String userid = "";
        if (DataConfig.getUID() != null && !"".equals(DataConfig.getUID())) {
            userid = DataConfig.getUID();
            options.put("user_id", userid);
        }
        if (DataConfig.getOderNo() != null && !"".equals(DataConfig.getOderNo())) {
            options.put("order_no", DataConfig.getOderNo());
        }

        WMSplashAdRequest request = new WMSplashAdRequest(mVerticalCodeId, userid, options);
        // With auto-hide disabled, the SDK does not dismiss the splash, so onSplashClosed must
        // drive the exit.
        request.setDisableAutoHideAd(true); //自己处理开屏的跳转逻辑
        WMSplashAd splashAd = new WMSplashAd(sActivity, request, new WMSplashAdListener() {
            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                Log.e(TAG, "报错了，错误码：" + windMillError.getErrorCode()
                        + "，错误信息：" + windMillError.getMessage()
                        + "，广告位id：" + placementId);
                jumpMainActivity();
            }

            @Override
            public void onSplashAdSuccessLoad(String s) {

            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                jumpWhenCanClick();
            }
        });
        splashAd.loadAdAndShow(splashContainer);
    }

    private static void jumpWhenCanClick() {
        // Example: if the ad closes while the activity is paused, the flag is false and is only
        // set true; the next onResume sees true and jumps. If it closes after onResume has set the
        // flag, the jump happens at once.
        if (canJumpImmediately) {
            jumpMainActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "mVerticalCodeId");
        setContentView(R.layout.activity_a_d);
        splashContainer = findViewById(R.id.splash_container);
        sActivity = this;
        mVerticalCodeId = DataConfig.getSigmob_splash_ad_id();
        initAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps a close that arrives while the activity is in the background from finishing it
        // immediately.
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here means a close arrived while the activity was paused, so the deferred jump runs
        // now.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // The first onResume only arms the flag, because it starts false.
        canJumpImmediately = true;
    }
}
