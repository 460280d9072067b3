package app.net.retry;

import static org.junit.Assert.assertEquals;

import app.net.RestClient;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's client (the one its Retrofit services use) retries an answer of status 420..499 twice (after 1 s, then 2 s); other statuses go back at once. */
@RunWith(RobolectricTestRunner.class)
public class RetryInterceptorTest {

    @Test
    public void statuses420To499AreTriedThreeTimesInAll_othersOnce() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        busy.createContext("/", exchange -> {
            hits.incrementAndGet();
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            if (exchange.getRequestURI().getQuery() != null) { // a body the logger leaves unread
                exchange.getResponseHeaders().add("Content-Encoding", exchange.getRequestURI().getQuery());
            }
            exchange.sendResponseHeaders(status, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        busy.start();
        try {
            assertEquals(429, status(busy, 429));
            assertEquals(3, hits.getAndSet(0));
            assertEquals(419, status(busy, 419));
            assertEquals(1, hits.getAndSet(0));
            assertEquals(429, status(busy, "429?deflate"));
            assertEquals(3, hits.get());
        } finally {
            busy.stop(0);
        }
    }

    private static int status(HttpServer server, Object status) throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Request request = new Request.Builder().url(base + status).build();
        try (Response response = RestClient.getRetrofit(base, null).callFactory().newCall(request).execute()) {
            return response.code();
        }
    }
}
