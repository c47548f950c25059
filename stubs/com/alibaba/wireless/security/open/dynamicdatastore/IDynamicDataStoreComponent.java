package com.alibaba.wireless.security.open.dynamicdatastore;

/** Stands in for Security Guard's data store component (never handed out by the stand-in manager). */
public interface IDynamicDataStoreComponent {
    int putByteArray(String key, byte[] value);

    byte[] getByteArray(String key);
}
