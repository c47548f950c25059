/*
 * Subclass of GDT's NativeAdContainer that only passes its constructors through; the two-argument
 * one lets layout XML inflate it with attributes.
 */
package com.zalrador.adlib.gdt;

import android.content.Context;
import android.util.AttributeSet;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Root of the ad_*_gdt layouts: the GDT container that a native ad is bound into.
 */
public class GdtNativeAdContainer extends NativeAdContainer {
    public GdtNativeAdContainer(Context context) {
        super(context);
    }

    public GdtNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
