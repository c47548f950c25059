package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): an ad image's address (the stand-in serves none). */
public class TTImage {
    /**
     * Never set, so getImageUrl is always null and isValid always false; the real SDK fills in the
     * image's address.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }
}
