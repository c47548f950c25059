package net.talvetix;

import android.os.RemoteException;

import anetwork.channel.aidl.NetworkService;

public class NetworkGetterImpl extends RemoteNetworkGetter.RemoteNetworkGetterStub {
    public final NetworkService service;

    public NetworkGetterImpl(NetworkService service) {
        this.service = service;
    }

    @Override
    public RemoteNetwork get(int version) throws RemoteException {
        return version == 1
                ? NetworkService.OooO00o(this.service) : NetworkService.OooO0O0(this.service);
    }
}
