/*
 * Holds the state of one request across its attempts and redirects. The constructor parses the
 * caller's URL, picks a key, clamps the retry limit and timeouts, and builds the first anet
 * Request from them. redirectToUrl swaps the URL and rebuilds that request, while setAwcnRequest
 * lets a chain step replace it directly. retry and isAllowRetry share retryTimes with the
 * statistic, and getWaitTimeout turns the timeouts and retry limit into one overall time budget.
 */
package app.request.impl;

import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

import net.ellazo.Header;
import net.ellazo.NameValue;
import net.ellazo.HttpRequest;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One caller request as the tasks send it: the anet Request built from the HttpRequest, the current
 * URL (it changes on redirects), the retry count, the statistic, and how callbacks are delivered.
 */
public class ClientConfig {
    /**
     * Numbers requests that come without a seqNo, shared by every instance, so generated keys run
     * "req1", "req2" and so on within the process.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /** Timeouts (ms) for a request that sets none. */
    public static final int DEFAULT_TIMEOUT = 20000;
    /**
     * Cap on redirects followed per request, checked against redirectTimes in isAllowRedirect.
     */
    public static final int MAX_REDIRECTS = 10;

    private final HttpRequest request;
    /**
     * Replaced by redirectToUrl and setAwcnRequest; getHeaders reads from whichever request is
     * current.
     */
    private Request awcnRequest;
    private HttpUrl url;
    private int redirectTimes = 0;

    public final String key;
    public final RequestStatistic statistic;
    /** 1 tries a SPDY session first (when NetworkSwitches allows it); any other value sends over HTTP. */
    public final int spdyMode;
    /**
     * Retries allowed after the first attempt, never negative: a retry time of -1 becomes 0.
     */
    public final int maxRetryTime;
    public final int connectTimeout;
    public final int readTimeout;
    /**
     * Attempts retried so far; retry() raises it and mirrors it into statistic.retryTimes.
     */
    public int retryTimes = 0;
    private final boolean syncCallback;

    /**
     * Throws IllegalArgumentException when the URL is not an http or https URL.
     */
    public ClientConfig(HttpRequest request, int spdyMode, boolean syncCallback) {
        this.request = request;
        this.spdyMode = spdyMode;
        this.syncCallback = syncCallback;
        this.url = HttpUrl.parse(request.getUrlString());
        // HttpUrl.parse gives null for a URL it can't read; failing here keeps every later use of
        // url non-null.
        if (url == null) {
            throw new IllegalArgumentException("bad url: " + request.getUrlString());
        }
        // The caller's seqNo wins; otherwise the shared counter gives a key such as "req7".
        this.key = request.getSeqNo() != null ? request.getSeqNo() : "req" + SEQ.incrementAndGet();
        this.maxRetryTime = Math.max(0, request.getRetryTime());
        // Zero or negative means unset, so a connect timeout of 0 becomes 20000 ms; the read
        // timeout below follows the same rule.
        this.connectTimeout = request.getConnectTimeout() > 0 ? request.getConnectTimeout() : DEFAULT_TIMEOUT;
        this.readTimeout = request.getReadTimeout() > 0 ? request.getReadTimeout() : DEFAULT_TIMEOUT;
        // The statistic is keyed by the first host; redirects later update only its url field.
        this.statistic = new RequestStatistic(url.host(), request.getBizId());
        this.statistic.url = url.simpleUrlString();
        // Built last because buildRequest reads url, key, the timeouts and the statistic set
        // above.
        this.awcnRequest = buildRequest();
    }

    /**
     * A new anet Request for the current URL with the caller's method, headers, params, body and
     * timeouts; redirects are followed by the tasks, not by the session.
     */
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder()
                .setUrl(url)
                .setMethod(request.getMethod())
                .setCharset(request.getCharset())
                .setBody(request.getBodyEntry())
                .setConnectTimeout(connectTimeout)
                .setReadTimeout(readTimeout)
                .setRedirectEnable(false)
                .setRedirectTimes(redirectTimes)
                .setBizId(request.getBizId())
                .setSeq(key)
                .setRequestStatistic(statistic);
        // Headers and params are copied in list order; a null list adds nothing.
        if (request.getHeaders() != null) {
            for (Header header : request.getHeaders()) {
                builder.addHeader(header.getName(), header.getValue());
            }
        }
        if (request.getParams() != null) {
            for (NameValue param : request.getParams()) {
                builder.addParam(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    public Request getRequest() {
        return awcnRequest;
    }

    public void setAwcnRequest(Request request) {
        this.awcnRequest = request;
    }

    public HttpUrl getUrl() {
        return url;
    }

    public String getUrlString() {
        return url.urlString();
    }

    public Map<String, String> getHeaders() {
        return awcnRequest.getHeaders();
    }

    public String getParam(String key) {
        return request.getExtProperty(key);
    }

    /** A pooled session may be used unless the ext property EnableSession is "false". */
    public boolean canUseSession() {
        // Case-insensitive, so "FALSE" also turns sessions off, and a missing property keeps them
        // on.
        return !"false".equalsIgnoreCase(getParam("EnableSession"));
    }

    /** Same rule as HttpRequestImpl.isCookieEnabled. */
    public boolean shouldSendCookie() {
        // Case-sensitive, unlike canUseSession: only the exact text "false" stops cookies.
        return !"false".equals(getParam("EnableCookie"));
    }

    public boolean isSyncCallback() {
        return syncCallback;
    }

    public boolean isAllowRetry() {
        // With maxRetryTime 2 the checks pass at 0 and 1 and fail at 2, so the request gets three
        // attempts in all.
        return retryTimes < maxRetryTime;
    }

    public void retry() {
        retryTimes++;
        statistic.retryTimes = retryTimes;
    }

    public boolean isAllowRedirect() {
        // Both the caller's followRedirects flag and the 10-redirect cap must allow another hop.
        return request.getFollowRedirects() && redirectTimes < MAX_REDIRECTS;
    }

    public void redirectToUrl(HttpUrl newUrl) {
        // The count is raised before the rebuild so the new request carries the new URL and the
        // new redirect count.
        redirectTimes++;
        url = newUrl;
        statistic.url = newUrl.simpleUrlString();
        awcnRequest = buildRequest();
    }

    /**
     * How long the whole request may take, all attempts included.
     */
    public int getWaitTimeout() {
        // Example: connect 20000 and read 20000 ms with maxRetryTime 2 gives 40000 * 3 = 120000
        // ms.
        return (connectTimeout + readTimeout) * (maxRetryTime + 1);
    }
}
