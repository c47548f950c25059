package aa.je.yt.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseAdActivity extends BaseActivity {

    public int pageType;
    public boolean adShown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Is -1 when the launching intent has no "key_page_type" extra. Set before the base
        // onCreate, so initData already reads it.
        pageType = getIntent().getIntExtra("key_page_type", -1);
        super.onCreate(savedInstanceState);
    }

    public abstract void showAdContent();

    /**
     * Subclasses put their content in showAdContent; this only forwards to it.
     */
    public void showAd() {
        showAdContent();
    }
}
