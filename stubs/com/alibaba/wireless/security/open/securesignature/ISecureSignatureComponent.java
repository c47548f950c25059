package com.alibaba.wireless.security.open.securesignature;

import com.alibaba.wireless.security.open.SecurityGuardParamContext;

/** Stands in for Security Guard's signing component (never handed out by the stand-in manager). */
public interface ISecureSignatureComponent {
    String signRequest(SecurityGuardParamContext context, String authCode);
}
