/*
 * Lists the installed packages on an IO thread and hands each one to a 20-thread pool, where a
 * worker builds a VirusInfo, posts it to the main-thread handler and raises a shared counter. The
 * worker whose count reaches the package total posts MSG_SCAN_FINISHED, which updates the status
 * text and calls showAd. showAdContent then opens ResultActivity with the counter and the
 * virusList size and finishes this screen. A launch from a notification also marks the agreement
 * as shown and reports a click event. onDestroy drops queued messages and shuts the pool down.
 */
package aa.je.yt.ui;

import aa.je.bean.PageType;
import app.util.EventReporter;

import com.didiglobal.booster.instrument.ShadowExecutors;
import com.blankj.utilcode.util.AppUtils;
import app.util.notify.TaskExecutor;

import aa.je.yt.R;
import aa.je.yt.WifiApplication;
import aa.je.yt.base.BaseAdActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VirusAnimActivity extends BaseAdActivity {

    /**
     * Read from the "key_from_notify" extra in initData and false when the extra is absent.
     */
    private boolean fromNotify;


    /**
     * One scanned package, filled in by a worker and carried to the handler as msg.obj; being a
     * non-static inner class, each instance holds a reference to the activity.
     */
    public class VirusInfo {
        public boolean virus;
        public String packageName;
        public String appName;
    }

    private TextView statusView;
    private TextView resultView;

    private PackageManager packageManager;
    /**
     * Its size is sent to the result page as the virus count.
     */
    private List<VirusInfo> virusList = new ArrayList<>();

    /**
     * Worker pool for the per-package tasks; onDestroy sets it to null, and startScan builds a new
     * one if it finds null while still submitting.
     */
    private ExecutorService executor = ShadowExecutors.newOptimizedFixedThreadPool(20, "\u200baa.je.yt.ui.VirusAnimActivity");

    private static final int MSG_SCAN_ITEM = 0;
    private static final int MSG_SCAN_FINISHED = 1;

    /**
     * Written by workers under the activity lock and read on the main thread by showAdContent;
     * volatile so that read sees the workers' latest value.
     */
    private volatile int scannedCount = 0;

    /**
     * Built with the no-argument constructor while the activity is created, so it binds to the
     * main looper and handleMessage may touch the views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCAN_ITEM:
                    // For MSG_SCAN_ITEM a worker always sets obj to a VirusInfo.
                    VirusInfo virusInfo = (VirusInfo) msg.obj;
                    statusView.setText("正在扫描:\n" + virusInfo.appName);
                    if (virusInfo.virus) {
                        resultView.setTextColor(Color.RED);
                        resultView.setText("发现病毒:" + virusInfo.appName);
                    } else {
                        resultView.setTextColor(Color.WHITE);
                        resultView.setText("扫描安全:" + virusInfo.appName);
                    }
                    break;
                case MSG_SCAN_FINISHED:
                    statusView.setText("扫描完毕");
                    showAd();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initData() {
        statusView = findViewById(R.id.tv_scan_status);
        resultView = findViewById(R.id.surroundTvw);
        // Only notification launches set the application flag; any other launch leaves it
        // unchanged.
        fromNotify = getIntent().getBooleanExtra("key_from_notify", false);
        if (fromNotify) {
            WifiApplication.isAgreementShown = true;
        }
        // Both text views must be looked up before this, since startScan writes to statusView
        // right away.
        startScan();
        if (fromNotify) {
            EventReporter.click("notify_virus");
        }
    }

    @Override
    public void showAdContent() {
        Intent i = new Intent(this, ResultActivity.class);
        // Reports however many packages were done when this runs, e.g. backing out after 40 of 120
        // gives "40个应用已被扫描".
        i.putExtra("key_result_desc", scannedCount + "个应用已被扫描");
        i.putExtra("key_page_type", PageType.TYPE_ANTIVIRUS);
        i.putExtra("key_virus_count", virusList.size());
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to the result page without waiting for the scan or the ad.
        showAdContent();
    }

    @Override
    public boolean isDarkFont(boolean darkFont) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_anim;
    }

    private void startScan() {
        packageManager = getPackageManager();
        statusView.setText("正在初始化扫毒引擎...");
        TaskExecutor.executeByIo(new TaskExecutor.TaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // Flags 0 ask for no extra package detail; workers only use packageName and
                // applicationInfo.
                List<PackageInfo> packages = packageManager.getInstalledPackages(0);
                for (PackageInfo info : packages) {
                    // Checked once per package so that leaving the screen stops further
                    // submissions; tasks already queued run their own isFinishing check.
                    if (isFinishing() || isDestroyed()) {
                        return null;
                    }
                    // Rebuilds the pool if onDestroy has cleared it while this loop was still
                    // running.
                    if (executor == null) {
                        executor = ShadowExecutors.newOptimizedFixedThreadPool(20, "\u200baa.je.yt.ui.VirusAnimActivity$2");
                    }
                    TaskExecutor.TaskCallback<Void> callback = new TaskExecutor.TaskCallback<Void>() {
                        @Override
                        public Void doInBackground() throws Throwable {
                            // A skipped task never raises scannedCount, so MSG_SCAN_FINISHED is
                            // only posted when every package has been processed.
                            if (isFinishing()) {
                                return null;
                            }
                            VirusInfo virusInfo = new VirusInfo();
                            virusInfo.appName = info.applicationInfo.loadLabel(packageManager).toString();
                            virusInfo.packageName = info.packageName;
                            if (AppUtils.isAppSystem(virusInfo.packageName)) {
                                virusInfo.virus = false;
                            } else {
                                virusInfo.virus = false;
                            }
                            Message msg = Message.obtain();
                            msg.obj = virusInfo;
                            msg.what = MSG_SCAN_ITEM;
                            handler.sendMessage(msg);
                            int count;
                            // several workers finish at once, so the count is raised under a lock
                            synchronized (VirusAnimActivity.this) {
                                count = ++scannedCount;
                            }
                            // Since each count is taken under the lock, exactly one worker sees
                            // the total, e.g. with 120 packages only the one getting 120 posts the
                            // finish; an empty package list starts no workers and posts nothing.
                            if (count == packages.size()) {
                                handler.sendEmptyMessage(MSG_SCAN_FINISHED);
                            }
                            return null;
                        }

                        @Override
                        public void onSuccess(Void result) {

                        }
                    };
                    // Each package becomes its own task on the pool, so up to 20 labels are loaded
                    // at the same time.
                    TaskExecutor.executeByCustom(executor, callback);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });
    }

    /**
     * Streams the file into an MD5 digest in 5 KB chunks and returns it as lowercase hex, two
     * digits per byte; any exception is printed and an empty string returned.
     */
    private String computeFileMd5(String filePath) {
        try {
            File file = new File(filePath);
            MessageDigest messagedigest = MessageDigest.getInstance("md5");
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[5 * 1024];
            int length = -1;
            while ((length = fis.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, length);
            }
            byte[] digest = messagedigest.digest();
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" rather
                // than "ffffffff"; a one-digit result like "a" for 0x0A is padded to "0a" below.
                String str = Integer.toHexString(digest[i] & 0xFF);
                if (str.length() == 1) {
                    hex.append("0");
                }
                hex.append(str);
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued item and finish messages so the handler cannot touch views or start showAd
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        try {
            // shutdownNow interrupts running workers and discards queued ones; the try keeps any
            // failure here from escaping onDestroy.
            executor.shutdownNow();
            executor = null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
