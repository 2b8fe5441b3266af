/*
 * Shows a splash ad from the openadsdk SDK, then moves on to the game activity. onCreate reads the
 * ad id and mode flags from the launching intent, and loadSplashAd requests an ad sized to the
 * screen. A load or render failure jumps straight to AppActivity. On render success the ad gets
 * its listeners, the card manager and a click-eye listener, and its view is put in the container.
 * The nested listeners report show, click and close, run the click-eye animation through the
 * shared SplashClickEyeManager singleton, and log download progress.
 */
package com.callano.cydr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.callano.cydr.config.SplashCardManager;
import com.callano.cydr.config.SplashClickEyeManager;
import com.callano.cydr.config.UIUtils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import org.cocos2dx.javascript.AppActivity;

public class SplashADActivity extends AppActivity {
    /**
     * Static and not final, because the static nested listener classes log under the same tag.
     */
    private static String TAG = "GroMore";
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    /**
     * This default is kept unless the intent carries a non-empty "splash_rit" extra.
     */
    private String mCodeId = "YOUR_SPLASH_CODE_ID";
    /**
     * Taken from the "is_half_size" extra; when true, loadSplashAd cuts the requested height to
     * 4/5 of the screen.
     */
    private boolean mIsHalfSize = false;
    /**
     * Taken from the "is_splash_click_eye" extra and passed by value into both listener classes,
     * so a later change here does not reach them.
     */
    private boolean mIsSplashClickEye = false;
    private CSJSplashAd.SplashClickEyeListener mSplashClickEyeListener;
    private SplashClickEyeManager mSplashClickEyeManager;
    /**
     * Set in onSplashLoadSuccess; onSplashRenderSuccess dereferences it, so it relies on a
     * non-null ad having arrived through the load callback first.
     */
    private CSJSplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must contain splash_container, or the findViewById below yields null and
        // showSplashAd fails on it.
        setContentView(R.layout.activity_a_d);


        // Asks the SDK to request any permissions it needs before the ad loader is created.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(this);


        mSplashContainer = findViewById(R.id.splash_container);

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //获取上个页面传递过来的广告位id
        getExtraInfo();
        // Must follow getExtraInfo, because the request reads mCodeId and mIsHalfSize and the
        // listeners read mIsSplashClickEye.
        loadSplashAd();
    }




    /**
     * Click-eye support is reset to false on every load; only onSplashClickEyeReadyToShow turns it
     * back on for this ad.
     */
    private void loadSplashAd() {
        //初始化SplashClickEyeManager类
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);

        //step3:创建开屏广告请求参数AdSlot,具体参数含义参考文档 ; 我是竖屏全屏广告位

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // The express size is in dp and the image size is in px, so each dimension is fetched in
        // both units.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int imageWidth = UIUtils.getScreenWidthInPx(this);
        int imageHeight = UIUtils.getScreenHeight(this);
        float expressViewHeight = UIUtils.px2dip(this, imageHeight);
        if (mIsHalfSize) {
            // 半屏开屏广告模式，高度取屏幕的4/5
            expressViewHeight = expressViewHeight * 4 / 5;
            // Worked example: a 2001 px screen gives 2001*4 = 8004, and 8004/5.f = 1600.8, which
            // truncates to 1600 px. The float divisor keeps the division from happening in
            // integers.
            imageHeight = (int)(imageHeight * 4 / 5.f);
        }

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setImageAcceptedSize(imageWidth, imageHeight)
                    .build();
            // Created before the request so the render callback can attach it. The last argument
            // of loadSplashAd below, 3500, is the load timeout in milliseconds.
            CSJSplashAd.SplashAdListener  listener=new  SplashAdListener(this, mIsSplashClickEye);
            //step4:请求广告，调用开屏广告异步请求接口，对请求回来的广告做处理
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {
                    Log.e("GroMore", "加载成功");
                    // A null ad returns without showing anything and without navigating, so the
                    // activity stays on the empty container.
                    if (ad == null) {
                        return;
                    }
                    mSplashAd = ad;
                    // The view is placed here once; showSplashAd later detaches it and re-adds it
                    // to the same container.
                    mSplashAd.showSplashView(mSplashContainer);
                }

                @Override
                public void onSplashLoadFail(CSJAdError csjAdError) {
                    Log.i(TAG, csjAdError.getMsg());
                    // Any load failure skips the ad and goes straight to the game activity.
                    goToMainActivity();
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    //设置SplashView的交互监听器
                    mSplashAd.setSplashAdListener(listener);
                    // Download progress is tracked only for ads whose interaction type is
                    // download.
                    if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                     SplashDownloadListener downloadListener = new SplashDownloadListener();
                        mSplashAd.setDownloadListener(downloadListener); // 注册下载监听器
                    }
                    // The card's close path does the same as goToMainActivity: it starts
                    // AppActivity, empties the container and finishes.
                    SplashCardManager.getInstance().init(SplashADActivity.this, mSplashAd, mSplashAd.getSplashView(), new SplashCardManager.Callback() {

                        @Override
                        public void onClose() {
                            Intent intent = new Intent(SplashADActivity.this, AppActivity.class);
                            startActivity(intent);
                            if (mSplashContainer != null) {
                                mSplashContainer.removeAllViews();
                            }
                            finish();
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                    // The click-eye listener needs the container and the splash view so that it
                    // can shrink the view in place later.
                    initSplashClickEyeData(mSplashAd, ad.getSplashView());

                    // Runs last. It installs the listener that finally handles close and puts the
                    // view into the container.
                    showSplashAd(ad);
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                    Log.i(TAG, "渲染失败，返回的code："+ csjAdError.getCode() + ",信息：" + csjAdError.getMsg());
                    // Render failure is handled the same way as load failure.
                    goToMainActivity();
                }
            }, 3500);

    }
    private void initSplashClickEyeData(CSJSplashAd splashAd, View splashView) {
        // Built with the flag captured now. Its ready-to-show callback also flips the singleton's
        // support flag, which SplashAdListener checks on close.
        mSplashClickEyeListener = new SplashClickEyeListener(this, splashAd, mSplashContainer, splashView, mIsSplashClickEye);
        splashAd.setSplashClickEyeListener(mSplashClickEyeListener);
        }


    private void getExtraInfo() {
        Intent intent = getIntent();
        // With no intent, the placeholder code id and all false flags remain.
        if (intent == null) {
            return;
        }
        String id = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(id)) {
            mCodeId = id;
        }
        intent.getBooleanExtra("is_express", false);
        mIsHalfSize = intent.getBooleanExtra("is_half_size", false);
        mIsSplashClickEye = intent.getBooleanExtra("is_splash_click_eye", false);

    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Goes to AppActivity, which is this class's own superclass, while SplashAdListener's
        // close path goes to MainActivity instead.
        Log.e("GroMore", "有来到这里吗");
        startActivity(new Intent(this, AppActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }

        finish();
    }
    public void showSplashAd(CSJSplashAd ad) {

        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.i(TAG, "开始展示广告");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.i(TAG, "开始展示广告2");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.i(TAG, "开始展示广告3");
                // This listener replaces the one set in onSplashRenderSuccess, so the close is
                // handed on to that one's navigation.
                new SplashAdListener(SplashADActivity.this, mIsSplashClickEye).onSplashAdClose(csjSplashAd, closeType);

            }
        });

        View splashView = ad.getSplashView();

        // A view that still has a parent makes addView throw IllegalStateException, and
        // showSplashView has already attached this one, so it is detached first.
        UIUtils.removeFromParent(splashView);

        // Clears any leftover child views so the container holds only the splash view.
        mSplashContainer.removeAllViews();

        mSplashContainer.addView(splashView);

    }
    /**
     * 穿山甲的开屏广告交互回调
     * 内部会保存是否有过点睛事件
     */
    public static class SplashAdListener implements CSJSplashAd.SplashAdListener {

        /**
         * Held weakly so the listener does not keep the activity alive. Every use goes through
         * get(), and the toast and navigation paths return when it is null.
         */
        public WeakReference<Activity> mContextRef;
        private boolean mIsSplashClickEye;

        public SplashAdListener(Activity context, boolean isSplashClickEye) {

            mContextRef = new WeakReference<>(context);
            mIsSplashClickEye = isSplashClickEye;
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d(TAG, "onAdShow");
            showToast(mContextRef.get(), "开屏广告展示");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d(TAG, "onAdClicked");
            showToast(mContextRef.get(), "开屏广告点击");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            //closeType:1  开屏广告点击跳过  2  开屏广告点击倒计时结束  3  开屏广告点击调转
            if (closeType == 1) {
                showToast(mContextRef.get(), "开屏广告点击跳过 ");
            } else if (closeType == 2) {
                showToast(mContextRef.get(), "开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                showToast(mContextRef.get(), "点击跳转");
            }
            // Navigation is tried for every close type, including values other than 1 to 3.
            goToMainActivity(mIsSplashClickEye);
        }

        /**
         * @param isSplashClickEye 是否点睛事件
         */
        private void goToMainActivity(boolean isSplashClickEye) {
            //如果用户传进来的activity被回收了 则不跳转
            if (mContextRef.get() == null) {
                // If the activity has already been collected, there is nowhere to start the next
                // screen from.
                return;
            }
            //如果当前有内部app关联展示的卡片
            if (SplashCardManager.getInstance().canShowInnerActivityCard()) {
                // While the card manager can show an in-app card, navigation is left to the card's
                // own close callback.
                return;
            }
            //如果支持点睛事件 则不进行跳转，跳转在点睛结束时进行
            boolean isSupportClickEye = SplashClickEyeManager.getInstance().isSupportSplashClickEye();
            // Trace: flag true with support true returns and leaves finishing to
            // onSplashClickEyeClose. Flag true with support false clears the static data and then
            // navigates. Flag false navigates without clearing.
            if (isSplashClickEye) {
                if (isSupportClickEye) {
                    return;
                } else {
                    //如果用户同时展示了点睛广告，在广告跳转前手动清除静态变量中的view
                    SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
                }
            }
            Intent intent = new Intent(mContextRef.get(), MainActivity.class);
            mContextRef.get().startActivity(intent);
            mContextRef.get().finish();
        }

        private void showToast(Context context, String msg) {
            if (context == null || TextUtils.isEmpty(msg)) {
                return;
            }
            // Short toast, and only when a context exists and the message is non-empty.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 穿山甲的开屏广告点睛监听器
     */
    public  static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        /**
         * Soft rather than strong, so a collected activity makes finishActivity a no-op.
         */
        private SoftReference<Activity> mActivity;
        private CSJSplashAd mSplashAd;
        private ViewGroup mSplashContainer;
        private View mSplashView;
        /**
         * Gates both the animation and the finish on close. When it is false, the click-eye view
         * is never animated into the container.
         */
        private boolean mIsFromSplashClickEye = false;

        public SplashClickEyeListener(Activity activity, CSJSplashAd csjSplashAd, ViewGroup splashContainer, View splashView, boolean isFromSplashClickEye) {
            mActivity = new SoftReference<>(activity);
            mSplashAd = csjSplashAd;
            mSplashContainer = splashContainer;
            mSplashView = splashView;
            mIsFromSplashClickEye = isFromSplashClickEye;
        }

        /**
         * 点睛时
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            Log.d("CSJSplashActivity", "onSplashClickEyeCanShow ");
            // Set before the flag check in startSplashAnimationStart, so support is recorded even
            // when no animation runs.
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
            startSplashAnimationStart(csjSplashAd);
        }

        /**
         * 关闭点睛时
         */
        @Override
        public void onSplashClickEyeClose() {
            Log.d("CSJSplashActivity", "onSplashClickEyeClose");
            SplashClickEyeManager eyeManager = SplashClickEyeManager.getInstance();
            boolean isSupport = eyeManager.isSupportSplashClickEye();
            // Finishes only when this ad came from click-eye and support was recorded. The static
            // data is cleared on every close either way.
            if (mIsFromSplashClickEye && isSupport) {
                //关闭后直接finish
                finishActivity();
            }
            //这时候清除静态变量中的视图信息CSJSplashAd和SplashContainerView
            eyeManager.clearCSJSplashStaticData();
        }

        /**
         * 执行点睛点击事件
         */
        @Override
        public void onSplashClickEyeClick() {
            Log.d("CSJSplashActivity", "onSplashClickEyeClick 点睛点击");
        }

        private void finishActivity() {
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().finish();
        }

        /**
         * 开始执行点睛事件
         */
        private void startSplashAnimationStart(final CSJSplashAd csjSplashAd) {
            // A missing activity, ad or container ends the click-eye path without animating.
            if (mActivity.get() == null || csjSplashAd == null || mSplashContainer == null) {
                return;
            }
            //如果不是点睛进来的 则拦截一下不让走点睛效果
            if (!mIsFromSplashClickEye) {
                return;
            }

            // The animation moves the splash view within the container, and the small click-eye
            // view is shown only once it ends.
            SplashClickEyeManager.getInstance().startSplashClickEyeAnimation(mSplashView, mSplashContainer,
                    new SplashClickEyeManager.AnimationCallBack() {
                        @Override
                        public void animationStart(int animationTime) {

                        }

                        @Override
                        public void animationEnd() {
                            // Shown in the same container after the animation, and then the
                            // manager's static references are dropped.
                            csjSplashAd.showSplashClickEyeView(mSplashContainer);
                            //这时候清除静态变量中的view信息CSJSplashAd和SplashContainerView
                            SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
                        }
                    });
        }
    }
    /**
     * A new instance is made on each render of a download-type ad, so hasShow is per ad.
     */
    public static class SplashDownloadListener implements TTAppDownloadListener {

        private boolean hasShow = false;

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // Only the first progress callback is logged, because hasShow stays true afterwards.
            if (!hasShow) {
                Log.d(TAG, "下载中...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载暂停...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载失败...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG, "下载完成...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG, "安装完成...");
        }
    }
}
