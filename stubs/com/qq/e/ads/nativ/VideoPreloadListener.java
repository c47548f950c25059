package com.qq.e.ads.nativ;

/** Stand-in for the GDT ad SDK (com.qq.e): the answer to a native ad's video preload. */
public interface VideoPreloadListener {
    void onVideoCacheFailed(int errorCode, String msg);

    void onVideoCached();
}
