/*
 * Loads one feed ad from the configured feed id into a caller-supplied RelativeLayout and reports
 * back to the script side through CallBackFunc. initFeed stores the layout and activity, rebuilds
 * the listeners and starts the load. On success, showFeedAd takes the first ad and, only when its
 * mediation manager reports an express (template) ad, attaches the dislike and render listeners
 * and calls render. onRenderSuccess then moves the ad view into the layout. closeFeedAd and the
 * dislike callback empty the layout, and onDestroy also destroys the loaded ad.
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
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.callano.cydr.common.CallBackFunc;
import com.callano.cydr.config.DataConfig;
import com.callano.cydr.config.UIUtils;

import java.util.List;

/**
 * Static feed-ad holder. initFeed binds the target layout and activity and starts a single-ad load.
 * fActivity, used for the dislike callback, is also set in onCreate.
 */
public class FeedAd extends Activity {

    private static final String TAG = "GroMore";
    private static TTFeedAd mTTFeedAd;
    private static MediationNativeManager manager;
    private static TTAdNative.FeedAdListener mFeedAdListener;
    private static MediationExpressRenderListener mExpressAdInteractionListener;
    private static TTNativeAd.AdInteractionListener mAdInteractionListener;
    private static TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private static Activity fActivity;
    private static RelativeLayout mFeedView;

    /**
     * Only empties the container. The ad object stays in mTTFeedAd and is not destroyed here.
     */
    public static void closeFeedAd(){
        if (mFeedView!=null){
            mFeedView.removeAllViews();
        }
    }

    /**
     * The slot asks for one ad at 300 by 175 dp. Each call replaces the stored layout and activity
     * that all later callbacks read.
     */
    public static void initFeed(Activity activity, RelativeLayout rl){
        mFeedView = rl;
        fActivity = activity;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(DataConfig.getFeed_ad_id())
                .setImageAcceptedSize(UIUtils.dp2px(activity,300),UIUtils.dp2px(activity,175))
                .setAdCount(1)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.i("GroMore","加载信息流广告");
        // initListeners has to run before loadFeedAd, because the load is handed mFeedAdListener,
        // and that field is null until the first initListeners call.
        initListeners();
        ttAdNative.loadFeedAd(adSlot,mFeedAdListener);
    }

    private static void initListeners(){
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still sends callJsFeedOver with "1". The show, render-fail and
                // render-success paths send the same value, so the caller is told in every
                // outcome, whether or not an ad appears.
                CallBackFunc.setExesFunc("callJsFeedOver","1");
                mFeedView.removeAllViews();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.size() == 0) {
                    Log.d(TAG, "feed load success, but list is null");
                    return;
                }
                Log.d(TAG, "feed load success");
                // Only the first ad is kept, and it replaces any earlier one in mTTFeedAd without
                // destroying it.
                mTTFeedAd = ads.get(0);
                showFeedAd();
            }
        };


        mExpressAdInteractionListener = new MediationExpressRenderListener() {
            //广告被点击时回调
            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "feed express show");
                // onRenderSuccess also sends this signal, so one ad that renders and then shows
                // can send callJsFeedOver twice.
                CallBackFunc.setExesFunc("callJsFeedOver","1");
            }

            @Override
            public void onRenderFail(View view, String errMsg, int errCode) {
                Log.d(TAG, "feed express render fail, errCode: " + errCode + ", errMsg: " + errMsg);
                CallBackFunc.setExesFunc("callJsFeedOver","1");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean result) {
                Log.d(TAG, "feed express render success");
                if (mTTFeedAd != null) {
                    View expressView = mTTFeedAd.getAdView();
                    // This runs before addView, because Android's addView throws
                    // IllegalStateException for a view that still has a parent.
                    UIUtils.removeFromParent(expressView);
                    mFeedView.removeAllViews();
                    CallBackFunc.setExesFunc("callJsFeedOver","1");
                    mFeedView.addView(expressView);

                }
            }
        };

        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d(TAG, "feed click");

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d(TAG, "feed show");
            }
        };

        // Both choosing a dislike reason and cancelling the dislike dialog empty the container, so
        // either action removes the ad.
        dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.e(TAG, "feed load selected, Code: " + position + ", errMsg: " + value+"，当前广告id"+DataConfig.getFeed_ad_id());

                mFeedView.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "点击了叉叉");
                mFeedView.removeAllViews();
            }

            @Override
            public void onShow() {
                Log.e(TAG, "开启了的么");
            }
        };
    }

    private static void showFeedAd(){
        //show广告前先做判空处理
        if (mTTFeedAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        //只渲染模板广告,非模板广告不做自定义渲染
        manager = mTTFeedAd.getMediationManager();
        if (manager != null){
            if (manager.isExpress()){
                // The dislike and render listeners are attached before render() so that the render
                // result reaches mExpressAdInteractionListener.
                mTTFeedAd.setDislikeCallback(fActivity,dislikeCallback);
                mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
                mTTFeedAd.render();
            }else {
                Log.e(TAG, "不进行自定义渲染");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mFeedView is set by initFeed before any load starts, so it is non-null whenever
        // mTTFeedAd is.
        if (mTTFeedAd != null) {
            mFeedView.removeAllViews();
            mTTFeedAd.destroy();
        }
    }
}
