/*
 * Full-screen splash page that hosts a SplashAdFragment and then routes the user to the next page.
 * onCreate initialises GDTADManager, reads from the intent whether the launch came from a
 * notification or a widget, attaches or restores the fragment, and asks it for an ad. The fragment
 * reports back through the SplashAdListener methods. A dismissal, a missing ad, or a return after
 * a click each lead to navigateNext. navigateNext starts an animation page for the notification or
 * widget case and finishes this page.
 */
package aa.je.ad;

import app.util.EventReporter;
import app.common.util.LogUtils;

import ads.model.AdConfig;

import app.ad.cache.SplashAdListener;

import aa.je.yt.R;
import aa.je.yt.base.BaseActivity;
import aa.je.yt.ui.CoolingAnimActivity;
import aa.je.yt.ui.SpeedAnimActivity;

import com.gyf.immersionbar.ImmersionBar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.BarHide;
import com.zalrador.adlib.view.SplashAdFragment;
import com.zalrador.commontutil.util.Utils;
import com.qq.e.comm.managers.GDTADManager;

public class SplashAdActivity extends BaseActivity implements SplashAdListener {

    /**
     * Held so that a restored fragment can be given this activity as its listener again after
     * recreation.
     */
    private SplashAdFragment adFragment;

    /**
     * Read from the launch intent. fromWidget is read only when fromNotify is false, so a
     * notification launch takes priority.
     */
    private boolean fromNotify, fromWidget;

    /**
     * Page type of a notification launch, -1 when absent. Only 1, 2 and 6 lead to another page.
     */
    private int notifyPageType;

    /**
     * Set on an ad click so that onResume can move on when the user returns.
     */
    private boolean adClicked;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The SDK manager is set up before super.onCreate, so it is ready before the base class
        // setup and any fragment restore.
        GDTADManager.getInstance().initWith(Utils.getApp(), "YOUR_GDT_APP_ID");
        super.onCreate(savedInstanceState);
        LogUtils.i("SplashAdActivity-- onCreate");


        fromNotify = getIntent().getBooleanExtra("key_from_notify", false);
        if (fromNotify) {
            notifyPageType = getIntent().getIntExtra("key_page_type", -1);
        } else {
            fromWidget = getIntent().getBooleanExtra("key_from_widget", false);
        }

        // The fragment is created only on first launch. After a recreation the restored one is
        // taken and asked again.
        if (savedInstanceState == null) {
            adFragment = SplashAdFragment.newInstance(false);
            adFragment.setSplashAdListener(this);
            adFragment.setLoadAdOnly(false);

            getSupportFragmentManager().beginTransaction().add(R.id.ad_container, adFragment).commit();
        } else {
            adFragment = (SplashAdFragment) getSupportFragmentManager().findFragmentById(R.id.ad_container);
            adFragment.setSplashAdListener(this);
        }

        if (adFragment != null) {
            adFragment.requestAd();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that the splash cannot be left by hand. Menu is consumed too, and
        // every other key returns false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return  true;
        }
        return keyCode == KeyEvent.KEYCODE_MENU;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("SplashAdActivity-- onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("SplashAdActivity-- onNewIntent");
    }

    @Override
    public void onADDismissed() {
        navigateNext();
    }

    @Override
    public void onNoAD() {
        navigateNext();
    }

    @Override
    public void onADLoaded() {

    }


    @Override
    public void onADPresent(AdConfig adConfig) {
        EventReporter.adShow(adConfig, "SplashActivity");
    }

    @Override
    public void onADClicked(AdConfig adConfig) {
        adClicked = true;
        EventReporter.adClick(adConfig, "SplashActivity");
    }

    public void onResume() {
        super.onResume();
        // Returning from a clicked ad moves on right away instead of waiting for the ad's
        // dismissal callback.
        if (adClicked) {
            navigateNext();
        }
    }


    private void navigateNext() {
        // Moves on once: a dismissal after the click-and-return finds the page already finishing.
        if (isFinishing()) return;
        if (fromNotify) {
            // Types 1 and 2 open SpeedAnimActivity with the same type, and 6 opens
            // CoolingAnimActivity. Any other type starts nothing and the page only finishes.
            switch (notifyPageType) {
                case 1:
                    Intent intent = new Intent(this, SpeedAnimActivity.class);
                    intent.putExtra("key_from_notify", true);
                    intent.putExtra("key_page_type", 1);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(this, SpeedAnimActivity.class);
                    intent.putExtra("key_from_notify", true);
                    intent.putExtra("key_page_type", 2);
                    startActivity(intent);
                    break;
                case 6:
                    Intent coolingIntent = new Intent(this, CoolingAnimActivity.class);
                    coolingIntent.putExtra("key_from_notify", true);
                    startActivity(coolingIntent);
                    break;
            }
        } else if (fromWidget) {
            // A widget launch opens the speed animation with page type 1.
            Intent intent = new Intent(this, SpeedAnimActivity.class);
            intent.putExtra("key_from_widget", true);
            intent.putExtra("key_page_type", 1);
            startActivity(intent);
        }
        // A plain launch, with neither flag set, starts nothing here and only closes the splash.
        finish();
    }
}
