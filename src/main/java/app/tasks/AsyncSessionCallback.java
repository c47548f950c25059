/*
 * Receives the result of the asynchronous SPDY session lookup that NetworkTask.getSessionAsync
 * starts, and sends the pending request on whichever path the lookup takes. On success it sends on
 * the returned session and marks the statistic as SPDY-sent. On failure it falls back to an HTTP
 * session from resolveSession. Both paths record connWaitTime as the time elapsed since startTime.
 */
package app.tasks;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.SessionGetCallback;
import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

public class AsyncSessionCallback implements SessionGetCallback {

    public final NetworkTask owner;
    public final RequestStatistic statistic;
    public final long startTime;
    public final Request request;
    public final SessionCenter center;
    public final HttpUrl url;
    /**
     * True when the original url has a non-default port; resolveSession then skips the pooled
     * session lookup and builds a direct HTTP session.
     */
    public final boolean nonDefaultPort;

    public AsyncSessionCallback(NetworkTask owner, RequestStatistic statistic, long startTime, Request request, SessionCenter center, HttpUrl url, boolean nonDefaultPort) {
        this.owner = owner;
        this.statistic = statistic;
        this.startTime = startTime;
        this.request = request;
        this.center = center;
        this.url = url;
        this.nonDefaultPort = nonDefaultPort;
    }

    @Override
    public void onSessionGetFail() {
        ALog.e(NetworkTask.TAG, "onSessionGetFail", owner.context.key, "url", statistic.url);
        statistic.connWaitTime = System.currentTimeMillis() - startTime;
        // Passing null makes resolveSession obtain an HTTP session itself, from the session center
        // or a new local DNS session, using the original url rather than a cname one.
        Session session = NetworkTask.callResolveSession(owner, null, center, url, nonDefaultPort);
        NetworkTask.callSendRequest(owner, session, request);
    }

    @Override
    public void onSessionGetSuccess(Session session) {
        ALog.i(NetworkTask.TAG, "onSessionGetSuccess", owner.context.key, "Session", session);
        statistic.connWaitTime = System.currentTimeMillis() - startTime;
        statistic.spdyRequestSend = true;
        NetworkTask.callSendRequest(owner, session, request);
    }
}
