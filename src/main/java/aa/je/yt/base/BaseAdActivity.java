package aa.je.yt.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class BaseAdActivity extends BaseActivity {

    public int pageType;
    public boolean adShown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Is -1 when the launching intent has no "key_page_type" extra.
        pageType = getIntent().getIntExtra("key_page_type", -1);
    }

    public abstract void showAdContent();

    /**
     * Subclasses put their content in showAdContent; this only forwards to it.
     */
    public void showAd() {
        showAdContent();
    }
}
