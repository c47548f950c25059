/*
 * Receives the outcome of a network request over a binder-style interface, so every method may
 * throw RemoteException. The byte from getListenerState decides which of the other callbacks are
 * invoked.
 */
package net.talvetix;

import android.os.RemoteException;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;

/**
 * The caller's side of a request, as ResponseRepeater feeds it. getListenerState tells which
 * events it wants: 1 finish, 2 data chunks, 4 response code, 8 the body as a RemoteInputStream
 * (then no data chunks).
 */
public interface ResponseCallback {

    void onDataReceived(DefaultProgressEvent event) throws RemoteException;

    void onFinished(DefaultFinishEvent event) throws RemoteException;

    boolean onResponseCode(int code, ParcelableHeader header) throws RemoteException;

    void onInputStreamGet(RemoteInputStream inputStream) throws RemoteException;

    /**
     * The values are bits, so they combine: 1|4 = 5 asks for the finish event and the response
     * code only.
     */
    byte getListenerState() throws RemoteException;
}
