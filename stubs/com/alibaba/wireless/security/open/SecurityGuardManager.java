package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent;

/**
 * Stands in for Alibaba Security Guard's SecurityGuardManager (not on Maven Central), which the
 * served anet.channel.security classes call to sign, decrypt and store. No security service runs
 * here: every component is absent (null), which those callers treat as "not signed/stored".
 */
public class SecurityGuardManager {
    private static final SecurityGuardManager INSTANCE = new SecurityGuardManager();

    public static SecurityGuardManager getInstance(Context context) {
        return INSTANCE;
    }

    public ISecureSignatureComponent getSecureSignatureComp() {
        return null;
    }

    public IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return null;
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return null;
    }
}
