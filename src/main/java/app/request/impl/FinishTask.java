/*
 * Ends one response for its listener. It fills the finish event's StatisticData from the request
 * statistic when both exist, then calls writeEnd on the owner's input stream if it has one, and
 * only after that calls onFinished. Because of this order, the stream's end is written before the
 * listener hears of the finish.
 */
package app.request.impl;

import android.os.RemoteException;

import anetwork.channel.aidl.DefaultFinishEvent;

import net.talvetix.ResponseCallback;

/**
 * Fills the event's StatisticData from the request statistic, ends the body stream if one was
 * handed out, and then reports the finish event.
 */
public class FinishTask implements Runnable {
     public final ResponseRepeater owner;
     public final DefaultFinishEvent event;
     public final ResponseCallback listener;

     public FinishTask(ResponseRepeater owner, DefaultFinishEvent event, ResponseCallback listener) {
          this.owner = owner;
          this.event = event;
          this.listener = listener;
     }

     public void run() {
          // Both the statistic and the event's StatisticData must be present; otherwise the event
          // goes out unfilled.
          if(this.event.rs != null && this.event.getStatisticData() != null) {
               this.event.getStatisticData().filledBy(this.event.rs);
          }
          if(ResponseRepeater.getInputStream(this.owner) != null) {
               ResponseRepeater.getInputStream(this.owner).writeEnd();
          }

          try {
               this.listener.onFinished(this.event);
          } catch (RemoteException e) {
               ;
          }
     }
}
