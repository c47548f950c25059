/*
 * Receives network events and forwards them to a ResponseCallback as task objects. post runs each
 * task inline when the config asks for synchronous callbacks, and otherwise submits it to
 * DualExecutor under a key derived from the tag. Static accessors let DataReceivedTask read and
 * set the shared stream state. onFinish detaches the listener, so events that arrive after it are
 * dropped.
 */
package app.request.impl;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;

import net.talvetix.ResponseCallback;
import app.request.aidl.remote.DataStream;
import net.melsatia.NetworkCallback;

import java.util.List;
import java.util.Map;

public class ResponseRepeater implements NetworkCallback {
     private ResponseCallback listener;
     /**
      * Set once in the constructor; it selects how DataReceivedTask delivers chunks.
      */
     private boolean streamEnabled = false;
     /**
      * Created lazily by the first DataReceivedTask in stream mode and reused for every later
      * chunk.
      */
     private DataStream inputStream = null;
     private ClientConfig config = null;
     private String tag;

     public ResponseRepeater(ResponseCallback listener, ClientConfig config) {
          this.listener = listener;
          this.config = config;
          // With a null listener, or if reading its state fails remotely, stream mode stays off.
          if(listener != null) {
               try {
                    // listener state flag 8: the listener wants the body as a stream
                    if((listener.getListenerState() & 8) != 0) {
                         this.streamEnabled = true;
                    }
               } catch (RemoteException e) {
                    ;
               }
          }

     }

     /**
      * Returns the argument so a caller can assign and use it in one expression.
      */
     public static DataStream setInputStream(ResponseRepeater repeater, DataStream stream) {
          repeater.inputStream = stream;
          return stream;
     }

     public static boolean isStreamEnabled(ResponseRepeater repeater) {
          return repeater.streamEnabled;
     }

     public static DataStream getInputStream(ResponseRepeater repeater) {
          return repeater.inputStream;
     }

     public static String getTag(ResponseRepeater repeater) {
          return repeater.tag;
     }

     public static ClientConfig getConfig(ResponseRepeater repeater) {
          return repeater.config;
     }

     /**
      * The config must be non-null here, because isSyncCallback is called on it without a check.
      */
     private void post(Runnable task) {
          if(this.config.isSyncCallback()) {
               task.run();
          } else {
               // Setting the tag before any event gives every task for the same tag the same key;
               // without a tag the repeater's own identity hash is used.
               DualExecutor.submitTask(this.tag != null?this.tag.hashCode():this.hashCode(), task);
          }

     }

     /**
      * The listener is read into a local first, so a concurrent onFinish that clears it cannot
      * null it out between the check and its use.
      */
     public void onDataReceiveSize(int index, int total, ByteArray data) {
          ResponseCallback current = this.listener;
          if(current != null) {
               this.post(new DataReceivedTask(this, index, data, total, current));
          }

     }

     public void onFinish(DefaultFinishEvent event) {
          if(ALog.isPrintLog(ALog.Level.I)) {
               ALog.i("anet.Repeater", "[onFinish] ", this.tag);
          }

          ResponseCallback current = this.listener;
          if(current != null) {
               Runnable task = new FinishTask(this, event, current);
               // The dispatch time is stamped only when the finish event carries statistics.
               RequestStatistic statistic = event.rs;
               if(statistic != null) {
                    statistic.putExtra("rspCbDispatch", System.currentTimeMillis());
               }

               this.post(task);
          }

          // The listener is cleared even when it was already null, so a second onFinish posts
          // nothing.
          this.listener = null;
     }

     public void onResponseCode(int code, Map<String, List<String>> headers) {
          if(ALog.isPrintLog(ALog.Level.I)) {
               ALog.i("anet.Repeater", "[onResponseCode]", this.tag);
          }

          ResponseCallback current = this.listener;
          if(current != null) {
               this.post(new ResponseCodeTask(this, current, code, headers));
          }

     }

     public void setTag(String tag) {
          this.tag = tag;
     }
}
