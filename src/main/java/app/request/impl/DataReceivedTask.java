/*
 * Turns one received body chunk into a callback on the listener, run through ResponseRepeater's
 * post either inline or on an executor thread. In normal mode each chunk becomes a progress event.
 * In stream mode the chunks are written into a single DataStream that is kept on the owning
 * repeater. The first chunk creates and initialises that stream, writes into it, and only then
 * hands the stream to the listener, so later chunks only append.
 */
package app.request.impl;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultProgressEvent;

import net.talvetix.ResponseCallback;
import app.request.aidl.remote.DataStream;

public class DataReceivedTask implements Runnable {
     public final ResponseRepeater owner;
     public final ResponseCallback listener;
     public final int index;
     public final int total;
     public final ByteArray data;

     public DataReceivedTask(ResponseRepeater owner, int index, ByteArray data, int total, ResponseCallback listener) {
          this.owner = owner;
          this.index = index;
          this.data = data;
          this.total = total;
          this.listener = listener;
     }

     public void run() {
          // The stream flag is fixed when the repeater is built, so every chunk of one response
          // takes the same branch.
          if(!ResponseRepeater.isStreamEnabled(this.owner)) {
               DefaultProgressEvent event = new DefaultProgressEvent(this.index, this.data.getDataLength(), this.total, this.data.getBuffer());

               try {
                    this.listener.onDataReceived(event);
               } catch (RemoteException e) {
                    ;
               }
          } else {
               try {
                    // Chunks for one repeater are posted under the same executor key, which is
                    // what lets this null check decide which chunk is the first.
                    if(ResponseRepeater.getInputStream(this.owner) == null) {
                         ResponseRepeater.setInputStream(this.owner, new DataStream());
                         // The stream is sized with the response total given with this chunk and
                         // configured from the repeater's ClientConfig; it must be initialised
                         // before the first write.
                         ResponseRepeater.getInputStream(this.owner).init(ResponseRepeater.getConfig(this.owner), this.total);
                         ResponseRepeater.getInputStream(this.owner).write(this.data);
                         this.listener.onInputStreamGet(ResponseRepeater.getInputStream(this.owner));
                    } else {
                         ResponseRepeater.getInputStream(this.owner).write(this.data);
                    }
               } catch (Exception e) {
                    // A failure in creating, writing or delivering the stream closes whatever
                    // stream is stored, but the field is not cleared, so later chunks still try to
                    // write to the closed stream.
                    if(ResponseRepeater.getInputStream(this.owner) != null) {
                         try {
                              ResponseRepeater.getInputStream(this.owner).close();
                         } catch (RemoteException closeError) {
                              ;
                         }
                    }
               }

          }
     }
}
