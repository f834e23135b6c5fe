/*
 * Serves a PNG, a JSON body and a text body from a loopback HttpServer and checks that vasset
 * fetches each in the background. Each result goes to an IActor callback, and a failed fetch
 * passes null. A second URL points at a port nothing listens on, so every request there fails.
 * Each asynchronous getter returns null at once, and app.until runs frames for up to 5 s until the
 * hook has been called.
 */
package com.melleria.engines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

    @Test
    public void jsonTextAndImagesAreFetchedOverHttp() throws Exception {
        AppRunner app = Engine.start();
        // A 30 × 20 picture, so the loaded Image's width of 30 shows the bytes were decoded.
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The text keeps spaces at both ends so the checks below can tell raw text from
            // trimmed text.
            byte[] body = path.endsWith(".png") ? png.toByteArray()
                    : (path.endsWith(".json") ? "{ sound: false }\n" : "  baris satu\nbaris dua  \n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String closed;
        // Opens a free port and closes it again, leaving a URL where connections are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        Vdx.VAsset a = Vdx.vasset;
        // The test thread runs the frames, so callbacks are expected to arrive on it.
        Thread game = Thread.currentThread();

        Engine.Hook<GameOption> json = new Engine.Hook<GameOption>();
        assertNull(a.getJson(url + "option.json", GameOption.class, json));
        assertTrue(app.until(() -> json.calls > 0, 5));
        assertEquals(false, json.actor.sound);
        Engine.Hook<GameOption> noJson = new Engine.Hook<GameOption>();
        a.getJson(closed + "option.json", GameOption.class, noJson);
        assertTrue(app.until(() -> noJson.calls > 0, 5));
        assertNull(noJson.actor);

        Engine.Hook<String> text = new Engine.Hook<String>();
        Thread[] ranOn = new Thread[1];
        assertNull(a.getText(url + "teks.txt", new com.melleria.interfaces.IActor<String>() {
            @Override
            public void initialize(String actor) {
                text.initialize(actor);
                ranOn[0] = Thread.currentThread();
            }
        }));
        // The text callback receives the body unchanged, spaces included, and runs on the game
        // thread rather than the thread that downloaded it.
        assertTrue(app.until(() -> text.calls > 0, 5));
        assertEquals("  baris satu\nbaris dua  \n", text.actor);
        assertSame(game, ranOn[0]);
        Engine.Hook<String> noText = new Engine.Hook<String>();
        a.getText(closed + "teks.txt", noText);
        assertTrue(app.until(() -> noText.calls > 0, 5));
        assertNull(noText.actor);

        Group group = a.getGroup("{}");
        Engine.Hook<Image> image = new Engine.Hook<Image>();
        // The image is named, placed at x 3 from the property string and added to the given group
        // before the hook sees it.
        assertNull(a.getImage("foto", url + "foto.png", group, "{x:3}", image));
        assertTrue(app.until(() -> image.calls > 0, 5));
        assertEquals(30, image.actor.getWidth(), 0);
        assertEquals(3, image.actor.getX(), 0);
        assertSame(group, image.actor.getParent());
        Engine.Hook<Image> noImage = new Engine.Hook<Image>();
        a.getImage("foto", closed + "foto.png", group, "{}", noImage);
        assertTrue(app.until(() -> noImage.calls > 0, 5));
        assertNull(noImage.actor);

        // readRemote is synchronous and drops the outer spaces and line breaks, so "  baris
        // satu\nbaris dua  \n" becomes "baris satubaris dua"; a refused connection yields null.
        assertEquals("baris satubaris dua", Vdx.VAsset.readRemote(url + "teks.txt"));
        assertNull(Vdx.VAsset.readRemote(closed + "teks.txt"));
        assertEquals(false, a.readRemote(url + "option.json", GameOption.class).sound);
        // Stops the server without waiting for exchanges to drain.
        server.stop(0);
    }
}
