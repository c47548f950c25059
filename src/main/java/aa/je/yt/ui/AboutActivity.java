/*
 * Shows the about screen: a toolbar whose back arrow closes it, the app version prefixed with V,
 * and a hidden tap counter that turns on debug logging.
 */
package aa.je.yt.ui;

import app.common.util.LogUtils;
import app.util.WidgetHelper;

import aa.je.yt.R;
import aa.je.yt.base.BaseActivity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class AboutActivity extends BaseActivity {
    public TextView subVersionText;

    @Override
    public int getLayoutId() {
        return R.layout.about;
    }

    @Override
    public void initData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        subVersionText = findViewById(R.id.subVersion);

        subVersionText.setText("V" + WidgetHelper.getVersion(this));

        findViewById(R.id.about_rights).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is never reset, so the third tap and every tap after it call
                // LogUtils.setIsDebug(true).
                rightsClickCount ++;
                if(rightsClickCount >= 3){
                    LogUtils.setIsDebug(true);
                }
            }
        });
    }

    private int rightsClickCount = 0;

    @Override
    public boolean isDarkFont(boolean isDark) {
        return false;
    }
}
