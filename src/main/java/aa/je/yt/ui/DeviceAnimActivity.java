/*
 * Waits for the Lottie animation in its layout to end and shows the done label. 500 ms later it
 * opens ResultActivity with page type 11 and closes itself. initData only adds the listener and
 * does not start playback.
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

import io.reactivex.rxjava3.disposables.Disposable;

public class DeviceAnimActivity extends BaseActivity {
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_anim;
    }

    @Override
    public void initData() {
        LottieAnimationView animationView = findViewById(R.id.animation_view);
        TextView speedText = findViewById(R.id.speed_text);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                speedText.setText("已完成");
                navigateToResult();
            }
        });

    }

    public void navigateToResult() {
        Utils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // There is no isFinishing check here, so the result screen opens after the delay
                // even if this screen is already finishing.
                Intent intent = new Intent(DeviceAnimActivity.this, ResultActivity.class);
                intent.putExtra("key_page_type", 11);
                intent.putExtra("key_from_notify", false);
                intent.putExtra("key_from_dialog_func", false);
                startActivity(intent);
                finish();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(null != disposable){
            disposable.dispose();
        }
    }
}
