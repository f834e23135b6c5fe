/*
 * Runs the network layer against a local HTTP server that records each request as method, path,
 * body and Authorization header. Its reply depends on the path: no object for /getPendingRelation,
 * a user for /getUser, a map with n = 7 otherwise, non-JSON for /garbage, and status 401 for
 * /refused. Replies reach callbacks only through a runnable posted to the game thread, so the
 * helpers wait for the post and then run one frame. The test also covers the result cache, a call
 * that fails at once, JSON parsing to objects, and two UserDao calls.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melleria.engines.Vdx;
import com.melleria.interfaces.INetwork;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.model.Announcement;
import com.mivevio.tebakgambar3.dao.UserDao;
import com.mivevio.tebakgambar3.model.Result;
import com.mivevio.tebakgambar3.vo.UserResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void requestsRepliesCacheAndErrors() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 lets the system pick a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body + " "
                    + exchange.getRequestHeaders().getFirst("Authorization"));
            String path = exchange.getRequestURI().getPath();
            String object = path.equals("/getPendingRelation") ? "" : path.equals("/getUser")
                    ? ",\"object\":{\"userId\":5,\"userName\":\"budi\"}" : ",\"object\":{\"n\":7}";
            byte[] reply = (path.equals("/garbage") ? "bukan json"
                    : "{\"success\":true,\"fail\":false,\"error\":false,\"messages\":[]" + object + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/refused") ? 401 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        INetwork network = Vdx.vnetwork;
        network.setUrl("http://127.0.0.1:" + server.getAddress().getPort());
        network.setUsernamePassword("budi", "rahasia");

        Result[] got = new Result[1];
        // The last string is the cache key, and the reply is stored under it.
        network.asynch(INetwork.HIGH, "perintah", Collections.singletonMap("a", 1), "simpan", r -> got[0] = r);
        posted(app);
        // The reply is posted but not yet run, because the callback only fires inside a frame.
        assertNull(got[0]);
        app.frame();
        assertTrue(got[0].isSuccess());
        assertEquals(7, ((java.util.Map<?, ?>) got[0].getObject()).get("n"));
        String auth = "Basic " + Base64.getEncoder().encodeToString("budi:rahasia".getBytes());
        // Parameters go as a JSON body in a POST with basic auth, which is built here from the
        // same name and password to compare.
        assertEquals("POST /perintah {\"a\":1} " + auth, requests.get(0));

        assertTrue(network.isCached("simpan"));
        assertTrue(network.getCached("simpan").isCache());
        got[0] = null;
        // With the key cached, the call answers at once from the cache: the new parameter is
        // ignored, n is still 7 and no second request reaches the server.
        network.asynch(INetwork.HIGH, "perintah", Collections.singletonMap("a", 2), "simpan", r -> got[0] = r);
        assertEquals(7, ((java.util.Map<?, ?>) got[0].getObject()).get("n"));
        assertEquals(1, requests.size());
        network.removeCached("simpan");
        assertFalse(network.isCached("simpan"));
        assertNull(network.getCached("simpan"));

        // A 401 status is turned into the wrong-login message.
        assertEquals("Username atau password salah", call(app, network, "refused").getMessages().get(0));
        Result garbage = call(app, network, "garbage");
        assertTrue(garbage.isError());
        assertFalse(garbage.isSuccess());
        got[0] = null;
        // With a null command and null parameters, the callback gets an error result at once,
        // without a frame, and its first message starts with the connect-failure text.
        network.asynch(INetwork.LOW, "perintah", null, null, r -> got[0] = r);
        assertTrue(got[0].isError());
        assertTrue(got[0].getMessages().get(0).startsWith("Fail to connect"));

        Announcement announcement = (Announcement) network.toObject("{\"title\":\"Info\",\"link\":\"x\"}", Announcement.class);
        assertEquals("Info", announcement.getTitle());
        // Text that is not JSON parses to null instead of throwing.
        assertNull(network.toObject("bukan json", Announcement.class));

        UserResult[] user = new UserResult[1];
        // UserDao goes through the same layer; until runs frames, so the posted replies are
        // delivered, and a reply with no object gives an empty friends list.
        UserDao.get().getPendingRelation(0, 5L, r -> user[0] = (UserResult) r);
        assertTrue(app.until(() -> user[0] != null, 5));
        assertTrue(user[0].getFriends().isEmpty());
        user[0] = null;
        UserDao.get().getUser(0, 5L, r -> user[0] = (UserResult) r);
        assertTrue(app.until(() -> user[0] != null, 5));
        assertEquals("budi", user[0].getUserName());
        assertTrue(user[0].getFriends().isEmpty());
        server.stop(0);
    }

    /** A reply, whatever its outcome, reaches the callback only through the game thread. */
    private static Result call(AppRunner app, INetwork network, String command) throws InterruptedException {
        Result[] got = new Result[1];
        // NORMAL priority, empty parameters and no cache key, so every call goes to the server.
        network.asynch(INetwork.NORMAL, command, Collections.emptyMap(), null, r -> got[0] = r);
        posted(app);
        assertNull(got[0]);
        app.frame();
        return got[0];
    }

    /** Waits until the reply has been handed to the game thread, which runs it with the next frame. */
    private static void posted(AppRunner app) throws InterruptedException {
        // Polls for up to five seconds, idling the Robolectric main looper and sleeping 5 ms on
        // each pass.
        long end = System.currentTimeMillis() + 5000;
        while (app.activity.getRunnables().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Exactly one runnable must be queued: one reply, one posted runnable.
        assertEquals(1, app.activity.getRunnables().size);
    }
}
