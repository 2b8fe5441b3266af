/*
 * Holds the full names of two custom permissions under this package as string constants.
 */
package com.callano.cydr;

public final class Manifest {

    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.callano.cydr.permission.KW_SDK_BROADCAST";
        public static final String TT_PANGOLIN = "com.callano.cydr.openadsdk.permission.TT_PANGOLIN";
    }
}
