/*
 * A single forward to Glide.with, so callers get Glide's RequestManager, tied to the given
 * context's lifecycle, without naming Glide.
 */
package lib.image.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads ad images: with(context).load(url).into(view), or .preload() to warm the cache. Glide does
 * the work.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
