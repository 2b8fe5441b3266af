// Stand-in for the Pangle ad SDK: constants.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** The stand-in's ads open a page on tap; none of them download an app. */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
