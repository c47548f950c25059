/*
 * Waits for the Lottie animation in its layout to end and shows the done label. 500 ms later it
 * opens ResultActivity with page type 11 and finishes, with the same flow as DeviceAnimActivity.
 * Playback is not started in initData.
 */
package aa.je.yt.ui;

import aa.je.yt.R;
import aa.je.yt.base.BaseActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrador.commontutil.util.Utils;

public class SpeedAnimActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_anim;
    }

    @Override
    public void initData() {
        LottieAnimationView animationView = findViewById(R.id.animation_view);
        TextView speedText = findViewById(R.id.speed_text);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // speedText is captured from initData as an effectively final local, and this
                // listener is the only code that changes it.
                speedText.setText("已完成");
                navigateToResult();
            }
        });
    }

    public void navigateToResult() {
        Utils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs even if the screen is finishing by then. Of these animation screens, only
                // CoolingAnimActivity checks isFinishing.
                Intent intent = new Intent(SpeedAnimActivity.this, ResultActivity.class);
                intent.putExtra("key_page_type", 11);
                intent.putExtra("key_from_notify", false);
                intent.putExtra("key_from_dialog_func", false);
                startActivity(intent);
                finish();
            }
        }, 500);
    }
}
