/*
 * Both methods build a fresh SimpleDateFormat on each call, so no formatter is shared between
 * threads.
 */
package net.ellazo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * HTTP dates (RFC 1123, GMT), e.g. "Sun, 06 Nov 1994 08:49:37 GMT", for If-Modified-Since and
 * Last-Modified.
 */
public class DateFormatter {

    private static SimpleDateFormat format() {
        // Locale.US keeps the day and month names in English whatever the device language; GMT is
        // written as a literal and also set as the zone.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static String formatHttpDate(long millis) {
        return format().format(new Date(millis));
    }

    /**
     * Returns the time in milliseconds, or 0 when the value is missing or not an HTTP date.
     */
    public static long parseHttpDate(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // A value that is not a date throws, and the catch turns that into 0.
            return format().parse(value).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
