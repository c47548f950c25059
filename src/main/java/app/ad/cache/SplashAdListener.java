/*
 * Callbacks for a splash ad being loaded, clicked, dismissed or shown, or for when no ad is
 * available.
 */
package app.ad.cache;

import ads.model.AdConfig;

public interface SplashAdListener {

    void onADLoaded();

    void onADClicked(AdConfig adConfig);

    void onADDismissed();

    void onADPresent(AdConfig adConfig);

    void onNoAD();
}
