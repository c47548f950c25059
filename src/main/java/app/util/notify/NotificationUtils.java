/*
 * Posts and cancels notifications through the system notification manager. Every create method
 * uses the general channel from NotificationChannelUtils.getNotificationChannelId, which also
 * creates that channel when needed. Posted notifications are set to auto-cancel, and the cancel
 * methods act on the application context through NotificationManagerCompat.
 */
package app.util.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zalrador.commontutil.util.Utils;

/**
 * <pre>
 *     desc  : 消息通知工具类
 * </pre>
 */
public class NotificationUtils {

  private NotificationUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  ///////////////////////////////////////////////////////////////////////////
  // 系统自带的消息通知
  ///////////////////////////////////////////////////////////////////////////

  public static void create(Context context, int id, Intent intent, int smallIconId, String title, String content) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // With request code 0 and FLAG_UPDATE_CURRENT, calls whose intents are filter-equal share one
    // PendingIntent, and the latest call's extras replace the earlier ones. FLAG_IMMUTABLE is
    // required when targeting Android 12 and above.
    PendingIntent contentIntent = PendingIntent.getActivity(Utils.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    Notification notification = new NotificationCompat.Builder(context, NotificationChannelUtils.getNotificationChannelId(context))
        .setContentIntent(contentIntent)
        .setContentTitle(title)
        .setContentText(content)
        .setSmallIcon(smallIconId)
        .setAutoCancel(true)
        .build();
    notificationManager.notify(id, notification);
  }

  public static void createStackNotification(Context context, int id, String group, Intent intent, int smallIconId, String title, String content) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    PendingIntent contentIntent = null;
    // A null intent leaves the notification with no tap action.
    if (intent != null) {
      contentIntent = PendingIntent.getActivity(Utils.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    Notification notification = new NotificationCompat.Builder(context, NotificationChannelUtils.getNotificationChannelId(context))
        .setContentIntent(contentIntent)
        .setContentTitle(title)
        .setContentText(content)
        .setSmallIcon(smallIconId)
        .setGroup(group)
        .setAutoCancel(true)
        .build();
    notificationManager.notify(id, notification);
  }

  public static void create(int smallIconId, String title, String content) {
    NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = new NotificationCompat.Builder(Utils.getApp(), NotificationChannelUtils.getNotificationChannelId(Utils.getApp()))
        .setContentTitle(title)
        .setContentText(content)
        .setSmallIcon(smallIconId)
        .setAutoCancel(true)
        .build();

    // The id is always 0, so each call replaces the previous notification posted by this method.
    notificationManager.notify(0, notification);
  }

  /**
   * Matches only notifications posted with this tag and id; the create methods above post with a
   * null tag.
   */
  public static void cancel(@Nullable String tag, int id) {
    NotificationManagerCompat.from(Utils.getApp()).cancel(tag, id);
  }

  public static void cancel(int id) {
    NotificationManagerCompat.from(Utils.getApp()).cancel(id);
  }

  public static void cancelAll() {
    NotificationManagerCompat.from(Utils.getApp()).cancelAll();
  }

}
