/*
 * Drives one request from its start to its single finish. request() schedules a watchdog for the
 * whole wait timeout and queues an InterceptorRunner. Chain steps later put their anet request and
 * callback on the shared RequestTask and queue a ChainRunner. end() runs from the watchdog, from
 * cancel() or from cancelling the returned future; it claims the task's finished flag, stops the
 * current call and the watchdog, fills the statistic and reports the finish.
 */
package app.tasks;

import app.request.impl.ClientConfig;

import net.ellazo.Response;
import net.melsatia.NetworkCallback;

import anet.channel.bytes.ByteArray;
import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;
import anetwork.channel.cache.CacheManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs one request: its steps on the request pool, a watchdog that ends it with -202 after the
 * whole timeout, and cancel, which ends it with -204. Exactly one finish reaches the callback.
 */
public class CallChain {

    /**
     * Shared with the runners and the attempts: it holds the client, the current callback, the
     * call, the watchdog future and the finished flag.
     */
    public final RequestTask task;
    private final CompletableFuture<Response> result = new CompletableFuture<Response>() {
        // Cancelling the future also ends the request through end(), before the future itself is
        // marked cancelled.
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            CallChain.this.cancel();
            return super.cancel(mayInterruptIfRunning);
        }
    };

    public CallChain(ClientConfig client, NetworkCallback callback) {
        // The wrapper forwards every event to the caller's callback. Only onFinish also completes
        // the future, with the event's code, description and statistic data.
        this.task = new RequestTask(client, new NetworkCallback() {
            @Override
            public void onResponseCode(int code, Map<String, List<String>> headers) {
                callback.onResponseCode(code, headers);
            }

            @Override
            public void onDataReceiveSize(int index, int total, ByteArray data) {
                callback.onDataReceiveSize(index, total, data);
            }

            @Override
            public void onFinish(DefaultFinishEvent event) {
                callback.onFinish(event);
                result.complete(new Response(event.getHttpCode(), event.getDesc(), null, null, event.getStatisticData()));
            }
        });
    }

    /**
     * Starts the request; the future gives the final status and cancels the request.
     */
    public Future<Response> request() {
        // The watchdog is scheduled before the first step is queued, so even a step that never
        // runs is ended after getWaitTimeout ms.
        task.future = ThreadPoolExecutorFactory.submitScheduledTask(() -> end(ErrorConstant.ERROR_REQUEST_TIME_OUT),
                task.client.getWaitTimeout(), TimeUnit.MILLISECONDS);
        ThreadPoolExecutorFactory.submitPriorityTask(new InterceptorRunner(this), ThreadPoolExecutorFactory.Priority.NORMAL);
        return result;
    }

    public void cancel() {
        end(ErrorConstant.ERROR_REQUEST_CANCEL);
    }

    private void end(int code) {
        // Only the caller that flips task.finished from false to true reports, so a timeout and a
        // cancel racing each other give one finish.
        if (task.finished.compareAndSet(false, true)) {
            task.cancelCall();
            task.cancelFuture();
            RequestStatistic statistic = task.client.statistic;
            statistic.isDone.set(true);
            statistic.statusCode = code;
            statistic.msg = ErrorConstant.getErrMsg(code);
            statistic.rspEnd = System.currentTimeMillis();
            // The event carries the same statistic object, so it reports the code, message and end
            // time set just above.
            task.callback.onFinish(new DefaultFinishEvent(code, statistic.msg, statistic));
        }
    }

    /**
     * A step of the chain: proceed sends the given request with the given callback, through a
     * NetworkTask that revalidates a cached GET answer when a cache is registered for the URL.
     */
    public class ChainStep {
        public final int index;
        public final Request request;
        public final NetworkCallback callback;

        public ChainStep(int index, Request request, NetworkCallback callback) {
            this.index = index;
            this.request = request;
            this.callback = callback;
        }

        /**
         * The given request and callback replace the shared ones, so end() and later attempts use
         * them from here on.
         */
        public void proceed(Request request, NetworkCallback callback) {
            ClientConfig client = task.client;
            client.setAwcnRequest(request);
            task.callback = callback;
            // Only a GET looks up a cache, keyed by the current URL and the headers of the request
            // just set.
            Cache cache = "GET".equalsIgnoreCase(request.getMethod())
                    ? CacheManager.getCache(client.getUrlString(), client.getHeaders()) : null;
            // Without a cache there is no entry either, and NetworkTask gets null for both.
            Cache.Entry entry = cache != null ? cache.get(client.getUrlString()) : null;
            task.call = new NetworkTask(task, cache, entry);
            // The new call is stored before ChainRunner is queued, so a cancel that arrives in
            // between still reaches it.
            ThreadPoolExecutorFactory.submitPriorityTask(new ChainRunner(CallChain.this), ThreadPoolExecutorFactory.Priority.NORMAL);
        }
    }
}
