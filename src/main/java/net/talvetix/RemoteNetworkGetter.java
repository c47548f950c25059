/*
 * Binder interface that hands out a RemoteNetwork for a requested version number. The stub reads
 * the version from the parcel, calls get and returns the network's binder. The proxy writes the
 * version and turns the returned binder back into a RemoteNetwork through
 * RemoteNetworkStub.asInterface.
 */
package net.talvetix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程network提供者
 **/
public interface RemoteNetworkGetter extends IInterface {

    RemoteNetwork get(int version) throws RemoteException;


    abstract class RemoteNetworkGetterStub extends Binder implements RemoteNetworkGetter {

        /**
         * Token that the proxy writes and the stub checks before handling get.
         */
        private static final String DESCRIPTOR = "anetwork.channel.aidl.IRemoteNetworkGetter";
        public static final int TRANSACTION_get = (IBinder.FIRST_CALL_TRANSACTION + 0);


        public RemoteNetworkGetterStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a same-process binder gives the local getter, and any other
         * binder gives a proxy.
         */
        public static RemoteNetworkGetter asInterface(IBinder binder) {
            if (binder == null)
            {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null) && ((localInterface instanceof RemoteNetworkGetter)))
            {
                return (RemoteNetworkGetter)localInterface;
            }
            return new RemoteNetworkGetterProxy(binder);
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
                case TRANSACTION_get:
                    data.enforceInterface(DESCRIPTOR);
                    // The version int is read in the position the proxy wrote it, right after the
                    // token.
                    RemoteNetwork network = get(data.readInt());
                    reply.writeNoException();
                    // A null network is sent as a null binder, which the proxy turns back into
                    // null.
                    reply.writeStrongBinder(network != null ? network.asBinder() : null);
                    return true;
            }

            // Codes other than get and the descriptor query fall through to Binder.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         *  RemoteNetworkGetter接口代理
         **/
        public static class RemoteNetworkGetterProxy implements RemoteNetworkGetter{

            private IBinder remote;

            public RemoteNetworkGetterProxy(IBinder remote){
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public RemoteNetwork get(int version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                RemoteNetwork network = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The call blocks until the stub replies, since flags are 0.
                    data.writeInt(version);
                    this.remote.transact(TRANSACTION_get, data, reply, 0);
                    reply.readException();
                    network = RemoteNetwork.RemoteNetworkStub.asInterface(reply.readStrongBinder());
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return network;
            }
        }
    }


}
