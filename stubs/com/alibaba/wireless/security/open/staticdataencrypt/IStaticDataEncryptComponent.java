package com.alibaba.wireless.security.open.staticdataencrypt;

/** Stands in for Security Guard's decrypt component (never handed out by the stand-in manager). */
public interface IStaticDataEncryptComponent {
    byte[] staticBinarySafeDecryptNoB64(int mode, String key, byte[] data, String authCode);
}
