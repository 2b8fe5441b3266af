// Stand-in for the Sigmob WindMill ad SDK: splash "eye" ad (no members used).
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
