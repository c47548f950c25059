/*
 * Keeps two separate placement-id lookups, one for the current AdRequest and one for its AdConfig,
 * backed by plain unsynchronized HashMaps.
 */
package ads.listener;

import ads.model.AdConfig;
import androidx.annotation.NonNull;

import java.util.HashMap;

public class RequestRegistry {

    private HashMap<String, AdRequest> requests;

    private HashMap<String, AdConfig> params;

    public RequestRegistry() {
        requests = new HashMap<String, AdRequest>();
        params = new HashMap<String, AdConfig>();
    }

    public void addParam(AdConfig adConfig) {
        // A second config with the same placement id replaces the first.
        params.put(adConfig.getPosId(), adConfig);
    }

    public void addRequest(@NonNull AdRequest adRequest) {
        // Keyed by the request's own config id; registering another request for that id replaces
        // the earlier one.
        requests.put(adRequest.adItem.getPosId(), adRequest);
    }

    public AdConfig getParam(String posId) {
        return params.get(posId);
    }

    public AdRequest getRequest(String posId) {
        return requests.get(posId);
    }

    public void removeRequest(@NonNull String posId) {
        requests.remove(posId);
    }
}
