/*
 * Serves the RemoteNetwork calls in this process by building a ClientConfig and a CallChain for
 * each request. asyncSend passes false for syncCallback and reports through the caller's listener.
 * syncSend and getConnection share open, which passes true and hands the chain's future to a
 * ConnectionDelegate. syncSend then reads the whole response from that connection with readAll.
 */
package app.tasks;

import android.content.Context;
import android.os.RemoteException;

import anetwork.channel.http.NetworkSdkSetting;

import app.request.aidl.remote.ConnectionDelegate;
import app.request.impl.ClientConfig;
import app.request.impl.ResponseRepeater;

import net.ellazo.HttpRequest;
import net.ellazo.Response;
import net.talvetix.Connection;
import net.talvetix.RemoteNetwork;
import net.talvetix.ResponseCallback;

import java.util.concurrent.Future;

/**
 * Sends requests in this process through CallChain. type is the ClientConfig spdyMode.
 */
public abstract class AbstractNetworkDelegate extends RemoteNetwork.RemoteNetworkStub {

    /**
     * Read every time a ClientConfig is built, so a change only affects later requests.
     */
    public int type = 0;

    public AbstractNetworkDelegate(Context context) {
        // The SDK is set up before any request can be built through this instance.
        NetworkSdkSetting.init(context);
    }

    @Override
    public Response syncSend(HttpRequest request) throws RemoteException {
        return open(request).readAll();
    }

    @Override
    public Future<Response> asyncSend(HttpRequest request, ResponseCallback listener) {
        // new ClientConfig throws IllegalArgumentException for a URL HttpUrl can't parse, before
        // any task starts.
        ClientConfig config = new ClientConfig(request, type, false);
        return new CallChain(config, new ResponseRepeater(listener, config)).request();
    }

    @Override
    public Connection getConnection(HttpRequest request) {
        return open(request);
    }

    /**
     * The connection gets its callbacks on the network thread and the body as a stream.
     */
    private ConnectionDelegate open(HttpRequest request) {
        ClientConfig config = new ClientConfig(request, type, true);
        // The connection waits for the whole request budget plus one second, e.g. 120000 ms
        // becomes 121000 ms, so the CallChain watchdog at the budget fires first.
        ConnectionDelegate connection = new ConnectionDelegate(config.getWaitTimeout() + 1000L);
        connection.setFuture(new CallChain(config, new ResponseRepeater(connection, config)).request());
        return connection;
    }
}
