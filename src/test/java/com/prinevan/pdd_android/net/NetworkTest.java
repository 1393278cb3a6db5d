/*
 * Exercises the Network singleton and VolleyHttpClient against three targets: the Harness server,
 * a closed port, and a small JDK HttpServer. Every call reports through the shared listener, which
 * stores a success in answer and a failure in error. Tests poll these fields with
 * Harness.waitUntil because responses arrive asynchronously. The base URL comes from
 * CommonStorage.setHttpUrl, so each failure case repoints it before calling.
 */
package com.prinevan.pdd_android.net;

import android.app.Activity;

import com.android.volley.error.NetworkError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.Harness;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network layer: base-URL setting, the token, the envelope and the error kinds. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Context passed to every Network call; built and registered with Harness in setUp.
     */
    private Activity activity;
    private Bean answer;
    private VolleyError error;

    /**
     * Shared by all tests. The failure tests reset error to null before each awaited call, so a
     * stale value cannot satisfy the wait.
     */
    private final VolleyHttpClient.ResponseListener<Bean> listener = new VolleyHttpClient.ResponseListener<Bean>() {
        @Override
        public void onResponse(Bean response) {
            answer = response;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            error = volleyError;
        }
    };

    @Before
    public void setUp() {
        Harness.setUp();
        activity = Harness.opened(Robolectric.buildActivity(Activity.class).setup()).get();
    }

    @After
    public void tearDown() {
        Harness.tearDown();
    }

    @Test
    public void callsGoToTheSetHostWithTheStoredToken() {
        Harness.seeker("13955000001", "张三");
        Network.getInstance().postUserInfo(activity, false, listener);
        Harness.waitUntil("an answer", () -> answer != null);
        // Status "1" marks success, and the name set at seeker sign-up comes back under
        // members_info.
        assertEquals("1", answer.status);
        assertEquals("张三", answer.data.result.members_info.realname);

        // An empty stored URL makes the client fall back to BaseApplication.HOST.
        CommonStorage.setHttpUrl("");
        assertEquals(BaseApplication.HOST, VolleyHttpClient.baseUrl());
        // files go over TLS, like the calls
        assertTrue(VolleyHttpClient.uploadUrl().startsWith("https://"));
    }

    @Test
    public void aRefusalStillReachesOnResponseWithItsMessage() {
        // A refused login (status "0") still arrives through onResponse, not onErrorResponse, and
        // keeps the server's message.
        Network.getInstance().postCodeLogin(java.util.Collections.singletonMap("mobile", "13955000002"), activity,
                false, listener);
        Harness.waitUntil("an answer", () -> answer != null);
        assertEquals("0", answer.status);
        assertTrue(answer.msg.length() > 0);
    }

    @Test
    public void failuresArriveAsTheirKind() throws Exception {
        // Binding port 0 and then closing the socket yields a loopback port with no listener, so
        // the connection fails as a NetworkError.
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        assertEquals(NetworkError.class, errorFrom("http://127.0.0.1:" + closed + "/").getClass());

        HttpServer peer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A 500 reply becomes a ServerError that keeps the status code. A 200 reply with an HTML
        // body fails while being parsed into a Bean, giving a ParseError.
        peer.createContext("/app/api/loginHas", ex -> reply(ex, 500, "oops"));
        peer.createContext("/app/api/getFeedbackList", ex -> reply(ex, 200, "<html>not json</html>"));
        peer.start();
        try {
            String base = "http://127.0.0.1:" + peer.getAddress().getPort() + "/";
            VolleyError server = errorFrom(base);
            assertEquals(ServerError.class, server.getClass());
            assertEquals(500, server.networkResponse.statusCode);

            CommonStorage.setHttpUrl(base);
            // Cleared because errorFrom left the ServerError in this field.
            error = null;
            Network.getInstance().getFeedbackList(activity, false, listener);
            Harness.waitUntil("an error", () -> error != null);
            assertEquals(ParseError.class, error.getClass());
        } finally {
            // Stopped with no delay in finally, so the server stops even when an assertion fails.
            peer.stop(0);
        }
    }

    /**
     * Repoints the base URL and calls loginHas, the path the peer answers with 500; it returns
     * whatever error the listener receives.
     */
    private VolleyError errorFrom(String base) {
        CommonStorage.setHttpUrl(base);
        error = null;
        Network.getInstance().loginHas("13955000003", activity, false, listener);
        Harness.waitUntil("an error", () -> error != null);
        return error;
    }

    private static void reply(com.sun.net.httpserver.HttpExchange ex, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact body length is declared before writing, so the client reads a complete
        // response.
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
