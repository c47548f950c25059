package net.talvetix;

import android.os.RemoteException;

import anetwork.channel.aidl.NetworkService;

import app.request.legacy.BasicContextRequest;

public class NetworkGetterImpl extends RemoteNetworkGetter.RemoteNetworkGetterStub {
    public final NetworkService service;

    public NetworkGetterImpl(NetworkService service) {
        this.service = service;
    }

    /**
     * The service's networks: version 1 may try SPDY first, any other sends over HTTP only. The
     * served service keeps its own networks private, so each is made here over the service.
     */
    @Override
    public RemoteNetwork get(int version) throws RemoteException {
        BasicContextRequest network = new BasicContextRequest(this.service);
        network.type = version == 1 ? 1 : 0;
        return network;
    }
}
