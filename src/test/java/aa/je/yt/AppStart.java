/*
 * Plays the app through as a device would. run sends the battery broadcast, launches the launcher
 * intent, lets time pass with settle, then applies each tap from the taps property and captures a
 * screen after each one. A stack of activity controllers models the back stack: launch pushes, and
 * settle pops finished activities and resumes the one below. top, dialogs, tap and show all act on
 * the head of that stack. The shot counter numbers the screens in order across the whole run.
 */
package aa.je.yt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The host: starts the app under Robolectric as Android does (the manifest's Application, then the
 * launcher activity), runs the main looper, starts each activity the app starts, and for each
 * screen prints its texts and writes target/start/NN-Screen.png. Not a test: it asserts nothing.
 *
 * mvn -B -q test -Dtest=AppStart -Dtaps=dialog_button,home_wifi_layout,back
 *
 * A tap is a view id, "text:SOME TEXT" (a view or link with that text), "back", or "allow"/"deny"
 * to answer the last runtime permission request. -Dwait=MILLIS sets the time run after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * The head of the deque is the visible activity; push and peek both work at the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File out = new File("target/start");
    /**
     * Number of the next screenshot, printed with two digits, so 0 becomes 00.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        out.mkdirs();
        // Six seconds of looper time per step when -Dwait is not given.
        long wait = Long.getLong("wait", 6000L);
        Application app = RuntimeEnvironment.getApplication();
        // the device's battery state, as Android keeps it in a sticky broadcast
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200));
        // The run needs a launcher activity; with none, launcher is null and the next line throws.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== start " + app.getClass().getName() + " -> " + launcher.getComponent().getClassName());
        launch(launcher);
        settle(wait);
        show("start");
        String taps = System.getProperty("taps", "");
        // An empty taps property splits into one empty string, which the blank check skips. Taps
        // that come after the app has closed are skipped too.
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty() || stack.isEmpty()) {
                continue;
            }
            System.out.println("== tap " + tap.trim() + ": " + (tap(tap.trim()) ? "done" : "NOT FOUND"));
            settle(wait);
            show(tap.trim());
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Explicit intents name their class. Implicit ones are resolved, and only a match inside
        // this app's package is started; anything else is logged and dropped.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            name = info != null && info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())
                    ? info.activityInfo.name : null;
        }
        if (name == null) {
            System.out.println("   (outside the app: " + intent + ")");
            return;
        }
        if (!stack.isEmpty()) {
            // The current top is paused before the new activity is set up, matching Android's
            // order of pausing the old activity before the new one resumes.
            stack.peek().pause();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        System.out.println("   -> " + cls.getSimpleName());
        // The old top is stopped only if it is not finishing; an activity that finished while
        // starting this one is left paused.
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().stop();
        }
        stack.push(controller);
    }

    /**
     * Runs the main looper for the given time, in step with the clock, so that background work and
     * timers (pools, Rx) keep the pace they have on a device.
     */
    private void settle(long millis) throws Exception {
        // Each round sleeps 100 ms of real time and then advances the looper clock by 100 ms, so
        // the default 6000 ms gives 60 rounds. Within a round the inner loop repeats until there
        // is no new start and no finished top, because launching or finishing can trigger more of
        // either.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean changed = true;
            while (changed) {
                changed = false;
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    launch(next);
                    changed = true;
                }
                // A finished top is popped and destroyed, and the activity beneath it is restarted
                // and resumed, as when the user returns to it.
                if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.pop();
                    done.pause().stop().destroy();
                    System.out.println("   <- " + done.get().getClass().getSimpleName() + " finished");
                    if (!stack.isEmpty()) {
                        stack.peek().restart().resume();
                    }
                    changed = true;
                }
            }
            // Stops early once every activity has finished.
            if (stack.isEmpty()) {
                System.out.println("== the app has closed");
                return;
            }
        }
    }

    /**
     * Only dialogs showing over the current top activity count. The owner is taken from the
     * dialog's context and falls back to getOwnerActivity when the context does not lead to an
     * activity.
     */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Activity owner = ActivityUtils.getActivityByContext(d.getContext());
            if (d.isShowing() && (owner != null ? owner : d.getOwnerActivity()) == top()) {
                shown.add(d);
            }
        }
        return shown;
    }

    private Activity top() {
        // Throws on an empty stack; the callers only reach this while the stack is non-empty.
        return stack.peek().get();
    }

    private boolean tap(String tap) {
        List<Dialog> dialogs = dialogs();
        // The last shown dialog is treated as the topmost window, so taps reach it before the
        // activity.
        View topWindow = dialogs.isEmpty() ? top().getWindow().getDecorView() : dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        if (tap.equals("back")) {
            // Back is sent as a down and an up event with the same timestamps, to the topmost
            // dialog if there is one and otherwise to the activity.
            KeyEvent down = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
            KeyEvent up = KeyEvent.changeAction(down, KeyEvent.ACTION_UP);
            if (!dialogs.isEmpty()) {
                Dialog d = dialogs.get(dialogs.size() - 1);
                d.dispatchKeyEvent(down);
                d.dispatchKeyEvent(up);
            } else {
                top().dispatchKeyEvent(down);
                top().dispatchKeyEvent(up);
            }
            return true;
        }
        if (tap.equals("allow") || tap.equals("deny")) {
            return answerPermissions(tap.equals("allow"));
        }
        if (tap.startsWith("text:")) {
            return tapText(topWindow, tap.substring(5));
        }
        // Any other tap is an id name; getIdentifier returns 0 for an unknown name, and then
        // nothing is clicked.
        int id = top().getResources().getIdentifier(tap, "id", top().getPackageName());
        View view = id == 0 ? null : topWindow.findViewById(id);
        // An id that is not in the topmost dialog is also looked for in the activity's own window.
        if (view == null && id != 0) {
            view = top().getWindow().getDecorView().findViewById(id);
        }
        return view != null && view.performClick();
    }

    /**
     * Searches depth-first. In a shown TextView that contains the text, it clicks a ClickableSpan
     * covering the text if there is one, and otherwise the nearest clickable view from there
     * upward. When neither is found, the search goes on with the following children.
     */
    private boolean tapText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            CharSequence cs = ((TextView) root).getText();
            if (cs instanceof Spanned) {
                Spanned spanned = (Spanned) cs;
                // Only the first occurrence is checked: text of length 6 found at index 10 looks
                // for spans overlapping 10 to 16.
                int at = cs.toString().indexOf(text);
                // The loop returns on the first span, so only one link is clicked even when
                // several overlap the text.
                for (ClickableSpan span : spanned.getSpans(at, at + text.length(), ClickableSpan.class)) {
                    span.onClick(root);
                    return true;
                }
            }
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Answers the top activity's last permission request with every permission granted or every
     * one denied. On allow the grants are also recorded in the application, so later permission
     * checks see them.
     */
    private boolean answerPermissions(boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private void show(String step) throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Activity activity = top();
        // For example, the third screen, when HomeActivity is on top, is saved as 02-HomeActivity.
        String name = String.format("%02d-%s", shot++, activity.getClass().getSimpleName());
        System.out.println("== screen " + name + " (after " + step + ")");
        View decor = activity.getWindow().getDecorView();
        // The size comes from the configured qualifiers: 360x640 dp at xhdpi, which is 720x1280
        // px.
        int w = decor.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(decor, canvas, w, h);
        printTexts(decor, "   ");
        for (Dialog d : dialogs()) {
            System.out.println("   [dialog]");
            View dv = d.getWindow().getDecorView();
            // Each dialog first dims what is already drawn with translucent black. It is then laid
            // out at 90% of the screen width and centred: w / 20 on each side (36 px of 720) and
            // half the leftover height above it.
            canvas.drawColor(0x99000000);
            dv.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            canvas.save();
            canvas.translate(w / 20f, (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
            printTexts(dv, "     ");
        }
        try (FileOutputStream os = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /**
     * Measures and lays out the decor at exactly the screen size before drawing. The white fill
     * gives an opaque background beneath views that paint none.
     */
    private static void draw(View decor, Canvas canvas, int w, int h) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
    }

    private static void printTexts(View view, String indent) {
        // getGlobalVisibleRect is false when no part of the view is on screen. Returning here also
        // skips the view's whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
