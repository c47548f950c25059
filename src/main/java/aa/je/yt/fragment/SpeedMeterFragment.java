/*
 * Runs a network speed test from a button on a looping Lottie meter and passes the formatted
 * result to ResultActivity. A tap sets testing, doubles the animation speed and builds a fresh
 * NetSpeedTester. Its finishSpeed callback stores the value and unit, then calls showResult. After
 * 1000 ms showResult opens the result screen, clears testing and calls resetMeter, which restores
 * speed and label 500 ms later. The animation starts in lazyLoad, pauses and resumes with the
 * fragment, and the tester is stopped when the view is destroyed.
 */
package aa.je.yt.fragment;

import aa.je.bean.PageType;
import app.common.util.LogUtils;

import lib.netspeed.core.NetSpeedTester;
import lib.netspeed.core.listener.NetDelayListener;
import lib.netspeed.core.listener.SpeedListener;
import lib.netspeed.core.util.SpeedFormatter;

import aa.je.yt.R;
import aa.je.yt.base.LazyFragment;
import aa.je.yt.ui.ResultActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrador.commontutil.util.Utils;

public class SpeedMeterFragment extends LazyFragment {
    private TextView startButton;
    private LottieAnimationView animationView;
    /**
     * Set on tap and cleared only in showResult. Until finishSpeed arrives, every further tap is
     * ignored.
     */
    private boolean testing;
    private NetSpeedTester speedTester;
    /**
     * Holds the number and unit from SpeedFormatter.formatSpeed. finishSpeed writes them and
     * showResult reads them later.
     */
    private String speedValue;
    private String speedUnit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speedmeter;
    }

    /**
     * Runs 500 ms later on the UI thread, after showResult has cleared testing. It returns the
     * meter to normal speed and the idle label.
     */
    private void resetMeter() {
        Utils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.setSpeed(1.0f);
                startButton.setText("开始测速");
            }
        }, 500);
    }

    private void startSpeedTest() {
        // Each tap that passes the guard replaces speedTester with a new instance, and
        // onDestroyView stops only the latest one. The builder asks for 6 samples with a timeout
        // value of 2000.
        speedTester = new NetSpeedTester.Builder()
                .setNetDelayListener(new NetDelayListener() {
                    @Override
                    public void result(String s) {
                        LogUtils.i("NetSpeedActivity: result " + s);
                    }
                }).setSpeedListener(new SpeedListener() {
                    @Override
                    public void finishSpeed(long speed, long time) {
                        LogUtils.i("NetSpeedActivity: finishSpeed " + speed);
                        final String[] formatSpeed = SpeedFormatter.formatSpeed(speed);
                        speedValue = formatSpeed[0];
                        speedUnit = formatSpeed[1];
                        showResult();
                    }

                    @Override
                    public void speeding(long speed, long time) {
                        LogUtils.i("NetSpeedActivity: speeding " + speed);
                    }
                })
                .setSpeedCount(6)
                .setSpeedTimeOut(2000)
                .builder();

        speedTester.startSpeed();
    }

    @Override
    public void initView() {
        animationView = rootView.findViewById(R.id.animation_view);
        startButton = rootView.findViewById(R.id.speedmeter_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (testing) {
                    return;
                }
                testing = true;
                startButton.setText("测速中...");
                // Double speed marks a running test, and resetMeter sets it back to 1.0.
                animationView.setSpeed(2.0f);

                startSpeedTest();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Playback starts only on lazy load, not in initView.
        animationView.playAnimation();
    }

    public void showResult() {
        // The result text is built when this runs, 1000 ms later on the UI thread. By then
        // speedValue and speedUnit have been set by finishSpeed. A fragment that has left its
        // activity by then starts nothing.
        Utils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), ResultActivity.class);
                    intent.putExtra("key_result_desc", "你的网速是" + speedValue + speedUnit);
                    intent.putExtra("key_page_type", PageType.TYPE_WIFI_METER);
                    startActivity(intent);
                }
                testing = false;
                resetMeter();
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animationView != null) {
            animationView.clearAnimation();
        }

        // Stops the most recent tester, if a test was ever started.
        if (speedTester != null) {
            speedTester.finishSpeed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        animationView.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when isDataLoaded is set and the view exists, so onResume does not start
        // playback before lazyLoad has.
        if (isDataLoaded && animationView != null) {
            animationView.resumeAnimation();
        }
    }
}
