/*
 * Seeds config rows whose id gets no fill and requests an interstitial with a listener that
 * records each outcome. It then opens the page, which must already be finishing when setup returns
 * because nothing was cached.
 */
package aa.je.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aa.je.yt.Waits;
import ad.config.service.AdConfigServiceImpl;
import ad.video.InteractionAdLoader;
import ads.listener.AdRequestListener;
import ads.model.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** With no fill the interstitial page finishes at once (its own class: it replaces the config rows). */
@RunWith(RobolectricTestRunner.class)
public class TtInteractionNoFillTest {

    @Test
    public void noFillFinishesThePageAtOnce() {
        // every index the loader walks holds an id the inventory leaves out
        List<AdConfig> rows = new ArrayList<>();
        for (int index = 1; index <= 5; index++) {
            rows.add(new AdConfig(index, 9, 4, "946884917", 1, 1));
        }
        AdConfigServiceImpl.getInstance().insertAdConfigList(rows);
        // Failure reasons and a success marker share one list, so a single indexOf check can rule
        // out success.
        List<String> fails = new ArrayList<>();
        InteractionAdLoader.requestInteractionAd(true, new AdRequestListener() {
            @Override
            public void fail(AdConfig config, String reason) {
                fails.add(reason);
            }

            @Override
            public void request(AdConfig config) {
            }

            @Override
            public void success(AdConfig config, int code) {
                fails.add("success");
            }
        });
        Waits.until(() -> fails.contains("no_ad"));
        // Extra looper time after the first no_ad lets any later attempt report before success is
        // ruled out.
        Waits.run(200);
        assertEquals(-1, fails.indexOf("success"));

        assertTrue(Robolectric.buildActivity(TtInteractionActivity.class).setup().get().isFinishing());
    }
}
