/*
 * Opens WebViewActivity once for each value of key_is_privacy and checks the toolbar title and the
 * URL the web view last loaded. It then presses the toolbar's navigation button and expects the
 * page to finish.
 */
package aa.je.yt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page shows the privacy policy or the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * setup runs create through resume, so the title and the loaded URL are already set when this
     * returns.
     */
    private WebViewActivity open(boolean privacy) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("key_is_privacy", privacy);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void eachPageHasItsTitleAndUrlAndBackCloses() {
        WebViewActivity privacy = open(true);
        assertEquals("隐私政策", ((Toolbar) privacy.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("https://agreements.example/privacy_policys_cool.html", shadowOf(privacy.webView).getLastLoadedUrl());

        WebViewActivity agreement = open(false);
        assertEquals("用户协议", ((Toolbar) agreement.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("https://agreements.example/user_agreements_cool.html", shadowOf(agreement.webView).getLastLoadedUrl());

        Toolbar toolbar = agreement.findViewById(R.id.toolbar);
        // The navigation icon is an ImageButton child of the Toolbar with no id to look it up by,
        // so every ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(agreement.isFinishing());
    }
}
