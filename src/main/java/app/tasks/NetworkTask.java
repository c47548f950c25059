package app.tasks;

import net.ellazo.config.NetworkSwitches;
import net.ellazo.cookie.CookieManager;
import net.ellazo.util.DateFormatter;
import net.melsatia.NetworkCallback;

import android.text.TextUtils;

import anet.channel.Config;
import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.NoAvailStrategyException;
import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.appmonitor.AppMonitor;
import anet.channel.bytes.ByteArray;
import anet.channel.entity.ENV;
import anet.channel.entity.a;
import anet.channel.entity.c;
import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.session.d;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;
import anet.channel.util.AppLifecycle;
import anet.channel.util.ErrorConstant;
import anet.channel.util.HttpUrl;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;
import anetwork.channel.http.NetworkSdkSetting;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one attempt of a request. It fails fast with -200 (no network) or -205 (background
 * forbidden) through onFinish, and otherwise obtains a session either synchronously or
 * asynchronously and sends the request on it.
 */
public class NetworkTask implements CancelableTask {

    public RequestTask context;

    // state member
    public Cache cache = null;
    public Cache.Entry cacheEntry = null;
    public ByteArrayOutputStream responseBuffer = null;
    public String referer = "other";
    /**
     * Written by whichever thread sends the request and read by cancel() from another thread,
     * hence volatile.
     */
    public volatile Cancelable cancelable = null;
    public volatile boolean cancelled = false;
    public volatile AtomicBoolean finished = null;
    public int retryCount = 0;
    public int spdyRetryCount = 0;
    public boolean localDnsOnly = false;
    public boolean bgForbidden = false;

    public final static int BUFFER_SIZE = 128 * 1024;
    public static final String TAG = "anet.NetworkTask";

    public NetworkTask(RequestTask task, Cache cache, Cache.Entry cacheEntry) {
        context = task;
        // This shares the owning task's finished flag, so setting finished here also marks the
        // RequestTask as finished.
        this.finished = task.finished;
        this.cache = cache;
        this.cacheEntry = cacheEntry;
        Map<String, String> headers = task.client.getHeaders();
        // Null when the header is absent. The "weex" check below compares against the literal, so
        // null is tolerated.
        referer = headers.get("f-refer");
    }

    public ResponseData response = null;

    @Override
    public void run() {
        // request canceled, do nothing
        if (cancelled) {
            return;
        }
        RequestStatistic statistic = context.client.statistic;
        statistic.f_refer = referer;
        // network is not available
        if (!NetworkStatusHelper.isConnected()) {
            if (NetworkSwitches.isRequestDelayRetryForNoNetwork()) {
                // A statusCode of -200 marks that the one delayed retry has already been used. The
                // second pass without network falls through and fails.
                if (statistic.statusCode != ErrorConstant.ERROR_NO_NETWORK) {
                    statistic.statusCode = ErrorConstant.ERROR_NO_NETWORK;
                    // Retry once after a delay of 1s.
                    ThreadPoolExecutorFactory.submitScheduledTask(new PriorityTaskSubmitter(this), 1000, TimeUnit.MILLISECONDS);
                    return;
                }
            }
            if (ALog.isPrintLog(ALog.Level.I)) {
                ALog.i(TAG, "network unavailable", context.key, "NetworkStatus", NetworkStatusHelper.getStatus());
            }
            // The task is marked finished, its future cancelled and the statistic filled before
            // onFinish is raised.
            finished.set(true);
            context.cancelFuture();
            statistic.isDone.set(true);
            statistic.statusCode = ErrorConstant.ERROR_NO_NETWORK;
            statistic.msg = ErrorConstant.getErrMsg(ErrorConstant.ERROR_NO_NETWORK);
            statistic.rspEnd = System.currentTimeMillis();
            context.callback.onFinish(new DefaultFinishEvent(ErrorConstant.ERROR_NO_NETWORK, null, statistic));
            return;
        }
        // No network requests are allowed in the background
        if (NetworkSwitches.isBgRequestForbidden()
                && GlobalAppRuntimeInfo.isAppBackground()
                && AppLifecycle.lastEnterBackgroundTime > 0
                && System.currentTimeMillis() - AppLifecycle.lastEnterBackgroundTime > NetworkSwitches.getBgForbidRequestThreshold()
                && !NetworkSwitches.isUrlInWhiteList(context.client.getUrl())
                && !NetworkSwitches.isBizInWhiteList(context.client.getRequest().getBizId())
        ) {
            finished.set(true);
            context.cancelFuture();
            if (ALog.isPrintLog(ALog.Level.I)) {
                ALog.i(TAG, "request forbidden in background", context.key, "url", context.client.getUrl());
            }
            statistic.isDone.set(true);
            statistic.statusCode = ErrorConstant.ERROR_REQUEST_FORBIDDEN_IN_BG;
            statistic.msg = ErrorConstant.getErrMsg(ErrorConstant.ERROR_REQUEST_FORBIDDEN_IN_BG);
            statistic.rspEnd = System.currentTimeMillis();
            context.callback.onFinish(new DefaultFinishEvent(ErrorConstant.ERROR_REQUEST_FORBIDDEN_IN_BG, null, statistic));
            ExceptionStatistic stat = new ExceptionStatistic(ErrorConstant.ERROR_REQUEST_FORBIDDEN_IN_BG, null, "rt");
            stat.host = context.client.getUrl().host();
            stat.url = context.client.getUrlString();
            AppMonitor.getInstance().commitStat(stat);
            return;
        }
        if (ALog.isPrintLog(ALog.Level.I)) {
            ALog.i(TAG, "exec request", context.key, "retryTimes", context.client.retryTimes);
        }
        if (NetworkSwitches.isGetSessionAsyncEnable()) {
            getSessionAsync();
        } else {
            try {
                Session session = getSessionSync();
                // Null means SessionFetchTask took over and will send the request itself.
                if (session == null) {
                    // need preconnect, do net require later
                    return;
                }
                sendRequest(session, context.client.getRequest());
            } catch (Exception e) {
                ALog.e(TAG, "send request failed.", context.key, e);
            }
        }
    }

    /**
     * Returns the session to send the request on, or null when a SPDY session is fetched in the background.
     */
    private Session getSessionSync() {
        SessionCenter sessionCenter = getSessionCenter();
        HttpUrl originUrl = context.client.getUrl();
        // spdy cannot adapt to non standard ports, so instead of http
        boolean nonDefaultPort = originUrl.containsNonDefaultPort();
        RequestStatistic statistic = context.client.statistic;
        // SPDY is tried only on the first attempt, with spdyMode 1, the switch on and a default
        // port. Every retry goes straight to HTTP.
        if (context.client.spdyMode == 1 && NetworkSwitches.isSpdyEnabled()
                && context.client.retryTimes == 0
                && !nonDefaultPort) {
            HttpUrl cnameUrl = applyHostCname(originUrl);
            Session session = null;
            try {
                session = sessionCenter.getThrowsException(cnameUrl, c.a, 0);
            } catch (NoAvailStrategyException e) {
                // the connection is unavailable, fall back to HTTP
                return resolveSession(null, sessionCenter, originUrl, nonDefaultPort);
            } catch (Exception e) {
                // other failures: fetch the session in the background
            }
            if (session == null) {
                // fetch the session in the background and send the request from there
                ThreadPoolExecutorFactory.submitPriorityTask(new SessionFetchTask(this, sessionCenter, cnameUrl, statistic, originUrl, nonDefaultPort),
                        ThreadPoolExecutorFactory.Priority.NORMAL);
                return null;
            } else {
                ALog.i(TAG, "tryGetSession", context.key, "Session", session);
                statistic.spdyRequestSend = true;
                return session;
            }
        }
        // SPDY is not applicable, use an HTTP session.
        return resolveSession(null, sessionCenter, originUrl, nonDefaultPort);
    }

    /**
     * Returns the given session, or an HTTP session when none is given.
     *
     * @param session          The session acquired by the asynchronous request. If it is null, you need to obtain a session synchronously.
     * @param sessionCenter    Session center
     * @param url              Original url
     * @param nonDefaultPort whether url contain nonDefaultPort
     * @return the session to send the request on
     */
    private Session resolveSession(Session session, SessionCenter sessionCenter, HttpUrl url, boolean nonDefaultPort) {
        RequestStatistic statistic = context.client.statistic;
        // The pooled lookup is skipped when the client disallows sessions, the port is
        // non-default, or a proxy is active. In those cases a new session is built from scheme and
        // host.
        if (session == null && context.client.canUseSession() && !nonDefaultPort && !NetworkStatusHelper.isProxy()) {
            session = sessionCenter.get(url, c.b, 0);
        }
        if (session == null) {
            ALog.i(TAG, "create HttpSession with local DNS", context.key);
            String schemeHost = StringUtils.concatString(url.scheme(), "://", url.host());
            session = new d(GlobalAppRuntimeInfo.getContext(), new a(schemeHost, context.key, null));
        }
        if (statistic.spdyRequestSend) {
            statistic.degraded = 1;
        }
        ALog.i(TAG, "tryGetHttpSession", context.key, "Session", session);
        return session;
    }

    /**
     * Lets AsyncSessionCallback and SessionFetchTask reach the private method.
     */
    public static Session callResolveSession(NetworkTask task, Session session, SessionCenter sessionCenter, HttpUrl url, boolean nonDefaultPort) {
        return task.resolveSession(session, sessionCenter, url, nonDefaultPort);
    }

    // Picks the session center for the request's app key and environment.
    private SessionCenter getSessionCenter() {
        // Without APPKEY the default session center is used and no environment switch happens.
        String appKey = context.client.getParam("APPKEY");
        if (TextUtils.isEmpty(appKey)) {
            return SessionCenter.getInstance();
        }
        ENV env = ENV.ONLINE;
        String env_value = context.client.getParam("ENVIRONMENT");
        // Unknown or missing values mean ONLINE. Matching is case-insensitive, so "PRE" selects
        // PREPARE.
        if ("pre".equalsIgnoreCase(env_value)) {
            env = ENV.PREPARE;
        } else if ("test".equalsIgnoreCase(env_value)) {
            env = ENV.TEST;
        }
        // switch environment
        if (env != NetworkSdkSetting.CURRENT_ENV) {
            NetworkSdkSetting.CURRENT_ENV = env;
            SessionCenter.switchEnvironment(env);
        }
        Config config = Config.getConfig(appKey, env);
        // A config is built only when none is registered for this key and environment. AuthCode
        // may be null.
        if (config == null) {
            config = new Config.Builder()
                    .setAppkey(appKey)
                    .setEnv(env)
                    .setAuthCode(context.client.getParam("AuthCode"))
                    .build();
        }
        return SessionCenter.getInstance(config);
    }

    private void sendRequest(Session session, Request request) {
        // Returns silently when the session is null or the task is cancelled, so no finish event
        // comes from here.
        if (session == null || cancelled) {
            return;
        }
        Request newRequest = buildRequestHeaders(request);
        RequestStatistic statistic = context.client.statistic;
        statistic.reqStart = System.currentTimeMillis();
        // Kept so cancel() can abort the request while it is in flight; a cancel that came while
        // it was being sent found no handle, so it is aborted here.
        cancelable = session.request(newRequest, new RequestStatisticCallback(this, newRequest, statistic));
        if (cancelled) {
            cancel();
        }
    }

    public static void callSendRequest(NetworkTask task, Session session, Request request) {
        task.sendRequest(session, request);
    }

    private Request buildRequestHeaders(final Request request) {
        final List<String> newCookies = new ArrayList<>();
        if (context.client.shouldSendCookie()) {
            String cookie = CookieManager.getCookie(context.client.getUrlString());
            if (!TextUtils.isEmpty(cookie)) {
                newCookies.add(cookie);
            }
        }

        Request.Builder newBuilder = null;
        if (!newCookies.isEmpty()) {
            // The caller's own Cookie header goes first, e.g. "a=1" plus stored "b=2" gives "a=1;
            // b=2".
            String currentCookie = request.getHeaders().get("Cookie");
            if (!TextUtils.isEmpty(currentCookie)) {
                newCookies.add(0, currentCookie); // put the original cookie in the head
            }
            StringBuilder allCookie = new StringBuilder();
            int size = newCookies.size();
            for (int i = 0; i < size; ++i) {
                allCookie.append(newCookies.get(i));
                if (i < size - 1)
                    allCookie.append("; ");  // cookie分隔符
            }
            newBuilder = request.newBuilder();
            newBuilder.addHeader("Cookie", allCookie.toString());
        }

        // set If-None-Match or If-Modified-Since header
        if (cacheEntry != null) {
            if (newBuilder == null) {
                newBuilder = request.newBuilder();
            }
            if (cacheEntry.etag != null)
                newBuilder.addHeader("If-None-Match", cacheEntry.etag);
            if (cacheEntry.lastModified > 0) {
                newBuilder.addHeader("If-Modified-Since", DateFormatter.formatHttpDate(cacheEntry.lastModified));
            }
        }

        // weex requests get a 3s read timeout on the first attempt
        if (context.client.retryTimes == 0 && "weex".equalsIgnoreCase(referer)) {
            if (newBuilder == null) {
                newBuilder = request.newBuilder();
            }
            newBuilder.setReadTimeout(3000);
        }

        // The builder is created lazily, so the original request is returned untouched when no
        // header or timeout was added.
        return newBuilder == null ? request : newBuilder.build();
    }

    /**
     * Obtains a SPDY session asynchronously when SPDY applies, otherwise sends over HTTP right away.
     */
    private void getSessionAsync() {
        SessionCenter sessionCenter = getSessionCenter();
        HttpUrl originUrl = context.client.getUrl();
        // spdy cannot adapt to non standard ports, so instead of http
        boolean nonDefaultPort = originUrl.containsNonDefaultPort();
        RequestStatistic statistic = context.client.statistic;
        Request request = context.client.getRequest();
        if (context.client.spdyMode == 1 && NetworkSwitches.isSpdyEnabled()
                && context.client.retryTimes == 0
                && !nonDefaultPort) {
            HttpUrl cnameUrl = applyHostCname(originUrl);
            long reqStart = System.currentTimeMillis();
            // Waits up to 3000 ms. AsyncSessionCallback sends the request, falling back to HTTP on
            // failure.
            sessionCenter.asyncGet(cnameUrl, c.a, 3000, new AsyncSessionCallback(this, statistic, reqStart, request, sessionCenter, originUrl, nonDefaultPort));
        } else {
            // SPDY is not applicable, use an HTTP session.
            Session session = resolveSession(null, sessionCenter, originUrl, nonDefaultPort);
            sendRequest(session, request);
        }
    }

    private HttpUrl applyHostCname(HttpUrl url) {
        String cname = context.client.getHeaders().get("x-host-cname");
        if (!TextUtils.isEmpty(cname)) {
            HttpUrl cnameUrl = HttpUrl.parse(url.urlString().replaceFirst(url.host(), cname));
            return cnameUrl != null ? cnameUrl : url;
        }
        return url;
    }

    @Override
    public void cancel() {
        // The flag is set first, so a run or send that has not yet started will skip. A request
        // already sent is aborted through cancelable.
        cancelled = true;
        if (cancelable != null)
            cancelable.cancel();
    }

    /**
     * A buffered response that can be replayed to a NetworkCallback.
     */
    public static class ResponseData {
        public int statusCode;
        public Map<String, List<String>> headers;
        public List<ByteArray> chunks = new ArrayList<>();

        public ResponseData(int code, Map<String, List<String>> headers) {
            this.statusCode = code;
            this.headers = headers;
        }

        /**
         * Chunks are numbered from 1. The return value is one past the last index, so 3 chunks
         * return 4.
         */
        public int dispatchTo(NetworkCallback callback, int total) {
            callback.onResponseCode(statusCode, headers);
            int index = 1;
            for (ByteArray chunk : chunks) {
                callback.onDataReceiveSize(index, total, chunk);
                ++index;
            }
            return index;
        }

        /**
         * Returns the chunk buffers. The list is not cleared, so chunks must not be dispatched
         * after this.
         */
        public void recycleChunks() {
            for (ByteArray chunk : chunks) {
                chunk.recycle();
            }
        }
    }
}
