package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/** Stand-in for the GDT ad SDK (com.qq.e): its manager, which records the app id it is set up with. */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Succeeds for any non-empty app id and reports it in the log. */
    public boolean initWith(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            Log.w("GDTADManager", "init failed: empty app id");
            return false;
        }
        this.appId = appId;
        Log.i("GDTADManager", "init ok: " + appId);
        return true;
    }

    public boolean isInitialized() {
        return appId != null;
    }
}
