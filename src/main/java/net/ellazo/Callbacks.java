/*
 * Groups the listener interfaces a request reports through, each extending Listener. They cover
 * the response code with headers, received data chunks, the completion status, and obtaining a
 * RemoteInputStream. Every callback also receives the opaque context object the caller supplied.
 */
package net.ellazo;

import net.talvetix.RemoteInputStream;

import java.util.List;
import java.util.Map;

public class Callbacks {


    /************************************************************************
     * 返回code和headers
     ************************************************************************/
    public static interface ResponseCodeListener extends Listener {
        public boolean onResponseCode(int responseCode, Map<String, List<String>> headers, Object context);
    }


    /************************************************************************
     * 接收数据
     ************************************************************************/
    public static interface DataListener extends Listener {
        /**
         * Called for each received chunk, which carries its index, byte data, size and the total
         * response size.
         */
        public void onDataReceived(NetResponse.DataChunk chunk, Object context);
    }


    /************************************************************************
     * 请求结束
     ************************************************************************/
    public static interface FinishListener extends Listener {

        /**
         * Receives the final status, which holds the HTTP code, the description and the request
         * statistics.
         */
        public void onFinished(NetResponse.ResponseStatus responseStatus, Object context);
    }

    /************************************************************************
     * 获取输入流
     ************************************************************************/
    public static interface InputStreamListener extends net.ellazo.Listener {
        public void onInputStreamGet(RemoteInputStream inputStream, Object context);
    }

}
