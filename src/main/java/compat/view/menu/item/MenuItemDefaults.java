package compat.view.menu.item;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

/** Static helpers that forward menu item setters to the given SupportMenuItem. */
public final class MenuItemDefaults {

    /**
     * Both helpers return whatever the item's own setter returns, so calls can still be chained.
     */
    public static MenuItem setContentDescriptionDefault(final SupportMenuItem item, final CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }

    public static MenuItem setTooltipTextDefault(final SupportMenuItem item, final CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }

}
