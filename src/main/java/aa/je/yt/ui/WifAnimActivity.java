/*
 * Cycles the AdvTextSwitcher through its lines, moving to the next one three times at 1.2-second
 * intervals via an RxJava interval. When the interval completes it waits another 500 ms on the UI
 * thread, then opens ResultActivity with page type 11 and finishes. The subscription is kept so
 * onDestroy can stop ticks that are still pending.
 */
package aa.je.yt.ui;

import aa.je.yt.R;
import aa.je.yt.base.BaseActivity;
import aa.je.yt.widget.AdvTextSwitcher;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.zalrador.commontutil.util.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WifAnimActivity extends BaseActivity {

    private Disposable disposable;

    @Override
    public void initData() {
        AdvTextSwitcher wifiTextView = findViewById(R.id.wifi_text);
        // setTexts shows the first line at once; with four lines and three ticks the last one
        // displayed is index 3.
        wifiTextView.setTexts(new String[]{"     正在设置最佳信道  ",
                "     正在优化WiFi连接引擎  ", "正在优化无线网络多线程线路", "正在启用『无线抗干扰模式』"});
        wifiTextView.setAnim(R.anim.fade_in_slide_in, R.anim.fade_out_slide_out);
        long count = 3;
        long duration = 1200L;
        // Emits 0, 1 and 2 at 1.2, 2.4 and 3.6 seconds and completes after the last, so the result
        // page opens about 4.1 seconds after start; the timer runs on io and callbacks are moved
        // to the main thread because next() changes views.
        disposable = Flowable.intervalRange(0, count, duration, duration, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // The logged value counts down 8, 7, 6 across the three ticks.
                        LogUtils.iTag("SampleAd", "startCountDown----" + (8 - aLong));
                        wifiTextView.next();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Throwable {
                        openResultPage();
                    }
                })
                .subscribe();

    }

    public void openResultPage() {
        // Runs on the UI thread 500 ms after the interval completes.
        Utils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(WifAnimActivity.this, ResultActivity.class);
                i.putExtra("key_page_type", 11);
                i.putExtra("key_from_notify", false);
                i.putExtra("key_from_dialog_func", false);
                startActivity(i);
                finish();
            }
        }, 500L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Disposing stops any remaining ticks and the completion callback, so openResultPage
            // is not reached from the interval after destruction.
            disposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_anim;
    }

}
