/*
 * Holds a single lazily initialized ByteDance ad SDK for the app: get() initializes it with the
 * application context on first use and then returns the SDK's ad manager, and init() lets a caller
 * start initialization earlier. The sInit flag makes later calls skip initialization.
 */
package ad.provider;

import ad.video.AdLogger;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zalrador.commontutil.util.Utils;

public class TTAdManagerHolder {

    private static boolean sInit;
    private static final String TAG = "TTAdManagerHolder";

    private static TTAdConfig buildAdConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(false)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4, 6, 5,3)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    private static void initSdk(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildAdConfig(context),new TTAdSdk.InitCallback() {
                @Override
                public void fail(int code, String msg) {
                    AdLogger.iTag("ExampleAd","fail:  code = " + code + " msg = " + msg);
                }
                @Override
                public void success() {
                    AdLogger.iTag("ExampleAd","success: " + TTAdSdk.isInitSuccess());
                }
            });
            // The flag is set as soon as init has been called, not in the success callback, so a
            // failed initialization is only logged and get() never retries it.
            sInit = true;
        }
    }

    /**
     * Initializes the SDK on first use and returns its ad manager.
     */
    public static TTAdManager get() {
        if (!sInit) {
            init(Utils.getApp());
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        initSdk(context);
    }

}
