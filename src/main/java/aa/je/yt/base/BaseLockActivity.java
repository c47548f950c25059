/*
 * Activity meant to appear over the lock screen. onCreate asks to show over the keyguard and
 * dismiss it before the base onCreate. It then hides the system bars, registers a receiver that
 * finishes the activity when the screen turns off, and moves the app's task to the front. The bar
 * flags are set again each time the window regains focus, and onDestroy unregisters the receiver.
 */
package aa.je.yt.base;

import app.common.util.LogUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;
import java.util.List;

public class BaseLockActivity extends AppCompatActivity {
    private BroadcastReceiver screenOffReceiver; // 广播接收者

    /**
     * Does nothing below API 19. From API 21 it sets immersive full-screen flags that hide the
     * navigation bar, adding the light-status-bar flag only when darkStatusBar is true; on API 19
     * and 20 it only makes the status bar translucent.
     */
    private void setStatusBarStyle(Activity activity, boolean darkStatusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//19
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
            Window window = activity.getWindow();
            // 根据参数设置状态栏样式，并隐藏导航栏
            if (darkStatusBar) {
                // 使用深色状态栏图标
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                );
            } else {
                // 使用浅色状态栏图标
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
            // Besides drawing a transparent status bar, these flags let the window appear over the
            // keyguard and ask for it to be dismissed.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
    }

    /**
     * Calls setShowWhenLocked and setTurnScreenOn by reflection with the same value; on a platform
     * that lacks either method, getMethod throws, the rest is skipped and only the message is
     * logged.
     */
    private void setShowOverLock(boolean showOverLock) {
        try {
            Class<?> clazz = Class.forName(AppCompatActivity.class.getName());
            Method method = clazz.getMethod("setShowWhenLocked", boolean.class);
            method.invoke(this, showOverLock);
            clazz = Class.forName(AppCompatActivity.class.getName());
            method = clazz.getMethod("setTurnScreenOn", boolean.class);
            method.invoke(this, showOverLock);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private void registerScreenOffReceiver() {
        try {
            IntentFilter screenOffFilter = new IntentFilter();
            screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF); // 屏幕熄灭

            screenOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finish();   //屏幕熄灭就销毁当前activity
                }
            };

            // If registration throws after the receiver was assigned, screenOffReceiver stays
            // non-null, and the guarded unregister in onDestroy absorbs the resulting failure.
            registerReceiver(screenOffReceiver, screenOffFilter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void applyStatusBar() {
        setStatusBarStyle(this, false);
    }

    public static void bringAppToFront(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Up to 200 tasks are returned; the first whose base activity belongs to this package
            // is moved to the front, and any exception is printed instead of thrown.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(200);

            for (ActivityManager.RunningTaskInfo task : tasks) {
                ComponentName baseActivity = task.baseActivity;
                if (baseActivity.getPackageName().equals(context.getPackageName())) {
                    //将App所在的Task，放置于前台
                    am.moveTaskToFront(task.id, 0);
                    am.moveTaskToFront(task.id, 0);
                    am.moveTaskToFront(task.id, 0);
                    am.moveTaskToFront(task.id, 0);
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void unlockScreen() {
        // Only on API 26 and up; requestDismissKeyguard with a null callback asks the system to
        // dismiss the keyguard without reporting the outcome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.setShowOverLock(true);
            KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
            keyguardManager.requestDismissKeyguard(this, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.unlockScreen();
        super.onCreate(savedInstanceState);
        this.applyStatusBar();
        this.registerScreenOffReceiver();
        bringAppToFront(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wrapped because unregisterReceiver throws IllegalArgumentException for a receiver that
        // is not registered.
        try {
            if (screenOffReceiver != null) {
                unregisterReceiver(screenOffReceiver);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags can be cleared when the bars are revealed or the window loses focus, so
        // they are reapplied on every regain of focus.
        if (hasFocus) {
            this.applyStatusBar();
        }
    }
}
