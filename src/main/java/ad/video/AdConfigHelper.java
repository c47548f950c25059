/*
 * Static helpers used when building ad requests. They choose a play-policy code from the current
 * network, build a GDT video option that starts muted, and mirror the app's granted permissions
 * into the Baidu SDK's permission flags.
 */
package ad.video;

import android.Manifest;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.qq.e.ads.cfg.VideoOption;

/**
 * Video and permission settings shared by the ad requests.
 */
public final class AdConfigHelper {
    /** Video ads start by themselves. */
    public static final int VIDEO_PLAY_AUTO = 1;
    /** Video ads wait for a tap. */
    public static final int VIDEO_PLAY_MANUAL = 2;

    private AdConfigHelper() {
    }

    /** Auto-play on Wi-Fi only, so mobile data is not spent on ad videos. */
    public static int getVideoPlayPolicy() {
        // Read fresh on each call. Example: on mobile data isWifiConnected is false, so 2
        // (VIDEO_PLAY_MANUAL) is returned.
        return NetworkUtils.isWifiConnected() ? VIDEO_PLAY_AUTO : VIDEO_PLAY_MANUAL;
    }

    public static VideoOption getVideoOption() {
        // A new option on each call; only muted auto-play is set, and the rest stays at the
        // builder's defaults.
        return new VideoOption.Builder().setAutoPlayMuted(true).build();
    }

    /** Lets the Baidu SDK read only what the user has granted the app. */
    public static void initMobadsPermissions() {
        // Each flag reflects the grant at call time, so a change made later is only seen after
        // calling this again.
        MobadsPermissionSettings.setPermissionReadDeviceID(PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE));
        MobadsPermissionSettings.setPermissionLocation(PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION));
        MobadsPermissionSettings.setPermissionStorage(PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
