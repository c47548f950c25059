package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): how an ad is loaded. */
public enum TTAdLoadType {
    LOAD
}
