/*
 * Drives LanguageUtils.applyLanguage end to end under Robolectric. The call must start the given
 * page. When that page is rebuilt in a process whose system locale was reset to en-US, the page's
 * resources and the application's must both carry the chosen locale rather than the system one. A
 * locale with a country and one without both go through the same helper.
 */
package app.util.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import aa.je.yt.ui.AboutActivity;
import app.util.LocaleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The chosen locale is saved, and a page opened after the restart applies it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {
    /** Chooses the locale, then opens the restart's page in a fresh en-US process. */
    private static Locale chooseAndRestart(Locale chosen) {
        LanguageUtils.applyLanguage(chosen, AboutActivity.class);
        // applyLanguage is expected to restart by starting the given page, so its intent is taken
        // from the application's queue of started activities.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), restart.getComponent().getClassName());
        // Resetting the qualifiers to en-US mimics a new process whose system locale is not the
        // chosen one, so any locale seen afterwards must come from what applyLanguage saved.
        RuntimeEnvironment.setQualifiers("en-rUS");
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, restart).setup().get();
        // The page's resources and the application's must agree, so the locale has to be applied
        // to both and not just to the activity.
        assertEquals(page.getResources().getConfiguration().getLocales().get(0),
                RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        return page.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void savedLocaleIsAppliedOnRestart() {
        // Checks first that the registry lists the locale, so a failure below points at saving or
        // applying rather than at an unsupported choice.
        assertTrue(LocaleRegistry.INSTANCE.getAvailableLocales().contains(Locale.GERMANY));
        assertEquals(Locale.GERMANY, chooseAndRestart(Locale.GERMANY));
    }

    /** Most supported locales have no country (saved as "fr$"); they are applied too. */
    @Test
    public void supportedLocaleWithoutCountryIsAppliedOnRestart() {
        assertTrue(LocaleRegistry.INSTANCE.getSupportedLocales().contains(Locale.FRENCH));
        assertEquals(Locale.FRENCH, chooseAndRestart(Locale.FRENCH));
    }
}
