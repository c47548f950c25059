/*
 * Home-screen widget whose icon sends ACTION_CLICK back to this provider through a PendingIntent
 * built in buildRemoteViews. onReceive turns that action into a launch of SplashAdActivity with
 * page type 1 and a widget flag, kept out of recents. onUpdate applies the layout only to the
 * first widget id and saves that id in preferences, and enabling the widget reports an event.
 */
package aa.je.yt.widget;

import app.common.util.LogUtils;
import app.util.BackgroundActivityStarter;

import app.util.EventReporter;

import app.util.notify.SpUtils;

import aa.je.ad.SplashAdActivity;
import aa.je.yt.R;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class SpeedWidgetProvider extends AppWidgetProvider {

    /**
     * buildRemoteViews sets this provider class explicitly on the intent, so the broadcast reaches
     * only this receiver.
     */
    public static final String ACTION_CLICK = "angle.clean.guard.action.CLICK";

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        EventReporter.click("widget_success");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The super call dispatches the standard widget broadcasts to onUpdate, onEnabled and the
        // rest before the custom action is checked.
        super.onReceive(context, intent);
        try {
            if (ACTION_CLICK.equals(intent.getAction())) {
                LogUtils.i("angle.clean.guard.action.CLICK--");
                Intent i = new Intent(context, SplashAdActivity.class);
                i.putExtra("key_page_type", 1);
                i.putExtra("key_from_widget", true);
                i.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                BackgroundActivityStarter.startActivityInBackground(context, i);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final RemoteViews views = buildRemoteViews(context);
        // Only the first id is updated and stored; any other ids in the array get no views, and an
        // empty array does nothing.
        if (appWidgetIds.length > 0) {
            appWidgetManager.updateAppWidget(appWidgetIds[0], views);
            SpUtils.put("speed_widget_id", appWidgetIds[0]);
        }
    }

    /**
     * Static so the layout can be rebuilt without a provider instance.
     */
    public static RemoteViews buildRemoteViews(Context context) {
        final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_speed_widget);
        // The view id doubles as the request code, and FLAG_UPDATE_CURRENT refreshes any existing
        // PendingIntent with that code; FLAG_IMMUTABLE gives the explicit mutability newer Android
        // versions require.
        rv.setOnClickPendingIntent(R.id.widget_icon, PendingIntent
                .getBroadcast(context, R.id.widget_icon, new Intent(ACTION_CLICK).setClass(context, SpeedWidgetProvider.class),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return rv;
    }
}
