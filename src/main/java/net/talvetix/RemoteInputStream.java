/*
 * Binder-style interface for reading a body in pieces, with a stub that registers itself under its
 * descriptor. asInterface then finds the stub through queryLocalInterface; the stub has no
 * onTransact, so it serves only local callers.
 */
package net.talvetix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A response body that arrives while it is read. Binder interface used within this process.
 */
public interface RemoteInputStream extends IInterface {

    /**
     * Blocks until data is there; returns the bytes copied, or -1 at the end of the body.
     */
    int read(byte[] buffer) throws RemoteException;

    /**
     * The body length the server announced, or 0 when unknown.
     */
    int length() throws RemoteException;

    void close() throws RemoteException;

    abstract class RemoteInputStreamStub extends Binder implements RemoteInputStream {

        /**
         * The key used by both attachInterface and queryLocalInterface; the two must match.
         */
        private static final String DESCRIPTOR = "net.talvetix.RemoteInputStream";

        public RemoteInputStreamStub() {
            // Registers this object so that queryLocalInterface on it returns the object itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, and so does a binder from another process: streams are only
         * handed out within this process.
         */
        public static RemoteInputStream asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteInputStream ? (RemoteInputStream) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }
    }
}
