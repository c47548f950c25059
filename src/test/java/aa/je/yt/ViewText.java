/*
 * Test helpers that search a view tree the way a user would. find walks it depth-first and skips
 * hidden subtrees, and tap clicks the match or its nearest clickable ancestor. shownDialog and
 * nextStarted read Robolectric's records of dialogs and started activities.
 */
package aa.je.yt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user sees: shown views found and tapped by their text, the dialog on top, the next screen. */
public final class ViewText {
    private ViewText() {
    }

    /** The first shown TextView under root whose text is text; null when none. */
    public static TextView find(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops here without visiting its
        // children.
        if (!root.isShown()) {
            return null;
        }
        // The whole text must be equal: a search for "关闭" does not match a view reading "关闭 ×".
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text's view, or the clickable view that holds it; false when nothing takes it. */
    public static boolean tap(View root, String text) {
        // Climbs through the parents until one is clickable, and ends with false past the root,
        // whose parent is not a View.
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v.performClick();
            }
        }
        return false;
    }

    /** The latest dialog while it shows; null when none does. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Once the latest dialog is dismissed this gives null, even if an older dialog is still
        // showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The next activity the app started, in order; null when there is none left. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
