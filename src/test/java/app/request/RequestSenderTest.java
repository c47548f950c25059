/*
 * Sends real HTTP requests through a ContextRequest to a com.sun HttpServer on a free localhost
 * port. Each server context covers one behaviour. /hello returns headers and a body, and echoes
 * back the Cookie it received. /login sets a cookie and redirects, and /echo records a POST body.
 * /etag answers 304 to a matching If-None-Match, and /slow holds its reply on a latch. The tests
 * cover sync and async sends, the async callbacks, and the retry count on a refused connection.
 * They also cover cancelling and a 304 answered from a registered cache. startServer and
 * stopServer give each test a fresh server and sender.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import anet.channel.util.ErrorConstant;

import anetwork.channel.cache.Cache;
import anetwork.channel.cache.CacheManager;
import anetwork.channel.cache.CachePrediction;

import app.request.impl.HttpRequestImpl;
import app.request.legacy.ContextRequest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.ellazo.BodyReader;
import net.ellazo.Callbacks;
import net.ellazo.NetResponse;
import net.ellazo.RequestSender;
import net.ellazo.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Requests sent through RequestSender to an HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestSenderTest {
    private HttpServer server;
    private String base;
    private RequestSender sender;
    /**
     * Holds /slow until stopServer counts it down or 10 seconds pass, so the cancel test's request
     * stays open.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Written on the server's thread and read by the test's thread, hence volatile.
     */
    private volatile String received;
    /**
     * Counts full 200 answers from /etag, so a second body reading "version 1" shows that no
     * second full fetch took place.
     */
    private final AtomicInteger etagHits = new AtomicInteger();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/hello", ex -> {
            ex.getResponseHeaders().add("X-Test", "yes");
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            // Replies "none" when no Cookie header arrives, so the redirect test can tell a sent
            // cookie from a missing one.
            ex.getResponseHeaders().add("X-Cookie", cookie == null ? "none" : cookie);
            reply(ex, 200, "hello");
        });
        server.createContext("/login", ex -> {
            // The cookie and the redirect come in the same 302, so the follow-up request to /hello
            // must carry sid=42.
            ex.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
            ex.getResponseHeaders().add("Location", "/hello");
            reply(ex, 302, "");
        });
        server.createContext("/echo", ex -> {
            // Method and body are recorded together, so a single assertion checks both.
            received = ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(ex, 201, "ok");
        });
        server.createContext("/etag", ex -> {
            ex.getResponseHeaders().add("ETag", "v1");
            if ("v1".equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                reply(ex, 304, "");
            } else {
                reply(ex, 200, "version " + etagHits.incrementAndGet());
            }
        });
        server.createContext("/slow", ex -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            reply(ex, 200, "late");
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
        sender = new ContextRequest(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // Releases any /slow handler still waiting, so that stopping the server does not sit on
        // it.
        release.countDown();
        server.stop(0);
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer there is no body, which a 304 must not have; an empty
        // body also uses -1, because 0 would mean chunked encoding.
        ex.sendResponseHeaders(code, code == 304 || bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static String header(Response response, String name) {
        // Header names are matched case-insensitively, and only the first value is returned.
        for (Map.Entry<String, List<String>> e : response.getConnHeadFields().entrySet()) {
            if (name.equalsIgnoreCase(e.getKey())) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    @Test
    public void getReturnsStatusHeadersAndBody() {
        Response response = sender.syncSend(new HttpRequestImpl(base + "/hello"), null);

        assertEquals(200, response.getStatusCode());
        assertEquals("yes", header(response, "X-Test"));
        assertEquals("hello", new String(response.getBytedata(), StandardCharsets.UTF_8));
    }

    @Test
    public void redirectIsFollowedAndItsCookieSent() {
        Response response = sender.syncSend(new HttpRequestImpl(base + "/login"), null);

        assertEquals(200, response.getStatusCode());
        // X-Cookie carries what the follow-up request sent, so sid=42 proves that the redirect was
        // followed with its cookie.
        assertEquals("sid=42", header(response, "X-Cookie"));
        assertEquals("hello", new String(response.getBytedata(), StandardCharsets.UTF_8));
    }

    @Test
    public void asyncRequestReportsCodeDataAndFinish() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        int[] codes = new int[2];
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // One local class implements all three listeners, so the single object passed to asyncSend
        // receives the code, the data chunks and the finish.
        class All implements Callbacks.ResponseCodeListener, Callbacks.DataListener, Callbacks.FinishListener {
            public boolean onResponseCode(int code, Map<String, List<String>> headers, Object context) {
                codes[0] = code;
                return false;
            }

            public void onDataReceived(NetResponse.DataChunk chunk, Object context) {
                // Only the first getSize bytes of a chunk hold data, so the write is bounded by
                // that size.
                data.write(chunk.getBytedata(), 0, chunk.getSize());
            }

            public void onFinished(NetResponse.ResponseStatus status, Object context) {
                codes[1] = status.getHttpCode();
                done.countDown();
            }
        }

        Future<Response> future = sender.asyncSend(new HttpRequestImpl(base + "/hello"), "ctx", null, new All());

        // Waiting on the finish latch first orders the reads of codes and data after the callbacks
        // have run.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(200, codes[0]);
        assertEquals("hello", data.toString("UTF-8"));
        assertEquals(200, codes[1]);
        assertEquals(200, future.get(5, TimeUnit.SECONDS).getStatusCode());
    }

    @Test
    public void postBodyArrivesAtServer() {
        byte[] body = "name=anet".getBytes(StandardCharsets.UTF_8);
        HttpRequestImpl request = new HttpRequestImpl(base + "/echo");
        request.setMethod("POST");
        // Copies the whole body in one read, so it assumes the buffer holds at least its 9 bytes;
        // isCompleted turns true after that read, so no further read is expected.
        request.setBodyHandler(new BodyReader() {
            boolean read;

            public int read(byte[] buffer) {
                read = true;
                System.arraycopy(body, 0, buffer, 0, body.length);
                return body.length;
            }

            public boolean isCompleted() {
                return read;
            }
        });

        Response response = sender.syncSend(request, null);

        assertEquals(201, response.getStatusCode());
        assertEquals("POST name=anet", received);
    }

    @Test
    public void unreachablePortEndsInConnectErrorAfterRetries() throws IOException {
        int port;
        // Binding and then closing a ServerSocket leaves a port that nothing listens on, so every
        // connect is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }

        Response response = sender.syncSend(new HttpRequestImpl("http://localhost:" + port + "/"), null);

        assertEquals(ErrorConstant.ERROR_CONNECT_EXCEPTION, response.getStatusCode());
        assertNull(response.getBytedata());
        // A retryTime of 2 means two retries after the first failed attempt before the connect
        // error was returned.
        assertEquals(2, response.getStatisticData().retryTime);
    }

    @Test
    public void cancelEndsTheRequestWithCancelCode() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        int[] code = new int[1];
        Callbacks.FinishListener listener = (status, context) -> {
            code[0] = status.getHttpCode();
            done.countDown();
        };

        Future<Response> future = sender.asyncSend(new HttpRequestImpl(base + "/slow"), null, null, listener);
        // The sleep lets the request reach /slow, where it is held, before the cancel.
        Thread.sleep(300);
        // Even after cancel(true), the finish listener must still be called, with the cancel code
        // in place of an HTTP status.
        future.cancel(true);

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(ErrorConstant.ERROR_REQUEST_CANCEL, code[0]);
    }

    @Test
    public void notModifiedAnswerComesFromTheCache() {
        Map<String, Cache.Entry> entries = new HashMap<>();
        Cache cache = new Cache() {
            public Cache.Entry get(String key) { return entries.get(key); }
            public void put(String key, Cache.Entry entry) { entries.put(key, entry); }
            public void remove(String key) { entries.remove(key); }
            public void clear() { entries.clear(); }
        };
        // The prediction limits caching to /etag URLs, so requests in other tests never touch this
        // cache.
        CachePrediction etagOnly = (url, headers) -> url.endsWith("/etag");
        CacheManager.addCache(cache, etagOnly, 1);
        try {
            Response first = sender.syncSend(new HttpRequestImpl(base + "/etag"), null);
            // The second request can send If-None-Match v1 from the cached entry; the server then
            // answers 304, and the 200 with the first body comes from the cache.
            Response second = sender.syncSend(new HttpRequestImpl(base + "/etag"), null);

            assertEquals(200, first.getStatusCode());
            assertEquals(200, second.getStatusCode());
            assertEquals("version 1", new String(second.getBytedata(), StandardCharsets.UTF_8));
            // The cache key is the full request URL, and the entry keeps the ETag taken from the
            // first response.
            assertEquals("v1", entries.get(base + "/etag").etag);
        } finally {
            // CacheManager is static, so removing the cache in finally keeps it from leaking into
            // later tests, even if an assertion fails.
            CacheManager.removeCache(cache);
        }
    }
}
