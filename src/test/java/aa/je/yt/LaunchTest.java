/*
 * Walks SplashActivity's consent dialog through each choice. Agreeing stores the consent flag;
 * with a network the splash ad loads before HomeActivity opens, and without one HomeActivity opens
 * at once. Declining twice finishes the page without storing consent. The dialog's two links open
 * WebViewActivity for the privacy policy and for the agreement. Stores are cleared before each
 * test, so consent stored by another test cannot skip the dialog.
 */
package aa.je.yt;

import static aa.je.yt.ViewText.nextStarted;
import static aa.je.yt.ViewText.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.je.yt.ui.HomeActivity;
import app.util.notify.SpUtils;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen's consent flow and its way to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void freshStart() {
        Waits.clearStores();
    }

    @Test
    public void agreeShowsTheSplashAdThenHome() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = shownDialog();
        assertNotNull(agreement);
        // Not cancelable, so back or an outside tap cannot dismiss it and one of its buttons must
        // be chosen.
        assertFalse(shadowOf(agreement).isCancelable());
        TextView title = agreement.findViewById(R.id.dialog_title);
        assertEquals("用户协议与隐私政策", title.getText().toString());

        agreement.findViewById(R.id.dialog_button).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(SpUtils.getBoolean("key_show_useragreement"));
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        Waits.until(() -> ((ViewGroup) adContainer.getChildAt(0)).getChildCount() > 0);
        // With the ad in place nothing has started yet, because home has to wait for the splash to
        // end.
        assertNull(nextStarted());
        // the splash counts down, is dismissed, and home opens once
        Waits.until(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // nextStarted consumes intents, so a second null proves that home was started exactly
        // once.
        assertNull(nextStarted());
    }

    @Test
    public void withoutANetworkAgreeGoesHomeAtOnce() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With a null active network, the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shownDialog().findViewById(R.id.dialog_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void declineThenStayAgreeReturnsToTheAgreementAndCancelCloses() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shownDialog().findViewById(R.id.dialog_cancel).performClick();
        // Declining swaps the agreement for a second dialog, which is told apart here by having a
        // confirm button but no title.
        Dialog stay = shownDialog();
        assertNotNull(stay.findViewById(R.id.dialog_button));
        assertNull(stay.findViewById(R.id.dialog_title));

        // Confirming on the second dialog brings the titled agreement back.
        stay.findViewById(R.id.dialog_button).performClick();
        Dialog again = shownDialog();
        assertNotNull(again.findViewById(R.id.dialog_title));

        again.findViewById(R.id.dialog_cancel).performClick();
        // Declining on the agreement and then again on the second dialog finishes the page.
        shownDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SpUtils.getBoolean("key_show_useragreement"));
        assertNull(nextStarted());
    }

    @Test
    public void theLinksOpenThePrivacyPolicyAndTheAgreement() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TextView content = shownDialog().findViewById(R.id.dialog_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // There are exactly two links: the first opens the privacy page and the second the
        // agreement, told apart by the key_is_privacy extra.
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent privacy = nextStarted();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getBooleanExtra("key_is_privacy", false));
        links[1].onClick(content);
        // The default of true makes this check fail if the extra were missing, so false has to be
        // set explicitly.
        assertFalse(nextStarted().getBooleanExtra("key_is_privacy", true));
    }

    @Test
    public void aLaterLaunchSkipsTheDialog() {
        // Stored consent from an earlier launch sends setup straight to the splash ad.
        SpUtils.put("key_show_useragreement", true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shownDialog());
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        Waits.until(() -> ((ViewGroup) adContainer.getChildAt(0)).getChildCount() > 0);
        View splash = ((ViewGroup) adContainer.getChildAt(0)).getChildAt(0);
        assertTrue(splash.isShown());
    }
}
