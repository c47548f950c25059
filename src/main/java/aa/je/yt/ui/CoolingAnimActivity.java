/*
 * Shows the battery temperature and counts it down over 2500 ms by a random amount, then opens
 * ResultActivity and closes itself. The starting reading comes from BatteryHelper. The drop is a
 * random integer from PointRandomizer divided by 10.
 */
package aa.je.yt.ui;

import app.util.PointRandomizer;

import device.monitor.battery.info.BatteryHelper;

import aa.je.yt.R;
import aa.je.yt.base.BaseActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.widget.TextView;

import com.zalrador.commontutil.util.Utils;

public class CoolingAnimActivity extends BaseActivity {
    private TextView coolText;
    private int batteryVoltage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cooling_anim;
    }

    @Override
    public void initData() {
        coolText = findViewById(R.id.cool_text);

        BatteryHelper batteryHelper = new BatteryHelper(this);
        float batteryTemper = batteryHelper.getBatteryTemperature();
        coolText.setText(batteryTemper + "℃");



        batteryVoltage = batteryHelper.getBatteryVoltage();
        // The drop is in tenths of a degree: randomInt(10, 30) returning 25, for example, gives a
        // ValueAnimator from 0 to 2.5.
        batteryVoltage = PointRandomizer.randomInt(10, 30);
        ValueAnimator originAnimator = ValueAnimator.ofFloat(0f, batteryVoltage/10f);
        originAnimator.setDuration(2500);
        originAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame shows the reading minus the animated value. For example, 36.0 minus
                // 1.2 gives 34.8, which is passed to formatPoint.
                float tmpValue  = (float) valueAnimator.getAnimatedValue() ;
                tmpValue = batteryTemper - tmpValue;
                coolText.setText(PointRandomizer.formatPoint(tmpValue) + "℃");
            }
        });
        originAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs when the animator ends, and also when it is cancelled.
                navigateToResult();
            }
        });
        originAnimator.start();
    }

    public void navigateToResult() {
        Utils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen the user has left by back opens no result.
                if (isFinishing()) {
                    return;
                }
                Intent intent = new Intent(CoolingAnimActivity.this, ResultActivity.class);
                // Sends page type 11 with both source flags false, the same extras that
                // SpeedAnimActivity and DeviceAnimActivity send.
                intent.putExtra("key_page_type", 11);
                intent.putExtra("key_from_notify", false);
                intent.putExtra("key_from_dialog_func", false);
                startActivity(intent);
                // Removes the animation screen so that back from the result does not return to it.
                finish();
            }
        }, 500);
    }
}
