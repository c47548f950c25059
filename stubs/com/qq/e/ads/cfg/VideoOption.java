package com.qq.e.ads.cfg;

/** Stand-in for the GDT ad SDK (com.qq.e): video play options, which the stand-in (it plays no video) ignores. */
public class VideoOption {
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
