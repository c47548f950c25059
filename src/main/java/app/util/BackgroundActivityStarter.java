/*
 * Launches an activity from a context that isn't an activity by sending an immutable PendingIntent
 * for it. If that PendingIntent was cancelled, it falls back to a direct startActivity.
 */
package app.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from a receiver or other background context.
 */
public final class BackgroundActivityStarter {

    private BackgroundActivityStarter() {
    }

    public static void startActivityInBackground(Context context, Intent intent) {
        // NEW_TASK is required to start an activity from a context that isn't an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for matching
            // intents and replaces its extras on each call.
            PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(intent);
        }
    }
}
