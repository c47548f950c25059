/*
 * A Runnable that forwards a response status code and its header map to the listener, wrapped as a
 * ParcelableHeader.
 */
package app.request.impl;

import android.os.RemoteException;

import anetwork.channel.aidl.ParcelableHeader;

import net.talvetix.ResponseCallback;

import java.util.Map;

public class ResponseCodeTask implements Runnable {
     public final ResponseRepeater owner;
     public final ResponseCallback listener;
     public final Map headers;
     public final int code;

     public ResponseCodeTask(ResponseRepeater owner, ResponseCallback listener, int code, Map headers) {
          this.owner = owner;
          this.listener = listener;
          this.code = code;
          this.headers = headers;
     }

     /**
      * A RemoteException from the listener is swallowed, so a failed delivery neither stops the
      * worker nor reaches the caller.
      */
     public void run() {
          try {
               this.listener.onResponseCode(this.code, new ParcelableHeader(this.code, this.headers));
          } catch (RemoteException e) {
               ;
          }
     }
}
