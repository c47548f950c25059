package com.qq.e.ads.cfg;

/** Stand-in for the GDT ad SDK (com.qq.e): whether an app download asks first (the stand-in downloads nothing). */
public enum DownAPPConfirmPolicy {
    /**
     * The real enum also has Default; only NOConfirm exists here.
     */
    NOConfirm
}
