/*
 * RequestSender that forwards each call to a BasicContextRequest built for the given context and
 * type. A RemoteException becomes a failed result instead of being thrown. syncSend returns a
 * Response, asyncSend a Future, and getConnection a Connection, or null on failure. For
 * asynchronous sends, ListenerAdapter checks which Callbacks interfaces the caller's listener
 * implements and wraps each network event in the matching NetResponse view. It runs each call
 * directly or through the handler.
 */
package app.request.aidl.remote;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;
import anetwork.channel.statist.StatisticData;

import app.request.legacy.BasicContextRequest;

import net.ellazo.Callbacks;
import net.ellazo.Listener;
import net.ellazo.NetResponse;
import net.ellazo.HttpRequest;
import net.ellazo.RequestSender;
import net.ellazo.Response;
import net.talvetix.Connection;
import net.talvetix.RemoteInputStream;
import net.talvetix.RemoteNetwork;
import net.talvetix.ResponseCallback;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * The caller's entry: sends Request2s over a RemoteNetwork in this process. type 1 lets a
 * request try SPDY first (see NetworkSwitches), 0 sends over HTTP only.
 */
public class BaseNetwork implements RequestSender {
    /**
     * Typed as RemoteNetwork, so every call declares RemoteException.
     */
    private final RemoteNetwork delegate;

    public BaseNetwork(Context context, int type) {
        BasicContextRequest network = new BasicContextRequest(context);
        // type is set after construction and before any send uses the object.
        network.type = type;
        this.delegate = network;
    }

    /**
     * Blocks until the whole response is there. A request that could not be sent returns a
     * negative ErrorConstant code and no body.
     */
    @Override
    public Response syncSend(HttpRequest request, Object context) {
        try {
            return delegate.syncSend(request);
        } catch (RemoteException e) {
            // Failure maps to ERROR_REQUEST_FAIL with the exception message as the description;
            // body, headers and statistics are null.
            return new Response(ErrorConstant.ERROR_REQUEST_FAIL, e.getMessage(), null, null, null);
        }
    }

    /**
     * Reports to whichever Callbacks kinds the listener implements, each with the given context,
     * on the handler's thread when one is given. The future gives the final status.
     */
    @Override
    public Future<Response> asyncSend(HttpRequest request, Object context, Handler handler, Listener listener) {
        try {
            // The adapter keeps the listener, context and handler for the life of the request.
            return delegate.asyncSend(request, new ListenerAdapter(listener, context, handler));
        } catch (RemoteException e) {
            // An already completed future, so get() returns the failure at once; the listener
            // receives no callback in this case.
            return CompletableFuture.completedFuture(new Response(ErrorConstant.ERROR_REQUEST_FAIL, e.getMessage(), null, null, null));
        }
    }

    @Override
    public Connection getConnection(HttpRequest request, Object context) {
        try {
            return delegate.getConnection(request);
        } catch (RemoteException e) {
            // Failure gives null rather than an exception, so callers must check the result.
            return null;
        }
    }

    /**
     * Turns ResponseCallback events into the caller's Callbacks listener calls.
     */
    static class ListenerAdapter implements ResponseCallback {
        private final Listener listener;
        private final Object context;
        private final Handler handler;

        ListenerAdapter(Listener listener, Object context, Handler handler) {
            this.listener = listener;
            this.context = context;
            this.handler = handler;
        }

        /**
         * Without a handler, the listener runs on whichever thread delivers the network event;
         * with one, the call is queued on the handler's thread.
         */
        private void post(Runnable task) {
            if (handler == null) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        @Override
        public void onDataReceived(DefaultProgressEvent event) {
            if (!(listener instanceof Callbacks.DataListener)) {
                return;
            }
            // Each getter reads through to the event instead of copying its fields.
            NetResponse.DataChunk chunk = new NetResponse.DataChunk() {
                public int getIndex() { return event.getIndex(); }
                public byte[] getBytedata() { return event.getBytedata(); }
                public int getSize() { return event.getSize(); }
                public int getTotal() { return event.getTotal(); }
                public String getDesc() { return event.getDesc(); }
            };
            post(() -> ((Callbacks.DataListener) listener).onDataReceived(chunk, context));
        }

        @Override
        public void onFinished(DefaultFinishEvent event) {
            // Events the listener does not take are dropped without posting.
            if (!(listener instanceof Callbacks.FinishListener)) {
                return;
            }
            NetResponse.ResponseStatus status = new NetResponse.ResponseStatus() {
                public int getHttpCode() { return event.getHttpCode(); }
                public String getDesc() { return event.getDesc(); }
                public StatisticData getStatisticData() { return event.getStatisticData(); }
            };
            post(() -> ((Callbacks.FinishListener) listener).onFinished(status, context));
        }

        @Override
        public boolean onResponseCode(int code, ParcelableHeader header) {
            if (listener instanceof Callbacks.ResponseCodeListener) {
                // header.getHeader() is evaluated inside the posted task, so with a handler it
                // runs later on that thread.
                post(() -> ((Callbacks.ResponseCodeListener) listener).onResponseCode(code, header.getHeader(), context));
            }
            // Returns false whether or not a listener took the code.
            return false;
        }

        @Override
        public void onInputStreamGet(RemoteInputStream inputStream) {
            if (listener instanceof Callbacks.InputStreamListener) {
                post(() -> ((Callbacks.InputStreamListener) listener).onInputStreamGet(inputStream, context));
            }
        }

        /**
         * 1 finish, 2 data, 4 response code, 8 stream; a stream listener gets no data chunks.
         */
        @Override
        public byte getListenerState() {
            // Example: a listener implementing FinishListener and DataListener gives 1 | 2 = 3;
            // one implementing none of the four gives 0.
            byte state = 0;
            if (listener instanceof Callbacks.FinishListener) state |= 1;
            if (listener instanceof Callbacks.DataListener) state |= 2;
            if (listener instanceof Callbacks.ResponseCodeListener) state |= 4;
            if (listener instanceof Callbacks.InputStreamListener) state |= 8;
            return state;
        }
    }
}
