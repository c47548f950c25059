/*
 * Loads a splash ad inside a fragment whose view is a bare FrameLayout, which each request draws
 * into. requestAd picks a request class from the config's source and hands it to AdManager, with
 * the fragment itself as the listener; every callback is then passed on to the outer listener. The
 * flags presented and finished are shared by the callbacks and the count-down: a shown ad cancels
 * the no-ad report, and the first of onADDismissed or onNoAD ends all reporting. A requestAd call
 * made before onCreateView is held in pendingRequest.
 */
package com.zalrador.adlib.view;

import ad.config.service.AdConfigInitializer;
import ad.gdt.interstitial.SplashAdRequest;
import ad.manager.AdManager;
import ad.provider.SplashAdLoader;
import ads.model.AdConfig;
import app.ad.cache.SplashAdListener;
import app.ads.request.BaiduSplashRequest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Shows the splash ad that the splash config names (GDT, TT or Baidu) in its own view and reports
 * back through SplashAdListener. A request made before the view exists runs once it does.
 */
public class SplashAdFragment extends Fragment implements SplashAdListener {
    /**
     * Argument key; requestAd passes its value to AdConfigInitializer.getSplashAdConfig.
     */
    private static final String KEY_NEED_LIMIT = "key_need_limit";
    /** How long startCountDown waits for an ad to show before reporting none. */
    private static final long COUNT_DOWN_MILLIS = 5000;

    private SplashAdListener splashAdListener;
    /**
     * Read only when building the request for source 5, so set it before requestAd.
     */
    private boolean loadAdOnly;
    /**
     * Set by the first requestAd call, even one that is only held as pending.
     */
    private boolean requestAd;
    private boolean pendingRequest;
    /**
     * Set by onADPresent and read only by the count-down.
     */
    private boolean presented;
    /**
     * Guards onADDismissed and onNoAD so the outer listener hears at most one of them, and only
     * once.
     */
    private boolean finished;
    private ads.listener.SplashAdRequest request;
    private FrameLayout container;
    /**
     * Main-looper handler for the count-down; onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SplashAdFragment newInstance(boolean needLimit) {
        SplashAdFragment fragment = new SplashAdFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_NEED_LIMIT, needLimit);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setLoadAdOnly(boolean loadAdOnly) {
        this.loadAdOnly = loadAdOnly;
    }

    public boolean isRequestAd() {
        return requestAd;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replays a request that arrived before the view existed; clearing the flag first keeps it
        // from running twice.
        if (pendingRequest) {
            pendingRequest = false;
            requestAd();
        }
    }

    public void requestAd(boolean loadAdOnly) {
        this.loadAdOnly = loadAdOnly;
        requestAd();
    }

    public void requestAd() {
        requestAd = true;
        // No request can be built without a container and an activity, so the call is kept for
        // onViewCreated to run.
        if (container == null || getActivity() == null) {
            pendingRequest = true;
            return;
        }
        // Missing arguments mean no limit.
        boolean needLimit = getArguments() != null && getArguments().getBoolean(KEY_NEED_LIMIT);
        AdConfig config = AdConfigInitializer.getSplashAdConfig(needLimit, 0);
        // Source 4 builds a BaiduSplashRequest, 5 a SplashAdRequest that may only load, and 6 a
        // SplashAdLoader; any other source reports no ad at once and never reaches AdManager.
        switch (config.getSource()) {
            case 4:
                request = new BaiduSplashRequest(config, getActivity(), container);
                break;
            case 5:
                SplashAdRequest gdtRequest = new SplashAdRequest(config, getActivity(), container);
                gdtRequest.setLoadAdOnly(loadAdOnly);
                request = gdtRequest;
                break;
            case 6:
                request = new SplashAdLoader(config, getActivity(), container);
                break;
            default:
                onNoAD();
                return;
        }
        AdManager.get().requestSplashAd(request, this);
    }

    /** Reports no ad if none has shown within the count-down. */
    public void startCountDown() {
        // Five seconds after the call, this reports no ad unless onADPresent came first; if onNoAD
        // or onADDismissed has already run, finished keeps it silent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!presented) {
                    onNoAD();
                }
            }
        }, COUNT_DOWN_MILLIS);
    }

    /** Shows a GDT splash that was loaded only. */
    public void showGdtSplashAd() {
        // Does nothing unless the current request is the SplashAdRequest built for source 5, for
        // example one loaded with loadAdOnly true.
        if (request instanceof SplashAdRequest) {
            ((SplashAdRequest) request).showAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending count-down so it cannot report to the listener after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onADLoaded() {
        if (splashAdListener != null) {
            splashAdListener.onADLoaded();
        }
    }

    @Override
    public void onADClicked(AdConfig adConfig) {
        if (splashAdListener != null) {
            splashAdListener.onADClicked(adConfig);
        }
    }

    @Override
    public void onADDismissed() {
        if (!finished) {
            finished = true;
            if (splashAdListener != null) {
                splashAdListener.onADDismissed();
            }
        }
    }

    @Override
    public void onADPresent(AdConfig adConfig) {
        // Set before forwarding, so a count-down that fires later sees the ad as shown.
        presented = true;
        if (splashAdListener != null) {
            splashAdListener.onADPresent(adConfig);
        }
    }

    @Override
    public void onNoAD() {
        if (!finished) {
            finished = true;
            if (splashAdListener != null) {
                splashAdListener.onNoAD();
            }
        }
    }
}
