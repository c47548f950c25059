/*
 * Defines a Binder-based remote interface for one network connection: status code, description,
 * header fields, statistics, an input stream and cancellation. ConnectionStub runs on the serving
 * side: it unpacks each incoming transaction code, calls the matching method and writes the result
 * into the reply parcel. ConnectionProxy runs on the calling side: it writes the same codes and
 * descriptor token, then reads the result back in the same order. Both sides must agree on the
 * descriptor, the transaction numbers and the order of values in every parcel, or calls fail or
 * read wrong data.
 */
package net.talvetix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.statist.StatisticData;

import java.util.Map;

public interface Connection extends IInterface {

    RemoteInputStream getInputStream() throws RemoteException;

    int getStatusCode() throws RemoteException;

    String getDesc() throws RemoteException;

    Map getConnHeadFields() throws RemoteException;

    StatisticData getStatisticData() throws RemoteException;

    public abstract void cancel() throws RemoteException;

    abstract class ConnectionStub extends Binder implements Connection{

        /**
         * Interface token that the proxy writes and the stub checks with enforceInterface. It is
         * also the answer to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "anetwork.channel.aidl.Connection";
        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION: getInputStream 0,
         * getStatusCode 1, getDesc 2, getConnHeadFields 3, getStatisticData 4, cancel 5.
         * Renumbering any of them breaks a peer that still uses the current numbers.
         */
        public static final int TRANSACTION_getStatusCode = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_getInputStream = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_getDesc = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_getConnHeadFields = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_cancel = (IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_getStatisticData = (IBinder.FIRST_CALL_TRANSACTION + 4);

        public ConnectionStub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when the
            // binder is used in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local object itself when the binder lives in this
         * process. Otherwise it returns a ConnectionProxy that sends each call across the binder.
         */
        public static Connection asInterface(IBinder binder) {
            if (binder == null)
            {
                return null;
            }
            // queryLocalInterface is non-null only for a binder created in this process with
            // DESCRIPTOR attached.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null) && ((localInterface instanceof Connection)))
            {
                return (Connection)localInterface;
            }
            return new ConnectionProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            StatisticData statisticData;
            switch (code){
                // Answers the framework's descriptor query without checking the interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_cancel:
                    // Throws a SecurityException if the incoming token does not match DESCRIPTOR,
                    // before any dispatch.
                    data.enforceInterface(DESCRIPTOR);
                    // Runs cancel on the serving side and replies with only the exception status,
                    // no result.
                    cancel();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getStatisticData:
                    data.enforceInterface(DESCRIPTOR);
                    statisticData = getStatisticData();
                    reply.writeNoException();
                    // A 1 or 0 flag comes before the object, so the proxy can tell a null result
                    // from a serialized one.
                    if (statisticData != null) {
                        reply.writeInt(1);
                        reply.writeSerializable(statisticData);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getConnHeadFields:
                    data.enforceInterface(DESCRIPTOR);
                    Map headers = getConnHeadFields();
                    reply.writeNoException();
                    // The map is written with writeMap, so its values must be types Parcel can
                    // write.
                    reply.writeMap(headers);
                    return true;
                case TRANSACTION_getDesc:
                    data.enforceInterface(DESCRIPTOR);
                    String desc = getDesc();
                    reply.writeNoException();
                    reply.writeString(desc);
                    return true;
                case TRANSACTION_getStatusCode:
                    data.enforceInterface(DESCRIPTOR);
                    int statusCode = getStatusCode();
                    reply.writeNoException();
                    reply.writeInt(statusCode);
                    return true;
                case TRANSACTION_getInputStream:
                    data.enforceInterface(DESCRIPTOR);
                    RemoteInputStream inputStream = getInputStream();
                    reply.writeNoException();
                    // Sends the stream's binder, or null, which the proxy's asInterface turns back
                    // into null.
                    reply.writeStrongBinder(inputStream != null ? inputStream.asBinder() : null);
                    return true;
            }

            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         *  Connection接口代理
         **/
        public static class ConnectionProxy implements Connection
        {

            /**
             * Binder of the serving side, through which every call is sent.
             */
            private IBinder remote;

            public ConnectionProxy(IBinder remote){
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void cancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The token goes first so the stub's enforceInterface check passes. readException
                // rethrows any exception the stub reported.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_cancel, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public StatisticData getStatisticData() throws RemoteException {
                StatisticData statisticData = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getStatisticData, data, reply, 0);
                    reply.readException();
                    // Only a flag of 1 means a serialized object follows; any other value leaves
                    // the result null.
                    if (reply.readInt() == 1) {
                        statisticData = (StatisticData) reply.readSerializable();
                    }
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return statisticData;
            }

            /**
             * A null map written by the stub comes back as null.
             */
            @Override
            public Map getConnHeadFields() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Map headers = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getConnHeadFields, data, reply, 0);
                    reply.readException();
                    // Uses this class's class loader to rebuild the map values.
                    headers = reply.readHashMap(getClass().getClassLoader());
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return headers;
            }

            @Override
            public String getDesc() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String desc = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getDesc, data, reply, 0);
                    reply.readException();
                    desc = reply.readString();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return desc;
            }

            @Override
            public int getStatusCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int statusCode = 0;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getStatusCode, data, reply, 0);
                    reply.readException();
                    statusCode = reply.readInt();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return statusCode;
            }

            @Override
            public RemoteInputStream getInputStream() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                RemoteInputStream inputStream = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getInputStream, data, reply, 0);
                    reply.readException();
                    // A null binder in the reply yields a null stream through asInterface.
                    inputStream = RemoteInputStream.RemoteInputStreamStub.asInterface(reply.readStrongBinder());
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return inputStream;
            }

        }
    }

}
