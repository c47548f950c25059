package ad.manager;

import ad.config.service.AdConfigServiceImpl;
import ads.listener.SplashAdRequest;
import ads.model.AdConfig;
import app.ad.cache.SplashAdListener;
import app.util.notify.TaskExecutor;

import androidx.annotation.NonNull;

/**
 * Process-wide singleton. get() creates it lazily with double-checked locking, which needs the
 * volatile field so no thread sees a half-built instance.
 */
public class AdManager2 {
    private static volatile AdManager2 instance;

    @NonNull
    public static AdManager2 get() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2();
                }
            }
        }
        return instance;
    }

    public void requestSplashAd(SplashAdRequest splashAdRequest, SplashAdListener listener) {
        splashAdRequest.setSplashAdListener(listener);
        splashAdRequest.requestAd();
    }

    public void onAdShow(AdConfig adConfig) {
        if(adConfig == null){
            return;
        }
        // The count is raised on the caller's thread before the save is queued, so the in-memory
        // config shows the new count at once.
        adConfig.setShowCount(adConfig.getShowCount()+1);
        TaskExecutor.executeByFixed(30, new TaskExecutor.TaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // When the count reaches the limit, the row is deleted instead of updated. A limit
                // of 0 or less deletes it on the first show.
                if(adConfig.getShowCount() >= adConfig.getLimitCount()) {
                    AdConfigServiceImpl.getInstance().deleteAdConfig(adConfig);
                }else{
                    AdConfigServiceImpl.getInstance().insertOrUpdateAdConfig(adConfig);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });

    }

}
