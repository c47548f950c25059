/*
 * Callbacks for an ad being clicked and shown.
 */
package app.ad.cache;

public interface AdInteractionListener {
    void onAdClick();

    void onAdShow();
}
