/*
 * Runs the launch screen: it hosts a splash ad fragment, asks for consent to the privacy policy
 * and user agreement until it has been given, and then moves to HomeActivity. onCreate adds the ad
 * fragment and calls initAgreementFlow, which either shows the consent dialog or goes straight to
 * showAd. Accepting the dialog initializes the ad SDK and then calls showAd too. Ad callbacks and
 * lifecycle methods share the boolean flags below, and every route to the home screen goes through
 * openHome, which opens it at most once and finishes this activity.
 */
package aa.je.yt;

import app.util.EventReporter;

import com.gyf.immersionbar.ImmersionBar;
import ads.model.AdConfig;
import ad.config.service.AdConfigInitializer;
import app.ad.cache.SplashAdListener;
import lib.ad.common.sdk.SdkInitializer;
import app.util.notify.SpUtils;

import aa.je.yt.base.BaseActivity;
import aa.je.yt.ui.HomeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.BarHide;
import com.zalrador.adlib.view.SplashAdFragment;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;

public class SplashActivity extends BaseActivity implements SplashAdListener {

    /**
     * Set true at the end of onResume and false in onPause; an ad click also sets it.
     */
    public boolean canOpenHome = false;

    private SplashAdFragment adFragment;
    /**
     * Set when the fragment reports the ad loaded; it is paired with adStarted because either
     * event may come first.
     */
    private boolean adLoaded;
    private boolean adStarted;
    /**
     * Guards openHome so the home screen starts at most once, even if several callbacks fire.
     */
    private boolean homeOpened;
    private boolean adClicked;
    /**
     * Read from SpUtils under key_show_useragreement in initAgreementFlow; it stays false until
     * the user has accepted once.
     */
    private boolean agreementAccepted;
    private ViewGroup adContainer;
    /**
     * Runs the delayed ad request and the fallback home launch; its callbacks are cleared in
     * onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Both dialogs are kept in fields so onDestroy can dismiss any that are still showing.
     */
    private AlertDialog agreementDialog;
    private AlertDialog exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isDarkFont(boolean isDarkFont) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs only on first creation. After a recreation adFragment stays null, so showAd
        // takes its 3-second fallback and the delayed request below does nothing.
        if (savedInstanceState == null) {
            adFragment = SplashAdFragment.newInstance(false);
            adFragment.setSplashAdListener(this);
            adFragment.setLoadAdOnly(false);
            getSupportFragmentManager().beginTransaction().add(R.id.ad_container, adFragment).commit();
        }
        // This sets agreementAccepted, which the branch below reads, so it must come first.
        initAgreementFlow();
        if (agreementAccepted) {
            // For returning users, this re-checks after 800 ms and requests the ad only if
            // adFragment.isRequestAd() is still false, since showAd may already have asked.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adFragment != null) {
                        if (!adFragment.isRequestAd()) {
                            adFragment.requestAd(false);
                            adFragment.startCountDown();
                        }
                    }
                }
            }, 800);
        }
        EventReporter.pageShow(getClass().getSimpleName());
    }

    @Override
    public void initData() {
        adContainer = findViewById(R.id.ad_container);
    }

    @Override
    public void onNoAD() {
        // There is no ad to show, so go home right away.
        openHome();
    }

    @Override
    public void onPause() {
        super.onPause();
        canOpenHome = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //从后台返回或点击广告后进入首页
        if (canOpenHome || adClicked) {
            openHome();
        }
        canOpenHome = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agreementDialog != null) {
            try {
                agreementDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (exitDialog != null) {
            try {
                exitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (handler != null) {
            // Drops the pending 800 ms request and the 3 s fallback so neither runs against a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onADPresent(AdConfig adConfig) {
        // Hides the status and navigation bars so the ad fills the screen, then raises the
        // container above sibling views.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        if (adContainer != null) {
            adContainer.bringToFront();
        }
        EventReporter.adShow(adConfig, "SplashActivity");
    }

    @Override
    public void onADLoaded() {
        adLoaded = true;
        tryShowGdtSplashAd();
    }

    /**
     * 广告已加载且展示流程已开始时展示广点通开屏广告
     */
    private void tryShowGdtSplashAd() {
        // Example: the ad loads while the consent dialog is still up, so adLoaded is true but
        // adStarted is false and nothing shows. Accepting calls showAd, which sets adStarted and
        // calls this again to show the ad.
        if (adLoaded && adStarted) {
            if (adFragment != null) {
                adFragment.showGdtSplashAd();
            }
        }
    }

    @Override
    public void onADDismissed() {
        // Goes home only while resumed; if the ad is dismissed while paused, onResume handles the
        // move home after an ad click.
        if (canOpenHome) {
            openHome();
        }
    }

    @Override
    public void onADClicked(AdConfig adConfig) {
        // Both flags let onResume go home when the user comes back from wherever the ad led.
        canOpenHome = true;
        adClicked = true;
        EventReporter.adClick(adConfig, "SplashActivity");

    }

    private void initAgreementFlow() {
        // Keeps the stored version code at the highest value seen. With 5 stored and 7 installed,
        // 7 is saved; with 7 stored and 5 installed, nothing changes; with 0 stored, the current
        // code is saved.
        int saveCode = SpUtils.getInt("key_pre_version_code");
        int currentVersionCode = 0;
        try {
            // If the lookup throws, currentVersionCode stays 0, and that 0 is what gets stored
            // when nothing was saved before.
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (saveCode > 0) {
            if (currentVersionCode > saveCode) {
                //当前版本高于保存的版本时更新保存的版本号
                SpUtils.put("key_pre_version_code", currentVersionCode);
            }
        } else {
            SpUtils.put("key_pre_version_code", currentVersionCode);
        }
        agreementAccepted = SpUtils.getBoolean("key_show_useragreement");
        /**
         * 初始化开屏广告配置
         */
        AdConfigInitializer.initSplashAdConfig();
        if (!agreementAccepted) {
            showAgreementDialog();
        } else {
            LogUtils.iTag("ExampleAd", "onTransitionCompleted--showAd");
            showAd();
        }
    }

    /**
     * Shown after the user declines consent: its confirm button brings the consent dialog back,
     * and its cancel button finishes this activity.
     */
    private void showStayDialog() {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_user_stay, null);

        dialog.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exitDialog != null) {
                    try {
                        exitDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showAgreementDialog();
            }
        });


        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exitDialog != null) {
                    try {
                        exitDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        });

        builder.setView(dialog);
        exitDialog = builder.show();
        // The dialog cannot be cancelled and ignores outside taps, so the user must pick one of
        // the two buttons.
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the consent text with two tappable spans that open WebViewActivity, passing
     * key_is_privacy true for the privacy policy and false for the user agreement.
     */
    private void showAgreementDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_user_agreement, null);

        TextView contentText = dialog.findViewById(R.id.dialog_content);

        final int color = getResources().getColor(R.color.colorPrimary);
        contentText.setText(new SpanUtils()
                .append("在您使用我们产品前，请仔细阅读并充分理解相关")
                .append("《隐私政策》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                        intent.putExtra("key_is_privacy", true);
                        startActivity(intent);
                    }
                }).append("和")
                .append("《用户协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                        intent.putExtra("key_is_privacy", false);
                        startActivity(intent);
                    }
                }).append("。当您点击同意，并开始使用产品，即表示您已经理解并同意上述条款。").create());
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreementDialog != null) {
                    try {
                        agreementDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The ad SDK is initialized only after consent, before showAd starts the ad flow.
                // The accepted flag is saved last, after showAd returns.
                SdkInitializer.init(getApplicationContext(), WifiApplication.channel);
                showAd();
                SpUtils.put("key_show_useragreement", true);
            }
        });

        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreementDialog != null) {
                    try {
                        agreementDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Declining does not exit directly; it goes through the stay dialog first.
                showStayDialog();
            }
        });

        builder.setView(dialog);
        agreementDialog = builder.show();
        agreementDialog.setCancelable(false);
        agreementDialog.setCanceledOnTouchOutside(false);
    }


    private void openHome() {
        if (!homeOpened) {
            homeOpened = true;
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            // Finishing takes the splash screen out of the back stack behind HomeActivity.
            finish();
        }
    }

    private void showAd() {
        // Without a network connection, the ad is skipped and the user goes home at once.
        if (!NetworkUtils.isConnected()) {
            openHome();
            return;
        }
        if (adFragment != null) {
            // Marks the display step as started, shows the ad at once if it has already loaded,
            // and sends a request only when adFragment.isRequestAd() is false.
            adFragment.startCountDown();
            adStarted = true;
            tryShowGdtSplashAd();
            if (!adFragment.isRequestAd()) {
                adFragment.requestAd();
            }
        } else {
            // With no ad fragment, as after a recreation, this waits 3 s and then goes home.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openHome();
                }
            }, 3000L);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for Back and Menu, so those keys are consumed and cannot leave the splash
        // screen; other keys return false without reaching the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU;
    }

}
