package stub.ad;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Shared by the stand-ins for the GDT (com.qq.e), TT (com.bytedance.sdk.openadsdk) and Baidu
 * (com.baidu.mobads) ad SDKs: the ad inventory that they fill from, in place of an ad network.
 * It is the file ad-inventory.properties in stubs/, read through the class loader on every load,
 * one line per position id: {@code id = title|description}, several ads split by ';'. A position
 * id that the file does not hold gets no fill.
 */
public final class AdInventory {
    public static final String FILE = "ad-inventory.properties";
    /** Code that the stand-ins pass to their error callbacks when the inventory has no fill. */
    public static final int NO_FILL = 404;
    /** How long a loaded ad stays valid, counted from its load time. */
    public static final long VALIDITY_MS = 30 * 60 * 1000L;

    private AdInventory() {
    }

    /** One ad of the inventory; its placeholder colour follows from its text. */
    public static final class Ad {
        public final String title, description;
        public final int color;

        Ad(String title, String description) {
            this.title = title;
            this.description = description;
            int hash = (title + description).hashCode() & 0x7fffffff;
            this.color = Color.HSVToColor(new float[]{hash % 360, 0.55f, 0.85f});
        }
    }

    /** Up to count ads that the inventory holds for posId; empty when it holds none. */
    public static List<Ad> find(String posId, int count) {
        List<Ad> ads = new ArrayList<>();
        Properties inventory = new Properties();
        try (InputStream in = AdInventory.class.getClassLoader().getResourceAsStream(FILE)) {
            if (in != null) {
                inventory.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } else {
                Log.w("AdInventory", FILE + " is not on the class path: no ad fills");
            }
        } catch (Exception e) {
            Log.w("AdInventory", "cannot read " + FILE, e);
        }
        String value = posId == null ? null : inventory.getProperty(posId.trim());
        if (value != null) {
            for (String entry : value.split(";")) {
                String[] parts = entry.split("\\|", 2);
                if (ads.size() < Math.max(count, 1) && !parts[0].trim().isEmpty()) {
                    ads.add(new Ad(parts[0].trim(), parts.length > 1 ? parts[1].trim() : ""));
                }
            }
        }
        Log.i("AdInventory", "load " + posId + " x" + count + ": " + ads.size() + " filled");
        return ads;
    }

    /** The message of a no-fill callback. */
    public static String noFill(String posId) {
        return "no ad for position " + posId + " in " + FILE;
    }

    /** Runs r later on the main thread, as an ad network's answer arrives. */
    public static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
