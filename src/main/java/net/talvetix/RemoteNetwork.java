/*
 * Sends requests through the same local Binder pattern as RemoteInputStream: a subclass of
 * RemoteNetworkStub implements the three send methods and registers itself under the descriptor,
 * and asInterface returns it only when the binder is that local object.
 */
package net.talvetix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import net.ellazo.HttpRequest;
import net.ellazo.Response;

import java.util.concurrent.Future;

/**
 * Sends requests: blocking, asynchronously to a ResponseCallback, or as a Connection read on
 * demand. Binder interface used within this process.
 */
public interface RemoteNetwork extends IInterface {

    Response syncSend(HttpRequest request) throws RemoteException;

    /**
     * The future gives the final status (no body: that went to the listener); cancelling it
     * cancels the request.
     */
    Future<Response> asyncSend(HttpRequest request, ResponseCallback listener) throws RemoteException;

    /**
     * The third way of sending: returns a Connection to read from instead of a Response.
     */
    Connection getConnection(HttpRequest request) throws RemoteException;

    abstract class RemoteNetworkStub extends Binder implements RemoteNetwork {

        /**
         * Distinct from RemoteInputStream's descriptor, so each asInterface finds only its own
         * type.
         */
        private static final String DESCRIPTOR = "net.talvetix.RemoteNetwork";

        public RemoteNetworkStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, and so does a binder from another process: requests are sent
         * within this process.
         */
        public static RemoteNetwork asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check also turns a missing local interface into null.
            return local instanceof RemoteNetwork ? (RemoteNetwork) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
