package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the feed's text size. */
public enum CpuLpFontSize {
    REGULAR
}
