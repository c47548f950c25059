/*
 * Thin wrappers over utilcode's ActivityUtils for the top activity and for finishing the
 * activities of one class.
 */
package app.util.notify;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The activity stack, as utilcode records it from the lifecycle callbacks that Utils.init
 * registers in WifiApplication.
 */
public final class ActivityTracker {

    private ActivityTracker() {
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static void finishActivity(Class<? extends Activity> cls) {
        ActivityUtils.finishActivity(cls);
    }
}
