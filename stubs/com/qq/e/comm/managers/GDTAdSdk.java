package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT ad SDK (com.qq.e): its entry point, which sets up GDTADManager. */
public class GDTAdSdk {
    public static void init(Context context, String appId) {
        GDTADManager.getInstance().initWith(context, appId);
    }
}
