package com.alibaba.wireless.security.open;

import java.util.HashMap;
import java.util.Map;

/** Stands in for Security Guard's sign parameters, as anet.channel.security fills them. */
public class SecurityGuardParamContext {
    public String appKey;
    public Map<String, String> paramMap = new HashMap<>();
    public int requestType;
}
