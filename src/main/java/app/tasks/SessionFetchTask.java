/*
 * Runs on a worker thread, submitted by NetworkTask.getSessionSync when the immediate SPDY lookup
 * returned no session. It waits up to 3000 ms for a session and then sends the request. The
 * owner's statistic records the wait time and whether SPDY was used.
 */
package app.tasks;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.entity.c;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

// fetch session
public class SessionFetchTask implements Runnable {

    public final NetworkTask owner;
    public final SessionCenter sessionCenter;
    public final HttpUrl url;
    public final RequestStatistic statistic;
    public final HttpUrl originalUrl;
    public final boolean nonDefaultPort;

    public SessionFetchTask(NetworkTask owner, SessionCenter sessionCenter, HttpUrl url, RequestStatistic statistic, HttpUrl originalUrl,
            boolean nonDefaultPort) {
        this.owner = owner;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.statistic = statistic;
        this.originalUrl = originalUrl;
        this.nonDefaultPort = nonDefaultPort;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        Session spdySession = sessionCenter.get(url, c.a, 3000);
        statistic.connWaitTime = System.currentTimeMillis() - start;
        statistic.spdyRequestSend = spdySession != null;
        // The SPDY lookup used url, which may carry the x-host-cname host, while the HTTP fallback
        // uses originalUrl; a non-null spdySession is returned unchanged.
        Session session = NetworkTask.callResolveSession(owner, spdySession, sessionCenter, originalUrl, nonDefaultPort);
        NetworkTask.callSendRequest(owner, session, owner.context.client.getRequest());
    }
}
