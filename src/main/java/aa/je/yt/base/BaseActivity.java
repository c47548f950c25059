/*
 * Base screen that each subclass fills through getLayoutId and initData: onCreate applies the
 * saved language, inflates the layout, sets up the status bar and creates a lifecycle provider,
 * and only then calls initData, so the views and provider are ready there. It ends by reporting a
 * page view under the subclass's simple name.
 */
package aa.je.yt.base;

import app.util.EventReporter;
import app.util.notify.LanguageUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle4.LifecycleProvider;

import ad.manager.AdConstants;

import aa.je.yt.R;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;

public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    public abstract int getLayoutId();

    public ImmersionBar statusBarManager = null;

    /**
     * Returns its argument; initStatusBar passes false, so icons stay light unless a subclass
     * overrides this to return true.
     */
    public boolean isDarkFont(boolean lightStatusBar) {
        return lightStatusBar;
    }

    public void initStatusBar() {
        statusBarManager = ImmersionBar.with(this);
        // Runs after setContentView in onCreate, so the lookup can succeed; a layout without an
        // immersionBar view just skips the spacer.
        View view = findViewById(R.id.immersionBar);
        if (view != null) {
            statusBarManager.statusBarView(view);
        }
        statusBarManager.statusBarDarkFont(isDarkFont(false), 0.5f);
        statusBarManager.init();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.applySavedLanguage(this);
        setContentView(getLayoutId());

        AdConstants.ENABLE_TEST = false;

        initStatusBar();

        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

        initData();

        // 上报页面统计
        EventReporter.pageShow(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract void initData();
}
