package net.ellazo;

import android.os.Handler;

import net.talvetix.Connection;

import java.util.concurrent.Future;

/**
 * An HttpRequest can be sent three ways: asynchronously with a Listener and Handler, blocking, or
 * opened as a remote Connection.
 */
public interface RequestSender {

    /**
     * 发送请求，异步返回响应
     */
    public Future<Response> asyncSend(HttpRequest request, Object context, Handler handler, Listener listener);

    /**
     * 发送请求，同步接收返回
     */
    public Response syncSend(HttpRequest request, Object context);

    /**
     * 获取remote connection对象
     */
    public Connection getConnection(HttpRequest request, Object context);
}
