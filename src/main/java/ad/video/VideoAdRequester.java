/*
 * Requests full-screen video ads through one of two request classes, chosen from a video ad config
 * looked up in a task run by TaskExecutor. requestVideoAd checks connectivity and submits a
 * VideoAdTask; the task fetches the config for the given index, stores the config's index and
 * hands the matching request to VideoAdManager. A failed request triggers requestNextVideoAd,
 * which advances the shared index and retries up to the failure limit, while a success clears the
 * failure count. The static index and failCount are shared by all callers.
 */
package ad.video;

import ads.listener.AdRequest;
import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ad.config.service.AdConfigInitializer;
import ad.gdt.interstitial.GdtVideoInterstitialAd;
import ad.manager.VideoAdManager;
import ad.provider.FullScreenVideoAdLoader;
import app.util.notify.TaskExecutor;

import com.blankj.utilcode.util.NetworkUtils;

public class VideoAdRequester {
    /**
     * Position in the video config sequence; setIndex overwrites it with the index of each fetched
     * config, and requestVideoAdWithLimit adds one before retrying. Example: a config returned
     * with index 2 fails, so the retry asks for index 3.
     */
    private static int index;

    private static int failCount = 0;

    public static void requestNextVideoAd(boolean isAutoPlay, AdRequestListener listener) {
        requestVideoAdWithLimit(isAutoPlay, listener);
    }

    /**
     * failCount is incremented before the check and reset when a request succeeds. Calls 1 to 4
     * go through, and call 5 resets the count to 0 and requests nothing. This ends a chain of
     * consecutive failures after four retries.
     */
    private static void requestVideoAdWithLimit(boolean isAutoPlay, AdRequestListener listener) {
        index++;
        failCount++;
        if (failCount >= 5) {
            failCount = 0;
            return;
        }
        requestVideoAd(isAutoPlay, index, listener);
    }

    public static void requestVideoAd(boolean isAutoPlay) {
        requestVideoAd(isAutoPlay, 0);
    }

    public static void requestVideoAd(boolean isAutoPlay, int index) {
        requestVideoAd(isAutoPlay, index, null);
    }

    public static void requestVideoAd(boolean autoPlay, int index, final AdRequestListener listener) {
        // Offline calls return without notifying the listener, which also ends any retry chain
        // because no fail callback follows.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        TaskExecutor.executeByFixed(30, new VideoAdTask(autoPlay, index, listener));
    }


    public static int setIndex(int index) {
        VideoAdRequester.index = index;
        return index;
    }

    public static final class VideoAdTask extends TaskExecutor.TaskCallback<AdConfig> {

        private final boolean refresh;

        private final int index;

        private final AdRequestListener listener;

        public VideoAdTask(boolean isRefresh, int index, AdRequestListener requestListener) {
            refresh = isRefresh;
            this.index = index;
            this.listener = requestListener;
        }

        @Override
        public AdConfig doInBackground() throws Throwable {
            // The auto-play flag given to requestVideoAd arrives here as the refresh flag of the
            // config lookup.
            return AdConfigInitializer.getVideoAdConfig(refresh, index);
        }

        @Override
        public void onSuccess(AdConfig result) {
            setIndex(result.getIndex());
            // Source 7 is served by GdtVideoInterstitialAd and source 8 by
            // FullScreenVideoAdLoader; any other source requests nothing and calls no listener.
            switch (result.getSource()) {
                case 7:
                    AdRequest request = new GdtVideoInterstitialAd(result);
                    request.setRequestListener(new VideoAdDelegateListener(this));
                    VideoAdManager.get().requestAd(request);
                    break;
                case 8:
                    AdRequest ttVideoAdRequest = new FullScreenVideoAdLoader(result);
                    ttVideoAdRequest.setRequestListener(new VideoAdForwardListener(this));
                    VideoAdManager.get().requestAd(ttVideoAdRequest);
                    break;
            }
        }

        /**
         * Forwards the request's callbacks to the caller's listener; a failure first schedules the
         * next request, with the same flag and listener, and only then reports the failure.
         */
        private static class VideoAdForwardListener implements AdRequestListener {

            private final VideoAdTask outer;

            public VideoAdForwardListener(VideoAdTask task) {
                this.outer = task;
            }

            @Override
            public void fail(AdConfig config, String msg) {
                requestNextVideoAd(outer.refresh, this.outer.listener);
                if (outer.listener != null) {
                    this.outer.listener.fail(config, msg);
                }
            }

            @Override
            public void request(AdConfig config) {
                if (this.outer.listener != null) {
                    this.outer.listener.request(config);
                }
            }

            @Override
            public void success(AdConfig config, int count) {
                // A success resets the shared count, so a later chain of failures again gets four
                // retries.
                failCount = 0;
                if (this.outer.listener != null) {
                    this.outer.listener.success(config, count);
                }
            }

        }

        /**
         * Same forwarding and retry behavior as VideoAdForwardListener, used for source 7
         * requests.
         */
        private static class VideoAdDelegateListener implements AdRequestListener {

            private final VideoAdTask outer;

            public VideoAdDelegateListener(VideoAdTask task) {
                this.outer = task;
            }

            @Override
            public void fail(AdConfig config, String msg) {
                requestNextVideoAd(outer.refresh, this.outer.listener);
                if (outer.listener != null) {
                    this.outer.listener.fail(config, msg);
                }
            }

            @Override
            public void request(AdConfig config) {
                if (this.outer.listener != null) {
                    this.outer.listener.request(config);
                }
            }

            @Override
            public void success(AdConfig config, int count) {
                failCount = 0;
                if (this.outer.listener != null) {
                    this.outer.listener.success(config, count);
                }
            }

        }
    }
}
