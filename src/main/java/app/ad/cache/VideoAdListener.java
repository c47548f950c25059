/*
 * Callbacks for a video ad being clicked, closed and shown, with the ad passed on click and show.
 */
package app.ad.cache;

import ads.model.AggAd;

public interface VideoAdListener {
    void onVideoAdClick(AggAd aggAd);

    void onVideoAdClose();

    void onVideoAdShow(AggAd aggAd);

}
