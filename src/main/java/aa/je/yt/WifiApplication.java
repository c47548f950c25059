/*
 * Application class that initialises the shared utility library at process start and holds two
 * process-wide static flags read elsewhere.
 */
package aa.je.yt;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class WifiApplication extends Application {

    /** The distribution channel handed to the SDKs once the user has agreed. */
    public static String channel = "official";

    /** Set when a screen was opened from a notification, past the agreement. */
    public static boolean isAgreementShown;

    @Override
    public void onCreate() {
        super.onCreate();
        // Gives the helpers the application and registers the activity lifecycle callbacks that
        // ActivityTracker reads.
        Utils.init(this);
    }
}
