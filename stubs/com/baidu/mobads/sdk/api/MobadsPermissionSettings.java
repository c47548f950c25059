package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu mobads SDK: what the SDK may read of the device; the stand-in reads nothing. */
public class MobadsPermissionSettings {
    private static boolean readDeviceId, location, storage;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }
}
