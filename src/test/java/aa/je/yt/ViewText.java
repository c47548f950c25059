package aa.je.yt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds and taps shown views by their text, as a user sees them. */
public final class ViewText {
    private ViewText() {
    }

    /** The first shown TextView under root whose text is text; null when none. */
    public static TextView find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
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
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v.performClick();
            }
        }
        return false;
    }
}
