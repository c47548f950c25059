/*
 * Creates the worker threads for DualExecutor and names each one with a counter shared through
 * DualExecutor.
 */
package app.request.impl;

import com.didiglobal.booster.instrument.ShadowThread;

import java.util.concurrent.ThreadFactory;

public final class RepeaterThreadFactory implements ThreadFactory {
     public Thread newThread(Runnable runnable) {
          // getAndIncrement gives each thread a distinct number, for example RepeaterThread:0 and
          // then RepeaterThread:1.
          String threadName = String.format("RepeaterThread:%d", DualExecutor.getCounter().getAndIncrement());
          return new ShadowThread(runnable, threadName, "\u200banetwork.channel.entity.b");
     }
}
