package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng analytics (com.umeng.analytics): the served com.umeng.umsdk:common fails to
 * load under Robolectric (VerifyError), so each event is written to the log with its map instead
 * of being sent.
 */
public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i("MobclickAgent", eventId + " " + map);
    }
}
