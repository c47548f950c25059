/*
 * Declares two public static string key constants with no logic.
 */
package ad.video;

public class AdPrefKeys {
    public static final String REQUEST_TIME_KEY_PREFIX = "key_ad_request_time_";
    public static final String CLEAR_DB_KEY = "key_ad_clear_db";
}
