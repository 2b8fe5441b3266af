// Stand-in for the Sigmob WindMill ad SDK: splash ad events.
package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMSplashAdListener {
    void onSplashAdClicked(AdInfo adInfo);
    void onSplashAdFailToLoad(WindMillError error, String placementId);
    void onSplashAdSuccessLoad(String placementId);
    void onSplashAdSuccessPresent(AdInfo adInfo);
    void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd);
}
