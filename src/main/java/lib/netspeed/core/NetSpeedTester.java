/*
 * Runs on two background daemon threads. The one startSpeed starts measures the delay and then
 * takes samples, while a second keeps downloading and adds every byte read to the shared received
 * counter. The sampler waits on the downloader with join deadlines, reads the counter at each one
 * and turns the difference into a rate. downloading and connection let stopDownload end the
 * downloader from any thread; stopped lets finishSpeed silence the sampler and any results already
 * queued.
 */
package lib.netspeed.core;

import aa.je.yt.R;
import app.util.notify.SpUtils;
import lib.netspeed.core.listener.NetDelayListener;
import lib.netspeed.core.listener.SpeedListener;

import android.os.Handler;
import android.os.Looper;

import com.zalrador.commontutil.util.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Measures the network against the test address, the setting KEY_SPEED_URL (default
 * R.string.speed_test_url): first the delay (the time to open a connection to its host), then the
 * download speed, fetching the address over and over and sampling it speedCount times within
 * speedTimeOut ms. A download that fails or gets no answer ends the test with what arrived, so
 * finishSpeed always comes (speed 0 when nothing did). Listeners run on the main thread.
 */
public class NetSpeedTester {
    public static final String KEY_SPEED_URL = "key_speed_test_url";

    private final NetDelayListener delayListener;
    private final SpeedListener speedListener;
    private final int speedCount;
    private final long speedTimeOut;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicLong received = new AtomicLong();
    /**
     * Checked by the sampling loop and again by each posted result when it runs.
     */
    private volatile boolean stopped;
    private volatile boolean downloading;
    /**
     * The downloader's current connection, kept so stopDownload can disconnect it from another
     * thread.
     */
    private volatile HttpURLConnection connection;
    private Thread thread;

    private NetSpeedTester(Builder builder) {
        delayListener = builder.delayListener;
        speedListener = builder.speedListener;
        // Values under 1 become 1, so the sampling deadline never divides by zero and the timeouts
        // never become 0, which Socket and HttpURLConnection take as no limit.
        speedCount = Math.max(builder.speedCount, 1);
        speedTimeOut = Math.max(builder.speedTimeOut, 1);
    }

    public void startSpeed() {
        final String address = SpUtils.getString(KEY_SPEED_URL, Utils.getApp().getString(R.string.speed_test_url));
        // Cleared so a tester stopped by finishSpeed can run again.
        stopped = false;
        thread = new Thread(() -> measure(address), "NetSpeedTester");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the test; no listener hears anything after this. */
    public void finishSpeed() {
        stopped = true;
        stopDownload();
        handler.removeCallbacksAndMessages(null);
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void measure(String address) {
        final String delay = measureDelay(address);
        post(() -> {
            if (delayListener != null) {
                delayListener.result(delay);
            }
        });
        received.set(0);
        downloading = true;
        Thread download = new Thread(() -> download(address), "NetSpeedTester-download");
        download.setDaemon(true);
        long start = System.nanoTime();
        download.start();
        long lastBytes = 0;
        long lastTime = 0;
        try {
            // Ends early when the downloader has returned, on an error or an empty answer; the
            // final report below still comes.
            for (int i = 1; i <= speedCount && !stopped && download.isAlive(); i++) {
                // Sample i is due speedTimeOut * i / speedCount ms after the start: with 5000 ms
                // and 5 samples, at 1000, 2000 and so on up to 5000 ms. The wait is at least 1 ms
                // because join(0) would wait with no limit.
                download.join(Math.max(speedTimeOut * i / speedCount - elapsed(start), 1));
                final long time = elapsed(start);
                long bytes = received.get();
                // Bytes since the previous sample per ms, times 1000: 262144 bytes over 1000 ms
                // give 262144 bytes per second.
                final long speed = (bytes - lastBytes) * 1000 / Math.max(time - lastTime, 1);
                lastBytes = bytes;
                lastTime = time;
                post(() -> {
                    if (speedListener != null) {
                        speedListener.speeding(speed, time);
                    }
                });
            }
        } catch (InterruptedException e) {
            // Only finishSpeed interrupts this thread, so no final report is sent.
            stopDownload();
            return;
        }
        stopDownload();
        final long time = elapsed(start);
        // The average over the whole run: 1310720 bytes in 5000 ms give 262144.
        final long speed = received.get() * 1000 / Math.max(time, 1);
        post(() -> {
            if (speedListener != null) {
                speedListener.finishSpeed(speed, time);
            }
        });
    }

    /** The time to open a TCP connection to the address's host, e.g. "12ms"; "timeout" if none opens. */
    private String measureDelay(String address) {
        try (Socket socket = new Socket()) {
            URL url = new URL(address);
            // A URL without a port uses its protocol's default, 443 for https.
            int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
            long begin = System.nanoTime();
            // Only the connect is timed; any failure, including a malformed address, gives
            // timeout.
            socket.connect(new InetSocketAddress(url.getHost(), port), (int) speedTimeOut);
            return elapsed(begin) + "ms";
        } catch (Exception e) {
            return "timeout";
        }
    }

    private void download(String address) {
        byte[] buffer = new byte[16 * 1024];
        // Each pass fetches the address again from the start, so the count keeps growing until
        // downloading is cleared; caches are off so that every pass goes to the network.
        while (downloading) {
            long before = received.get();
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(address).openConnection();
                connection = c;
                c.setConnectTimeout((int) speedTimeOut);
                c.setReadTimeout((int) speedTimeOut);
                c.setUseCaches(false);
                // Any status other than 2xx ends the download, and with it the sampling.
                if (c.getResponseCode() / 100 != 2) {
                    return;
                }
                try (InputStream in = c.getInputStream()) {
                    int n;
                    // Checks downloading between reads, so a stop takes effect at the next chunk
                    // at the latest.
                    while (downloading && (n = in.read(buffer)) > 0) {
                        received.addAndGet(n);
                    }
                }
            } catch (Exception e) {
                return;
            } finally {
                if (c != null) {
                    c.disconnect();
                }
            }
            // An empty answer: fetching it again measures nothing.
            if (received.get() == before) {
                return;
            }
        }
    }

    private void stopDownload() {
        // Cleared before the disconnect so the loop opens no new connection; the field is read
        // once into a local because the downloader may replace it.
        downloading = false;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    private void post(Runnable r) {
        handler.post(() -> {
            // Checked when the task runs on the main thread, so results queued before finishSpeed
            // are dropped too.
            if (!stopped) {
                r.run();
            }
        });
    }

    private static long elapsed(long startNanos) {
        return (System.nanoTime() - startNanos) / 1_000_000;
    }

    public static class Builder {
        private NetDelayListener delayListener;
        private SpeedListener speedListener;
        private int speedCount = 5;
        private long speedTimeOut = 5000;

        public Builder setNetDelayListener(NetDelayListener listener) {
            delayListener = listener;
            return this;
        }

        public Builder setSpeedListener(SpeedListener listener) {
            speedListener = listener;
            return this;
        }

        /** How many speed samples the test takes. */
        public Builder setSpeedCount(int count) {
            speedCount = count;
            return this;
        }

        /** How long the download runs, in ms; also the connect and read timeout. */
        public Builder setSpeedTimeOut(long timeOut) {
            speedTimeOut = timeOut;
            return this;
        }

        public NetSpeedTester builder() {
            return new NetSpeedTester(this);
        }
    }
}
