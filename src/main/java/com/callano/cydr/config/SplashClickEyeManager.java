package com.callano.cydr.config;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shrinks a closing splash view into a small click-eye window in the container's lower right
 * corner, and keeps the views involved until clearCSJSplashStaticData.
 */
public class SplashClickEyeManager {
    private static final int ANIMATION_TIME = 300;
    private static final float WINDOW_SCALE = 0.3f;
    private static SplashClickEyeManager instance;
    private boolean supportSplashClickEye = false;
    private View splashView;
    private ViewGroup splashContainer;

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    public void setSupportSplashClickEye(boolean support) {
        supportSplashClickEye = support;
    }

    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    public void startSplashClickEyeAnimation(View view, ViewGroup container, final AnimationCallBack callBack) {
        splashView = view;
        splashContainer = container;
        // Scaled about its lower right corner, the view ends as a small window in that corner.
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight());
        callBack.animationStart(ANIMATION_TIME);
        view.animate().scaleX(WINDOW_SCALE).scaleY(WINDOW_SCALE).setDuration(ANIMATION_TIME)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        callBack.animationEnd();
                    }
                }).start();
    }

    public void clearCSJSplashStaticData() {
        splashView = null;
        splashContainer = null;
    }
}
