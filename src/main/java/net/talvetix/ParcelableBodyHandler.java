/*
 * Binder interface for reading a response body across processes: read copies data into a caller
 * buffer, and isCompleted reports whether the body is finished. The stub side unpacks each
 * transaction and calls the real handler. The proxy side sends the buffer there and back. Both
 * sides must use the same descriptor and transaction numbers.
 */
package net.talvetix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ParcelableBodyHandler extends IInterface
{
    /**
     * 读取响应数据...
     */
    public int read(byte[] buffer) throws RemoteException;

    boolean isCompleted() throws RemoteException;


    abstract class ParcelableBodyHandlerStub extends Binder implements ParcelableBodyHandler {

        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableBodyHandler";
        public static final int TRANSACTION_isCompleted = (IBinder.FIRST_CALL_TRANSACTION + 1);
        /**
         * read uses code FIRST_CALL_TRANSACTION + 0, and isCompleted uses + 1.
         */
        public static final int TRANSACTION_read = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public ParcelableBodyHandlerStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local object for a same-process binder. Any other
         * binder gets a proxy.
         */
        public static ParcelableBodyHandler asInterface(IBinder binder) {
            if (binder == null)
            {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null) && ((localInterface instanceof ParcelableBodyHandler)))
            {
                return (ParcelableBodyHandler)localInterface;
            }
            return new ParcelableBodyHandlerProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code){
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isCompleted:
                    data.enforceInterface(DESCRIPTOR);
                    boolean completed = isCompleted();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false.
                    reply.writeInt(completed ? 1 : 0);
                    return true;
                case TRANSACTION_read:
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray builds a new array of the length the proxy sent, so the
                    // handler fills a copy, not the caller's array.
                    byte[] buffer = data.createByteArray();
                    int count = read(buffer);
                    reply.writeNoException();
                    // The count goes first, then the whole buffer, and the proxy reads them in
                    // that same order.
                    reply.writeInt(count);
                    reply.writeByteArray(buffer);
                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         *  ParcelableBodyHandler接口代理
         **/
        public static class ParcelableBodyHandlerProxy implements ParcelableBodyHandler{

            /**
             * Binder of the handler's side, through which both calls go.
             */
            private IBinder remote;

            public ParcelableBodyHandlerProxy(IBinder remote){
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean completed = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isCompleted, data, reply, 0);
                    reply.readException();
                    // Any nonzero value counts as true.
                    if (reply.readInt() != 0){
                        completed = true;
                    }
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return completed;
            }

            @Override
            public int read(byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int count = 0;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writing the buffer tells the stub its length; the filled copy comes back in
                    // the reply.
                    data.writeByteArray(buffer);
                    this.remote.transact(TRANSACTION_read, data, reply, 0);
                    reply.readException();
                    count = reply.readInt();
                    // readByteArray copies into the existing buffer and throws if the returned
                    // array's length differs from it. For example, an 8-byte buffer with count 5
                    // gets all 8 bytes copied back.
                    reply.readByteArray(buffer);
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return count;
            }
        }
    }
}
