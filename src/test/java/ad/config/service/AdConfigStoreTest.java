/*
 * Checks the ad config rows that AdConfigInitializer seeds into the store and that its getters
 * read back by flag and index. Seeding is asynchronous, so each test polls the store until a
 * seeded row is readable before looking anything up. The tests cover four behaviours: seeding runs
 * once per flag, and a lookup takes the row at the lowest index at or above the one asked for.
 * When no such row exists, a lookup returns a fallback config that is not stored. Each show is
 * counted until the row's limit removes it.
 */
package ad.config.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import aa.je.yt.Waits;
import ad.manager.AdManager;
import ads.model.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad config rows in the Room table, as the initializer seeds and the getters read them. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigStoreTest {
    /**
     * The same singleton the initializer writes through; it is used here to poll for seeded rows
     * and to delete one.
     */
    private final AdConfigServiceImpl store = AdConfigServiceImpl.getInstance();

    @Test
    public void rowsAreSeededOncePerFlag() {
        AdConfigInitializer.initSplashAdConfig();
        // initSplashAdConfig returns before its rows are written, so the test polls until the
        // splash row at index 0 exists.
        Waits.until(() -> store.getAdConfig(2, 0) != null);
        AdConfig first = AdConfigInitializer.getSplashAdConfig(false, 0);
        assertEquals("5062946566218181", first.getPosId());

        store.deleteAdConfig(first);
        AdConfigInitializer.initSplashAdConfig();
        // A reseed would leave no new row to poll for, so a fixed 500 ms gives one time to land
        // before the lookup.
        Waits.run(500);
        // the flag is set, so the deleted row is not seeded again
        assertEquals("887591382", AdConfigInitializer.getSplashAdConfig(false, 0).getPosId());
    }

    @Test
    public void lookupTakesTheLowestIndexAtOrAboveElseAFallback() {
        AdConfigInitializer.initVideoAdConfig();
        Waits.until(() -> store.getAdConfig(3, 1) != null);
        assertEquals("946884570", AdConfigInitializer.getVideoAdConfig(true, 0).getPosId());
        // Index 5 resolves to its own row, while the next lookup shows what happens at a gap.
        assertEquals("946884574", AdConfigInitializer.getVideoAdConfig(true, 5).getPosId());
        // No row holds index 6, so the next index up, 9, is taken.
        AdConfig gap = AdConfigInitializer.getVideoAdConfig(true, 6);
        assertEquals(9, gap.getIndex());
        assertEquals("2072440538639037", gap.getPosId());
        // Nothing holds 11 or above, so a fallback config comes back; its id of 0 shows that it
        // was never stored.
        AdConfig fallback = AdConfigInitializer.getVideoAdConfig(true, 11);
        assertEquals("8022841568830029", fallback.getPosId());
        assertEquals(0, fallback.getId());
        // With the flag false, the same index 6 is looked up in another set of rows and yields a
        // different id.
        assertEquals("946884575", AdConfigInitializer.getVideoAdConfig(false, 6).getPosId());
        // -1 never reads the table
        assertEquals("887591389", AdConfigInitializer.getSplashAdConfig(false, -1).getPosId());
    }

    @Test
    public void eachShowCountsAndTheRowGoesAtItsLimit() {
        AdConfigInitializer.initSplashAdConfig();
        Waits.until(() -> store.getAdConfig(2, 0) != null);
        // The row at index 2 has a limit of 2 and a show count that starts at 0.
        AdConfig twice = AdConfigInitializer.getSplashAdConfig(false, 2);
        assertEquals("2032941556710761", twice.getPosId());
        assertEquals(2, twice.getLimitCount());

        // onAdShow adds one to the stored showCount, but the write is asynchronous, hence the poll
        // for a count of 1.
        AdManager.get().onAdShow(AdConfigInitializer.getSplashAdConfig(false, 2));
        Waits.until(() -> AdConfigInitializer.getSplashAdConfig(false, 2).getShowCount() == 1);
        assertEquals("2032941556710761", AdConfigInitializer.getSplashAdConfig(false, 2).getPosId());

        AdManager.get().onAdShow(AdConfigInitializer.getSplashAdConfig(false, 2));
        // The second show reaches the limit of 2, so the row is removed and index 2 falls through
        // to another config; the three-argument lookup below then finds nothing.
        Waits.until(() -> !"2032941556710761".equals(AdConfigInitializer.getSplashAdConfig(false, 2).getPosId()));
        assertEquals("887591384", AdConfigInitializer.getSplashAdConfig(false, 2).getPosId());
        assertNull(store.getAdConfig(2, 0, 6));
    }
}
