package net.ellazo;

import android.os.Handler;

import net.talvetix.Connection;

import java.util.concurrent.Future;

/**
 * A Request2 can be sent three ways: asynchronously with a Listener and Handler, blocking, or
 * opened as a remote Connection.
 */
public interface RequestSender {

    /**
     * 发送请求，异步返回响应
     */
    public Future<Response> asyncSend(Request2 request, Object context, Handler handler, Listener listener);

    /**
     * 发送请求，同步接收返回
     */
    public Response syncSend(Request2 request, Object context);

    /**
     * 获取remote connection对象
     */
    public Connection getConnection(Request2 request, Object context);
}
