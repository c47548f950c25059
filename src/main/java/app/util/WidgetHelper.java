/*
 * Helpers for the home screen widget: the app's version name, and a pin request for
 * SpeedWidgetProvider on launchers that allow it.
 */
package app.util;

import aa.je.yt.widget.SpeedWidgetProvider;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.zalrador.commontutil.util.Utils;

public final class WidgetHelper {

    private WidgetHelper() {
    }

    public static String getVersion(Context context) {
        // The version is looked up by this app's own package name.
        return AppUtils.getAppVersionName(context.getPackageName());
    }

    /** Asks the launcher to pin the speed widget, where it supports that. */
    public static void addWidget() {
        // Pinning needs API 26 (Android O); older devices get nothing, with no error.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Context context = Utils.getApp();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // With null extras and a null callback, the app gets no notice of whether the user pinned
        // the widget.
        if (manager != null && manager.isRequestPinAppWidgetSupported()) {
            manager.requestPinAppWidget(new ComponentName(context, SpeedWidgetProvider.class), null, null);
        }
    }
}
