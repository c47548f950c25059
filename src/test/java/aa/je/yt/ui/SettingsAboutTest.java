/*
 * Drives the settings and about screens under Robolectric. The first test moves the home pager to
 * its second page and empties the started-activity queue. It then checks which activity, and which
 * privacy extra, each settings entry's click starts. The second test builds the about screen,
 * checks the version it shows and taps the rights text three times. ShadowLog then proves that
 * only a line logged after the third tap reaches the tag, and the toolbar's navigation button
 * finishes the screen.
 */
package aa.je.yt.ui;

import static aa.je.yt.ViewText.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aa.je.yt.R;
import aa.je.yt.WebViewActivity;
import aa.je.yt.fragment.SettingFragment;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The settings page's three entries, and the about page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @Test
    public void eachSettingOpensItsPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The adapter is asked for page 1's item and it is cast to SettingFragment, so
        // findPreference reaches the preferences that page shows.
        SettingFragment settings = (SettingFragment) pager.getAdapter().instantiateItem(pager, 1);
        // Empties the queue so that each nextStarted below reads only what a click started;
        // without this, the first assertion could pick up an intent left over from the home page's
        // startup.
        while (nextStarted() != null) {
            // drop what the home page started
        }

        settings.findPreference("setting_about").performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings.findPreference("setting_privacy").performClick();
        Intent privacy = nextStarted();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy page and the user agreement page both open WebViewActivity and differ only
        // by this extra.
        assertTrue(privacy.getBooleanExtra("key_is_privacy", false));
        settings.findPreference("setting_useragreement").performClick();
        // A default of true means a missing extra fails here, so the agreement page must pass
        // false explicitly.
        assertFalse(nextStarted().getBooleanExtra("key_is_privacy", true));
    }

    @Test
    public void aboutShowsTheVersionAndThreeTapsTurnDebugOn() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.subVersion)).getText().toString());

        TextView rights = about.findViewById(R.id.about_rights);
        rights.performClick();
        rights.performClick();
        // Logged after only two taps; the count of one below shows this line never reached the
        // tag, so logging stays off until the third tap.
        app.common.util.LogUtils.i("after two taps");
        rights.performClick();
        app.common.util.LogUtils.i("after three taps");
        assertEquals(1, ShadowLog.getLogsForTag("WifiApp").size());
        assertEquals("after three taps", ShadowLog.getLogsForTag("WifiApp").get(0).msg);

        Toolbar toolbar = about.findViewById(R.id.toolbar);
        // The navigation icon is an ImageButton child of the toolbar, so every such child is
        // clicked rather than relying on its position.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(about.isFinishing());
    }
}
