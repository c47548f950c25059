/*
 * Receives the session callbacks of one NetworkTask attempt and turns them into events on the
 * shared RequestTask. The owner's finished flag gates every callback, and claiming it is how an
 * attempt ends itself before a redirect or retry. startNext then gives the context a fresh flag
 * and call for the follow-up attempt. A body is buffered only for a 200 when a cache exists, and
 * it is written to that cache in onFinish.
 */
package app.tasks;

import app.request.impl.ClientConfig;

import net.ellazo.cookie.CookieManager;
import net.ellazo.util.DateFormatter;

import anet.channel.RequestCb;
import anet.channel.bytes.ByteArray;
import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ErrorConstant;
import anet.channel.util.HttpHelper;
import anet.channel.util.HttpUrl;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Takes one attempt's answer from the session. It stores cookies, follows redirects with a new
 * NetworkTask, answers a 304 from the cache entry, retries a failure that came before any answer,
 * fills the statistic and passes code, data and finish on to the task's NetworkCallback.
 * Everything arriving after the attempt finished (cancelled, timed out, redirected) is dropped.
 */
public class RequestStatisticCallback implements RequestCb {

    public final NetworkTask owner;
    public final Request request;
    public final RequestStatistic statistic;
    /**
     * Chunk counter for onDataReceiveSize, starting at 1.
     */
    private int index = 0;
    /**
     * Taken from Content-Length and passed as the total with every chunk.
     */
    private int contentLength = 0;
    /**
     * Set once a response code is accepted; a failure after that is reported, not retried.
     */
    private boolean responded = false;
    /**
     * Kept for toCacheEntry when the body is stored.
     */
    private Map<String, List<String>> headers;

    public RequestStatisticCallback(NetworkTask owner, Request request, RequestStatistic statistic) {
        this.owner = owner;
        this.request = request;
        this.statistic = statistic;
    }

    @Override
    public void onResponseCode(int code, Map<String, List<String>> headers) {
        if (owner.finished.get()) {
            return;
        }
        ClientConfig client = owner.context.client;
        // Cookies are stored even from a redirect response, before it is followed.
        if (client.shouldSendCookie()) {
            CookieManager.setCookie(client.getUrlString(), headers);
        }
        if (isRedirect(code) && client.isAllowRedirect()) {
            String location = HttpHelper.getSingleHeaderFieldByKey(headers, "Location");
            // A relative Location is resolved against the current URL, e.g. "/b" against a URL
            // ending in "/a/x" gives the same host with path "/b". An unparsable result leaves
            // target null, and the response is then handled as a normal one.
            HttpUrl target = location == null ? null : HttpUrl.parse(resolve(client.getUrlString(), location));
            // Claiming finished makes this attempt's later data and finish calls return early.
            if (target != null && owner.finished.compareAndSet(false, true)) {
                statistic.recordRedirect(code, target.simpleUrlString());
                client.redirectToUrl(target);
                // No cache is passed, so the redirected request is sent without revalidation.
                startNext(null, null);
                return;
            }
        }
        responded = true;
        if (code == 304 && owner.cacheEntry != null) {
            // not modified: answer with the cached copy
            owner.response = new NetworkTask.ResponseData(200, owner.cacheEntry.responseHeaders);
            // The bytes are copied, so the chunk handed on never shares the entry's array; a null
            // body becomes an empty one.
            byte[] data = owner.cacheEntry.data != null ? owner.cacheEntry.data : new byte[0];
            owner.response.chunks.add(ByteArray.wrap(Arrays.copyOf(data, data.length)));
            // Once owner.response is set, onDataReceive drops the server's body and onFinish
            // reports 200 instead of 304.
            owner.response.dispatchTo(owner.context.callback, data.length);
            return;
        }
        this.headers = headers;
        // A negative length is clamped by Math.max below, since ByteArrayOutputStream rejects a
        // negative size.
        contentLength = HttpHelper.parseContentLength(headers);
        // Only a 200 on a request that has a cache is buffered for storing.
        if (code == 200 && owner.cache != null) {
            owner.responseBuffer = new ByteArrayOutputStream(Math.max(contentLength, 0));
        }
        owner.context.callback.onResponseCode(code, headers);
    }

    @Override
    public void onDataReceive(ByteArray data, boolean finish) {
        // Empty chunks and chunks that arrive after a cached 304 answer are recycled, not
        // forwarded.
        if (owner.finished.get() || owner.response != null || data.getDataLength() == 0) {
            data.recycle();
            return;
        }
        if (owner.responseBuffer != null) {
            owner.responseBuffer.write(data.getBuffer(), 0, data.getDataLength());
        }
        // index is raised first, so three chunks of a 3000-byte body arrive as 1/3000, 2/3000 and
        // 3/3000.
        owner.context.callback.onDataReceiveSize(++index, contentLength, data);
    }

    @Override
    public void onFinish(int code, String msg, RequestStatistic rs) {
        if (owner.finished.get()) {
            return;
        }
        ClientConfig client = owner.context.client;
        // A failed attempt is tried again while retries are left and nothing reached the caller.
        if (code < 0 && !responded && code != ErrorConstant.ERROR_REQUEST_CANCEL && client.isAllowRetry()) {
            // The claim lets only one retry start even if callbacks race.
            if (owner.finished.compareAndSet(false, true)) {
                client.retry();
                // The retry keeps the cache and entry so it can revalidate again, and records one
                // more retry on the new task.
                startNext(owner.cache, owner.cacheEntry).retryCount = owner.retryCount + 1;
            }
            return;
        }
        // From here this attempt closes the request; losing the claim means it already ended
        // elsewhere.
        if (!owner.finished.compareAndSet(false, true)) {
            return;
        }
        if (owner.response != null) {
            // A 304 answered from the cache reports its 200.
            code = owner.response.statusCode;
        } else if (code == 200 && owner.responseBuffer != null) {
            // Stored under the current URL, which after redirects is the final one, with its ETag,
            // Last-Modified and Date.
            owner.cache.put(client.getUrlString(), toCacheEntry(owner.responseBuffer.toByteArray()));
        }
        // The watchdog is stopped because the request is over.
        owner.context.cancelFuture();
        statistic.isDone.set(true);
        statistic.statusCode = code;
        statistic.msg = msg;
        statistic.rspEnd = System.currentTimeMillis();
        owner.context.callback.onFinish(new DefaultFinishEvent(code, msg, statistic));
    }

    /**
     * The next attempt gets a fresh finished flag, so this attempt's late events stay dropped.
     */
    private NetworkTask startNext(Cache cache, Cache.Entry cacheEntry) {
        RequestTask context = owner.context;
        // end() now checks this new flag, which the claim made by this attempt does not set.
        context.finished = new AtomicBoolean();
        NetworkTask next = new NetworkTask(context, cache, cacheEntry);
        // Stored as call so that cancel and the watchdog reach the new attempt.
        context.call = next;
        ThreadPoolExecutorFactory.submitPriorityTask(next, ThreadPoolExecutorFactory.Priority.NORMAL);
        return next;
    }

    private Cache.Entry toCacheEntry(byte[] data) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = data;
        entry.responseHeaders = headers;
        entry.etag = HttpHelper.getSingleHeaderFieldByKey(headers, "ETag");
        entry.lastModified = DateFormatter.parseHttpDate(HttpHelper.getSingleHeaderFieldByKey(headers, "Last-Modified"));
        entry.serverDate = DateFormatter.parseHttpDate(HttpHelper.getSingleHeaderFieldByKey(headers, "Date"));
        return entry;
    }

    private static boolean isRedirect(int code) {
        // 304 is not counted here; onResponseCode answers it from the cache entry.
        return code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
    }

    private static String resolve(String base, String location) {
        try {
            // If java.net.URL can't parse the base or the location, the raw location is returned,
            // and HttpUrl.parse may then reject it.
            return new URL(new URL(base), location).toString();
        } catch (Exception e) {
            return location;
        }
    }
}
