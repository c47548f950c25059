/*
 * Each field is set once by the constructor and only returned after that.
 */
package net.ellazo;

import anetwork.channel.statist.StatisticData;

import java.util.List;
import java.util.Map;

/**
 * What a request returned: the status code (a negative ErrorConstant code when it failed before
 * an HTTP answer), its description, the body, the response headers and the request's statistics.
 */
public class Response {
    private final int statusCode;
    private final String desc;
    private final byte[] bytedata;
    /**
     * Response headers, mapping each name to its list of values.
     */
    private final Map<String, List<String>> connHeadFields;
    private final StatisticData statisticData;

    public Response(int statusCode, String desc, byte[] bytedata, Map<String, List<String>> connHeadFields, StatisticData statisticData) {
        this.statusCode = statusCode;
        this.desc = desc;
        this.bytedata = bytedata;
        this.connHeadFields = connHeadFields;
        this.statisticData = statisticData;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes this Response.
     */
    public byte[] getBytedata() {
        return bytedata;
    }

    /**
     * Like the body, this is the stored map itself, not a copy.
     */
    public Map<String, List<String>> getConnHeadFields() {
        return connHeadFields;
    }

    public StatisticData getStatisticData() {
        return statisticData;
    }
}
