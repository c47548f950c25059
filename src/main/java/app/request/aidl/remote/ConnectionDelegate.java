/*
 * Blocking Connection that is also the ResponseCallback of the request it represents. The network
 * callbacks store status, headers, body stream and finish event in volatile fields, then count
 * down three one-shot latches. Each getter awaits the matching latch before reading. onFinished
 * releases all three, so a request that fails early still unblocks every waiter. readAll chains
 * the getters into one Response, and cancel goes through the Future set after the send.
 */
package app.request.aidl.remote;

import android.os.RemoteException;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;
import anetwork.channel.statist.StatisticData;

import net.ellazo.Response;
import net.talvetix.Connection;
import net.talvetix.RemoteInputStream;
import net.talvetix.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A Connection filled by the request's callbacks: each getter waits until its part has arrived
 * (status and headers, the body stream, or the finish), at most the request's whole timeout.
 */
public class ConnectionDelegate extends Connection.ConnectionStub implements ResponseCallback {
    /**
     * Each latch opens once. The header latch opens on onResponseCode or onFinished, the stream
     * latch on onInputStreamGet or onFinished, and the finish latch on onFinished only.
     */
    private final CountDownLatch headerLatch = new CountDownLatch(1);
    private final CountDownLatch streamLatch = new CountDownLatch(1);
    private final CountDownLatch finishLatch = new CountDownLatch(1);
    /**
     * Milliseconds, applied to each await on its own. Example: readAll may wait up to this for the
     * headers, again for the stream and again for the finish, about three times in all.
     */
    private final long waitTimeout;
    /**
     * Written on the callback thread and read by the waiting thread after its latch opens.
     */
    private volatile int statusCode;
    private volatile Map<String, List<String>> headers;
    private volatile RemoteInputStream inputStream;
    private volatile DefaultFinishEvent finishEvent;
    /**
     * Set by the sender once the send has started; until then cancel does nothing.
     */
    private volatile Future<Response> future;

    public ConnectionDelegate(long waitTimeout) {
        this.waitTimeout = waitTimeout;
    }

    public void setFuture(Future<Response> future) {
        this.future = future;
    }

    private void await(CountDownLatch latch) throws RemoteException {
        try {
            if (!latch.await(waitTimeout, TimeUnit.MILLISECONDS)) {
                // A timeout becomes the RemoteException that the Connection methods declare.
                throw new RemoteException("wait timeout");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag before converting, so callers further up can still see
            // it.
            Thread.currentThread().interrupt();
            throw new RemoteException("wait interrupted");
        }
    }

    /**
     * Reads the whole response: status, headers, the body (null when there was none) and the
     * finish description and statistics.
     */
    public Response readAll() throws RemoteException {
        int code = getStatusCode();
        Map<String, List<String>> fields = getConnHeadFields();
        byte[] body = null;
        RemoteInputStream stream = getInputStream();
        // Null when onFinished arrived without a stream, for example on a failure before the body.
        if (stream != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // Each read blocks until data, the end, a close or the stream's own read timeout.
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            stream.close();
            body = out.toByteArray();
        }
        // Waits for onFinished, which may come after the body ends. Example: headers said 200 and
        // the finish code is negative, so the negative code is returned; a finish code of 0 or 200
        // keeps 200.
        await(finishLatch);
        // A failure after the headers (e.g. the body broke off) wins over the earlier code.
        return new Response(finishEvent.getHttpCode() < 0 ? finishEvent.getHttpCode() : code, getDesc(), body, fields, getStatisticData());
    }

    @Override
    public RemoteInputStream getInputStream() throws RemoteException {
        await(streamLatch);
        return inputStream;
    }

    @Override
    public int getStatusCode() throws RemoteException {
        await(headerLatch);
        return statusCode;
    }

    @Override
    public String getDesc() throws RemoteException {
        await(finishLatch);
        // finishEvent is assigned before the finish latch opens, so it is non-null here.
        return finishEvent.getDesc();
    }

    @Override
    public Map getConnHeadFields() throws RemoteException {
        await(headerLatch);
        return headers;
    }

    @Override
    public StatisticData getStatisticData() throws RemoteException {
        await(finishLatch);
        return finishEvent.getStatisticData();
    }

    @Override
    public void cancel() {
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public boolean onResponseCode(int code, ParcelableHeader header) {
        statusCode = code;
        headers = header.getHeader();
        headerLatch.countDown();
        return false;
    }

    @Override
    public void onInputStreamGet(RemoteInputStream stream) {
        inputStream = stream;
        streamLatch.countDown();
    }

    @Override
    public void onDataReceived(DefaultProgressEvent event) {
        // the body comes as a stream (listener state 8)
    }

    /**
     * Without a response code before (the request failed), the finish code is the status.
     */
    @Override
    public void onFinished(DefaultFinishEvent event) {
        finishEvent = event;
        // A count above zero means onResponseCode never ran, so the finish code becomes the
        // status; otherwise the earlier code stays.
        if (headerLatch.getCount() > 0) {
            statusCode = event.getHttpCode();
        }
        // All three latches open here, so no getter waits out its timeout after the request has
        // ended.
        headerLatch.countDown();
        streamLatch.countDown();
        finishLatch.countDown();
    }

    @Override
    public byte getListenerState() {
        // State byte as mapped in ListenerAdapter.getListenerState: 8 is the stream bit.
        return 8;
    }
}
