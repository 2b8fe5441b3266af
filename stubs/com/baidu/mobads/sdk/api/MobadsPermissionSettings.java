// Stand-in for the Baidu mobads SDK: permission switches (stored only).
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean location;
    private static boolean storage;

    public static void setPermissionReadDeviceID(boolean allow) { readDeviceID = allow; }
    public static void setPermissionLocation(boolean allow) { location = allow; }
    public static void setPermissionStorage(boolean allow) { storage = allow; }
}
