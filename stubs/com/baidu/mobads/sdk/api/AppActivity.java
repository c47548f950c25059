package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): its landing-page settings (the stand-in opens no landing pages). */
public class AppActivity {
    public static void canLpShowWhenLocked(boolean show) {
    }
}
