/*
 * Builds HomeActivity and checks that its two-page ViewPager, the BottomNavigationView and the
 * immersionBar colour stay in step in both directions. It also checks that creating the activity
 * seeds native, video and interaction ad configs into AdConfigServiceImpl. The seeded rows are
 * polled for rather than read at once.
 */
package aa.je.yt.ui;

import static org.junit.Assert.assertEquals;

import aa.je.yt.R;
import aa.je.yt.Waits;
import aa.je.yt.fragment.HomeFragment;
import aa.je.yt.fragment.SettingFragment;
import ad.config.service.AdConfigServiceImpl;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home shell's pages, bottom navigation and status bar colour, and its ad seeding. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @Test
    public void swipesCheckTheNavItemAndTheBarColourFollows() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        BottomNavigationView nav = home.findViewById(R.id.nav_view);
        View bar = home.findViewById(R.id.immersionBar);
        assertEquals(2, pager.getAdapter().getCount());

        // Page 1 checks the show item, paints the bar white and holds a SettingFragment; page 0
        // restores the home item and colorPrimary.
        pager.setCurrentItem(1);
        assertEquals(R.id.navigation_show, nav.getSelectedItemId());
        // The cast requires the bar's background to be a ColorDrawable, and the colours are
        // compared as resolved ints.
        assertEquals(home.getColor(R.color.white), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(SettingFragment.class, pager.getAdapter().instantiateItem(pager, 1).getClass());

        pager.setCurrentItem(0);
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertEquals(home.getColor(R.color.colorPrimary), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(HomeFragment.class, pager.getAdapter().instantiateItem(pager, 0).getClass());

        // The reverse direction: selecting a nav item moves the pager to the matching page.
        nav.setSelectedItemId(R.id.navigation_show);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void itSeedsTheNativeVideoAndInteractionConfigs() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        AdConfigServiceImpl store = AdConfigServiceImpl.getInstance();
        // Waits for the rows under keys (1, 0), (3, 0) and (4, 1), then checks the position ids of
        // the video row and the interaction row.
        Waits.until(() -> store.getAdConfig(1, 0) != null && store.getAdConfig(3, 0) != null
                && store.getAdConfig(4, 1) != null);
        assertEquals("946884917", store.getAdConfig(4, 1).getPosId());
        assertEquals("946884565", store.getAdConfig(3, 0).getPosId());
    }
}
