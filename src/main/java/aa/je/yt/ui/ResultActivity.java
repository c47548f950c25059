/*
 * Result screen shown after a test or animation. It reads source flags from its intent and places
 * ResultHalfAdFragment with the same extras as arguments. On back it may open a video ad before
 * finishing.
 */
package aa.je.yt.ui;

import aa.je.ad.VideoAdActivity;
import aa.je.yt.R;
import aa.je.yt.base.BaseActivity;
import aa.je.yt.fragment.ResultHalfAdFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ResultActivity extends BaseActivity {
    private boolean fromThreeMinutes;
    private boolean fromNotify;
    private boolean fromDialogFunc;
    private boolean showBackAd;

    public int getLayoutId() {
        return R.layout.activity_result;
    }

    public void initData() {
        this.fromThreeMinutes = this.getIntent().getBooleanExtra("key_result_3min", false);
        this.fromNotify = this.getIntent().getBooleanExtra("key_from_notify", false);
        this.fromDialogFunc = this.getIntent().getBooleanExtra("key_from_dialog_func", false);
        // Of the four flags, only showBackAd is read again in this class. Each flag defaults to
        // false when its extra is absent.
        this.showBackAd = this.getIntent().getBooleanExtra("key_show_backad", false);
    }

    public boolean isDarkFont(boolean isDarkFont) {
        return false;
    }

    public void onBackPressed() {
        if (this.showBackAd) {
            Intent intent = new Intent(this, VideoAdActivity.class);
            // Reads the extra again rather than fromNotify: page type -5 when key_from_notify is
            // true, else -3.
            if (this.getIntent().getBooleanExtra("key_from_notify", false)) {
                intent.putExtra("key_page_type", -5);
            } else {
                intent.putExtra("key_page_type", -3);
            }

            this.startActivity(intent);
        }

        // Finishes in both cases, without calling super.onBackPressed.
        this.finish();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a layout with a fragment_container gets the fragment.
        if (this.findViewById(R.id.fragment_container) != null) {
            // On recreation the fragment manager restores the earlier fragment, so adding another
            // would stack a duplicate.
            if (savedInstanceState != null) {
                return;
            }

            Fragment fragment = new ResultHalfAdFragment();

            // The fragment gets every intent extra, such as key_page_type and key_result_desc.
            fragment.setArguments(this.getIntent().getExtras());
            this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

    }
}
