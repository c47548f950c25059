package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import stub.ad.AdInventory;

/**
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): init answers later on the main
 * thread, success for any non-empty app id.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        AdInventory.later(() -> {
            // In this stub only an empty app id fails, whereas the TT SDK's init checks more than
            // whether the id is empty.
            if (TextUtils.isEmpty(config.appId)) {
                Log.w("TTAdSdk", "init failed: empty app id");
                callback.fail(4000, "empty app id");
                return;
            }
            initSuccess = true;
            Log.i("TTAdSdk", "init ok: " + config.appId);
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
