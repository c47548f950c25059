/*
 * Static front to one java.net.CookieManager that every caller in the process shares; getCookie
 * asks it for a URL's Cookie header, and setCookie hands it a response's headers.
 */
package net.ellazo.cookie;

import android.text.TextUtils;

import java.net.CookiePolicy;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The cookies that requests carry: Set-Cookie headers of responses are stored by URL, and
 * getCookie gives the "a=1; b=2" value of the Cookie header for a URL. Held in memory for the
 * process (java.net.CookieManager keeps domain, path and expiry rules).
 */
public class CookieManager {
    /**
     * A null store makes java.net.CookieManager use its default in-memory store; ACCEPT_ALL
     * accepts every cookie offered.
     */
    private static final java.net.CookieManager store = new java.net.CookieManager(null, CookiePolicy.ACCEPT_ALL);

    /**
     * Returns null when no cookie applies or the URL is malformed.
     */
    public static String getCookie(String url) {
        try {
            // No request headers are passed in; the store returns each matching cookie as
            // name=value under Cookie, and they are joined here with "; ".
            List<String> cookies = store.get(URI.create(url), Collections.emptyMap()).get("Cookie");
            return cookies == null || cookies.isEmpty() ? null : TextUtils.join("; ", cookies);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the Set-Cookie values of the response headers; other headers are ignored.
     */
    public static void setCookie(String url, Map<String, List<String>> headers) {
        if (url == null || headers == null) {
            return;
        }
        try {
            store.put(URI.create(url), headers);
        } catch (Exception e) {
            // a malformed URL or cookie stores nothing
        }
    }
}
