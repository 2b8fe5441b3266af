package com.callano.cydr.common;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Calls into the game's script: each method builds one JavaScript call and hands it to the engine.
 */
public class CallBackFunc {
    /** The script's ad manager object, whose methods setExesManagerFunc calls. */
    private static final String AD_MANAGER = "AdManager";

    /** Calls the global script function {@code name("value")}. */
    public static void setExesFunc(String name, String value) {
        Cocos2dxJavascriptJavaBridge.evalString(name + "(" + JSONObject.quote(value) + ");");
    }

    /** Calls {@code AdManager.name("value")}. */
    public static void setExesManagerFunc(String name, String value) {
        setExesFunc(AD_MANAGER + "." + name, value);
    }

    /** Calls {@code callJsRewardFunction("value")}. */
    public static void callJsRewardFunction(String value) {
        setExesFunc("callJsRewardFunction", value);
    }

    /** Calls {@code callJsEcpmFunction({...}, "network")} with the JSON as an object literal. */
    public static void callJsEcpmFunction(com.alibaba.fastjson.JSONObject json, String network) {
        Cocos2dxJavascriptJavaBridge.evalString("callJsEcpmFunction(" + json + ", " + JSONObject.quote(network) + ");");
    }
}
