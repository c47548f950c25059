/*
 * Hands out the ids of three notification channels: activity, foreground service and general. Each
 * is created on first use with its own settings, and its id is kept in shared preferences under a
 * separate key. Every getter follows the same path. It reads the stored id, passing a new
 * prefix-plus-UUID id as the default, then looks the channel up and creates it if absent. If the
 * user has lowered its importance to none or min, it deletes the channel and creates a replacement
 * under a fresh id. The id in use is then saved, and on failure the bare prefix is returned as the
 * id.
 */
package app.util.notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.UUID;

/**
 * <pre>
 *     desc  : 通知渠道
 * </pre>
 */
public class NotificationChannelUtils {


  /**
   * Prefixes of the generated ids, each also returned alone when channel setup throws.
   */
  public static final String serviceChannelIdPrefix = "service_channel_id";
  public static final String notifyChannelIdPrefix = "notify_channel_id";
  public static final String activityChannelIdPrefix = "activity_channel_id";
  @RequiresApi(api = Build.VERSION_CODES.O)
  public static String getActivityChannelId(Context context) {
    try {

      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // A new random id is passed as the default value, so a first call with nothing stored
      // creates a channel under that new id.
      String persistedId = SpUtils.getString(
          "key_activity_channel_id",
          activityChannelIdPrefix + UUID.randomUUID().toString());
      // Null when no channel exists under this id, for example after the user deleted it; it is
      // then created under the same id.
      NotificationChannel channel = nm.getNotificationChannel(persistedId);
      if (channel == null) {
        channel = new NotificationChannel(persistedId, "手机防爆卫士", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("手机防爆卫士");
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setSound(null, null);
        channel.setBypassDnd(true);
        nm.createNotificationChannel(channel);
      }

      int importance = channel.getImportance();
      // After creation only the user can change importance, and recreating a deleted channel under
      // its old id restores the user's settings. A fresh UUID is therefore the only way to get a
      // high-importance channel back.
      if (importance == NotificationManager.IMPORTANCE_NONE || importance == NotificationManager.IMPORTANCE_MIN) {
        nm.deleteNotificationChannel(channel.getId());
        persistedId = activityChannelIdPrefix + UUID.randomUUID().toString();
        channel = new NotificationChannel(persistedId, "手机防爆卫士", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("手机防爆卫士");
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setSound(null, null);
        channel.setBypassDnd(true);
        nm.createNotificationChannel(channel);
      }

      // Saves the id actually in use, which differs from the stored one only after a replacement.
      SpUtils.put("key_activity_channel_id", persistedId);
      return channel.getId();
    } catch (Exception e) {
      e.printStackTrace();
      return activityChannelIdPrefix;
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  public static String getForegroundNotificationChannelId(Context context) {
    try {
      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      String persistedId = SpUtils.getString(
          "key_service_channel_id",
          serviceChannelIdPrefix + UUID.randomUUID().toString());
      // Same lookup as the activity channel, but under its own preference key and prefix, so the
      // two channels never share an id.
      NotificationChannel channel = nm.getNotificationChannel(persistedId);
      if (channel == null) {
        channel = new NotificationChannel(persistedId, "服务通知", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("服务通知");
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{});
        channel.setShowBadge(true);
        channel.setSound(null, null);
        nm.createNotificationChannel(channel);
      }

      int importance = channel.getImportance();
      if (importance == NotificationManager.IMPORTANCE_NONE || importance == NotificationManager.IMPORTANCE_MIN) {
        nm.deleteNotificationChannel(channel.getId());
        persistedId = serviceChannelIdPrefix + UUID.randomUUID().toString();
        channel = new NotificationChannel(persistedId, "服务通知", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("服务通知");
        channel.enableVibration(true);
        channel.setVibrationPattern(new long[] { 0 });
        channel.setShowBadge(true);
        channel.setSound(null, null);
        nm.createNotificationChannel(channel);
      }
      // 持久化
      SpUtils.put("key_service_channel_id", channel.getId());
      return channel.getId();
    } catch (Throwable t) {
      t.printStackTrace();
      return serviceChannelIdPrefix;
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  public static String getNotificationChannelId(Context context) {
    // Uses high importance for a newly created channel.
    return getNotificationChannelId(context, NotificationManager.IMPORTANCE_HIGH);
  }


  @TargetApi(Build.VERSION_CODES.O)
  public static String getNotificationChannelId(Context context, int importance) {
    try {

      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      String persistedId = SpUtils.getString(
          "key_notify_channel_id",
          notifyChannelIdPrefix + UUID.randomUUID().toString());
      NotificationChannel channel = nm.getNotificationChannel(persistedId);
      if (channel == null) {
        channel = new NotificationChannel(persistedId, "手机防爆卫士", importance);
        channel.setDescription("");
        channel.setShowBadge(true);
        channel.setSound(null, null);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        nm.createNotificationChannel(channel);
      }

      int importanceOld = channel.getImportance();
      if (importanceOld == NotificationManager.IMPORTANCE_NONE || importanceOld == NotificationManager.IMPORTANCE_MIN) {
        nm.deleteNotificationChannel(channel.getId());
        persistedId = notifyChannelIdPrefix + UUID.randomUUID().toString();
        channel = new NotificationChannel(persistedId, "手机防爆卫士", importance);
        channel.setDescription("");
        channel.setShowBadge(true);
        channel.setSound(null, null);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        nm.createNotificationChannel(channel);
      }

      SpUtils.put("key_notify_channel_id", persistedId);
      return channel.getId();
    } catch (Throwable t) {
      t.printStackTrace();
      return notifyChannelIdPrefix;
    }
  }
}
