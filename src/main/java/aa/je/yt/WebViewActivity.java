/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the boolean extra
 * key_is_privacy that SplashActivity's consent dialog sets. initData sets the toolbar title, loads
 * the matching page and installs the WebView clients. onDestroy tears the WebView down before the
 * activity itself is destroyed.
 */
package aa.je.yt;

import aa.je.yt.base.BaseActivity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

public class WebViewActivity extends BaseActivity {
    public WebView webView;
    public WebSettings webSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean isDarkFont(boolean isDarkFont) {
        return false;
    }

    @Override
    public void initData() {
        // A missing extra reads as false, so the user agreement page is the default.
        boolean isPrivacy = getIntent().getBooleanExtra("key_is_privacy", false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.webView1);
        webSettings = webView.getSettings();
        ActionBar actionBar = getSupportActionBar();
        if (isPrivacy) {
            // The title is set only when an action bar exists; the page loads either way.
            if (actionBar != null)
                actionBar.setTitle("隐私政策");
            webView.loadUrl("https://agreements.example/privacy_policys_cool.html");

        } else {
            if (actionBar != null)
                actionBar.setTitle("用户协议");
            webView.loadUrl("https://agreements.example/user_agreements_cool.html");

        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            // 在点击请求的是链接是才会调用，重写此方法返回true表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }


        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {//获得网页的标题
                System.out.println("标题在这里");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });

    }

    @Override
    public void onDestroy() {
        try {
            if (webView != null) {
                // Loading empty HTML replaces the current page before the history is cleared.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
