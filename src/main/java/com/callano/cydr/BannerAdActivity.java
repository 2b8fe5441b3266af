/*
 * Loads one banner express ad through the ad SDK into a caller-supplied RelativeLayout and logs
 * what happens to it. initBanner stores the layout and activity in static fields, builds a slot
 * from the configured banner id and starts an asynchronous load. The load callback keeps the first
 * ad and calls showBannerAd, which attaches the click and dislike listeners and puts the ad view
 * into the layout. When the ad is shown, its mediation manager is read to log the eCPM of the
 * served ad. Because the fields are static, a later initBanner call replaces the layout, activity
 * and ad that every callback uses.
 */
package com.callano.cydr;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.callano.cydr.config.DataConfig;
import com.callano.cydr.config.UIUtils;

import java.util.List;

/**
 * All state is static, so initBanner can run without an instance of this activity. bActivity is
 * set in onCreate and by initBanner, and the dislike callback receives the value it holds at show
 * time.
 */
public class BannerAdActivity extends Activity {

  private static final String TAG = "GroMore";
  private static TTNativeExpressAd mBannerAd;
  private static RelativeLayout mBannerView;
  private static TTAdNative ttAdNative;
  private static Activity bActivity;

  /**
   * The requested image size is 300 by 75 dp, converted to pixels by UIUtils.dp2px. If rl is null
   * the ad still loads, but showBannerAd never attaches its view.
   */
  public static void initBanner(Activity activity, RelativeLayout rl) {
    mBannerView = rl;
    bActivity = activity;
    ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(DataConfig.getBanner_ad_id())
            .setImageAcceptedSize(UIUtils.dp2px(activity,300),UIUtils.dp2px(activity,75))
            .setMediationAdSlot(new MediationAdSlot
                    .Builder()
                    .build()).build();
    Log.e("GroMore","bannerAd加载中");
    ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        Log.e(TAG, "Callback --> BannerAd onError: " + "就是报错了,"+"Code:"+code + ", " + message+",102661742 ");
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list ends here with nothing shown, and mBannerAd keeps whatever ad an
        // earlier load stored.
        if (ads == null || ads.size() == 0) {
          Log.i(TAG, "banner load success, but list is null");
          return;
        }
        Log.i(TAG, "banner load success");
        // Only the first ad is used even if several are returned; the rest are not kept.
        mBannerAd = ads.get(0);
        showBannerAd();
      }
    });
  }

  public static void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
    Log.i(TAG, "banner ecpm: " + ecpmInfo.getEcpm() + ", sdkName: " + ecpmInfo.getSdkName());
  }

  /**
   * Logs the eCPM and source SDK of the ad as it was shown, read from mBannerAd's mediation
   * manager. Nothing is logged when the manager or its show eCPM is null. mBannerAd must be set
   * beforehand, which holds when this is called from that ad's own show callback.
   */
  public static void printShowInfo(MediationBaseManager manager) {
    MediationBaseManager mediationManager = mBannerAd.getMediationManager();
    if (mediationManager != null) {
      MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
      if (showEcpm != null) {
        logEcpmInfo(showEcpm);
      }
    }
  }

  private static void showBannerAd() {
    if (mBannerAd != null) {
      // banner广告被点击回调
      mBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
          Log.d(TAG, "banner clicked");
        }

        @Override
        public void onAdShow(View view, int type) {
          Log.d(TAG, "banner showed");
          printShowInfo(mBannerAd.getMediationManager());
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
          Log.d(TAG, "banner renderFail, errCode" + code + ", errMsg: " + msg);

        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
          Log.d(TAG, "banner render success");
        }
      });
      // Picking a dislike reason empties the whole container, so no banner appears again until
      // initBanner runs again.
      mBannerAd.setDislikeCallback(bActivity, new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
          mBannerView.removeAllViews();
        }

        @Override
        public void onCancel() {

        }
      });
      View bannerView = mBannerAd.getExpressAdView();
      //将获取的广告view添加到布局中
      if (bannerView != null && mBannerView != null) {
        // Clearing the container first keeps only one banner in it when a new ad replaces an old
        // one.
        mBannerView.removeAllViews();
        mBannerView.addView(bannerView);
      }
    } else {
      Log.d(TAG, "请先加载广告或等待广告加载完毕后再展示广告");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This keeps bActivity pointing at this activity when it is created without going through
    // initBanner.
    bActivity = this;
  }
}
