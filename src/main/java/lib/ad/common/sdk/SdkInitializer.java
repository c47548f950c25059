/*
 * Logs the channel, which is used for nothing else, then initializes the GDT SDK with its app id
 * and the TT SDK through TTAdManagerHolder.
 */
package lib.ad.common.sdk;

import ad.provider.TTAdManagerHolder;
import ad.video.AdLogger;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Starts the ad SDKs once the user has agreed to the terms.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context, String channel) {
        AdLogger.iTag("SdkInitializer", "init, channel " + channel);
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
        TTAdManagerHolder.init(context);
    }
}
