/*
 * Holds the steps the tests share. The constructor starts the game server proxy at the manifest's
 * version and launches the app on the menu. player, quiz and befriend then make server-side data
 * by calling the server directly, while login, openLevels, logout, spell and clearSlots drive the
 * UI through AppRunner taps and waits. The waiting helpers loaded, dialogsGone and alert poll with
 * until and fail the test on timeout, so each UI step should be followed by the wait its screen
 * needs before the next tap.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.melleria.engines.Vdx;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.host.GameServer;
import com.mivevio.tebakgambar3.screen.LevelScreen;
import com.mivevio.tebakgambar3.screen.LoginScreen;
import com.mivevio.tebakgambar3.screen.MenuScreen;
import com.mivevio.tebakgambar3.screen.PlayerScreen;
import com.mivevio.tebakgambar3.screen.QuizScreen;

import java.io.FileOutputStream;
import java.security.Permission;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the tests share: the app started with the stand-in game server, other players made on the
 * server as their own apps would, and a user's steps through the screens.
 */
class Play {
    final GameServer server;
    final AppRunner app;

    Play() throws Exception {
        // The server reports the same version as the manifest, so the app's version check passes;
        // OutdatedVersionTest builds one with a different version instead.
        server = new GameServer(GameServer.manifestVersion()).proxyHere();
        app = AppRunner.launch();
        assertTrue(app.waitFor(MenuScreen.class));
    }

    /** A player registered from another device; returns the new user id. */
    long player(String userName, String name) throws Exception {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userName", userName);
        // Every player gets this password, which login types.
        user.put("password", "rahasia");
        user.put("name", name);
        user.put("email", userName + "@example.com");
        return ((Number) ((Map<?, ?>) server.call("saveUser", user)).get("userId")).longValue();
    }

    /** Another player's call, with its parameters as key, value pairs. */
    Object call(String command, Object... keyValues) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        // Arguments alternate key then value; an odd count throws ArrayIndexOutOfBoundsException
        // on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return server.call(command, params);
    }

    void befriend(long userId, long friendId) throws Exception {
        // The request is saved from userId, and the friend's newest pending relation, the last in
        // its list, is approved so the two become friends.
        call("saveRelation", "userId", userId, "friendId", friendId);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> pending = (List<Map<String, Object>>) call("getPendingRelation", "userId", friendId);
        call("approveRelation", "relationId", pending.get(pending.size() - 1).get("relationId"));
    }

    /** Logs in from the menu as a user would, with the password "rahasia". */
    void login(String userName) {
        app.tap("Masuk");
        assertTrue(app.waitFor(LoginScreen.class));
        List<TextField> fields = fields();
        app.typeInto(fields.get(0), userName);
        app.typeInto(fields.get(1), "rahasia");
        app.tap(app.byText("Masuk"));
        assertTrue(app.waitFor(PlayerScreen.class));
    }

    /** From the player screen to the single-player levels, through the quiz list. */
    void openLevels() {
        loaded();
        app.tap(app.oneByRegion("icanswer"));
        assertTrue(app.waitFor(QuizScreen.class));
        loaded();
        // Index 0 of the answer icons leads to the single-player levels.
        app.tap(app.byRegion("icanswer").get(0));
        assertTrue(app.waitFor(LevelScreen.class));
        loaded();
    }

    /** Back on the player screen, and "Ya" to log out. */
    void logout() {
        app.back();
        assertTrue(app.waitForText("logout"));
        loaded();
        app.tap("Ya");
        assertTrue(app.waitFor(MenuScreen.class));
    }

    List<TextField> fields() {
        return app.all(TextField.class, f -> true);
    }

    /** Waits until no dialog is on the stage. */
    void dialogsGone() {
        // A dialog counts while it is still attached to a stage, so the wait lasts until the last
        // one has been removed.
        assertTrue(app.until(() -> app.all(Dialog.class, d -> d.getStage() != null).isEmpty(), 10));
    }

    /** Waits until no loading dialog is on the stage. */
    void loaded() {
        assertTrue(app.until(() -> app.byRegion("loadingBlock").isEmpty(), 15));
    }

    /** Waits for the alert with the text and for it to close. */
    void alert(String text) {
        assertTrue("no alert " + text + " on " + app.describe(), app.waitForText(text));
        dialogsGone();
    }

    /** The camera app's part: a photo of one colour at the place the app asked, handed back. */
    void takePhoto(int color) throws Exception {
        // The app must already have started the capture intent. The photo is written as a 640 by
        // 480 JPEG at the path in EXTRA_OUTPUT, then RESULT_OK is delivered and half a second of
        // frames runs.
        Intent camera = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertTrue(MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app.activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        app.run(0.5);
    }

    /** A JPEG of one colour as base64 text, the way the app sends pictures. */
    static String jpeg(int width, int height, int rgb) throws Exception {
        // Fills every pixel with the colour, then encodes the image as JPEG and the bytes as
        // base64.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** The answer slots of the game screen, in order. */
    List<TextButton> slots() {
        // Slots are the TextButtons drawn with the holder region.
        return app.all(TextButton.class, b -> app.byRegion("holder").contains(b));
    }

    /** Taps the letter keys that spell the word into the free slots, once the keys have grown. */
    void spell(String word) {
        for (char letter : word.toCharArray()) {
            TextButton[] key = new TextButton[1];
            assertTrue("no key " + letter, app.until(() -> {
                // A key counts only when it is enabled, at full scale and showing the letter; each
                // letter waits up to three seconds for such a key.
                List<TextButton> keys = app.all(TextButton.class, b -> app.byRegion("key").contains(b) && !b.isDisabled()
                        && b.getScaleX() == 1 && b.getText().toString().equals(String.valueOf(letter)));
                key[0] = keys.isEmpty() ? null : keys.get(0);
                return key[0] != null;
            }, 3));
            app.tap(key[0]);
        }
        // Runs 0.3 seconds of frames before callers check the result.
        app.run(0.3);
    }

    /** Taps every filled slot, which gives its letter back. */
    void clearSlots() {
        for (TextButton slot : slots()) {
            // Only filled slots are tapped, as an empty slot has no letter to give back.
            if (slot.getText().length() > 0) {
                app.tap(slot);
            }
        }
        app.run(0.4);
    }

    /** A quiz saved by another player: for the friends given, or single player with none. */
    void quiz(long userId, int type, String answer, Long... friends) throws Exception {
        call("saveQuiz", "userId", userId, "notification", "Kuis baru", "message", "Tebak ya", "type", type,
                "answer", answer, "friends", java.util.Arrays.asList(friends), "encoded", jpeg(type == 4 ? 2000 : type == 3 ? 1000 : 500, 500, 0x3366cc));
    }

    static int red() {
        return Color.RED;
    }

    /** Runs the step and then frames while System.exit is refused; returns the status asked for, or -1. */
    static int exitStatus(AppRunner app, Runnable step) {
        // Starts at -1, so an unchanged value means no exit was asked for within five seconds.
        int[] status = {-1};
        // checkPermission allows everything so the run goes on, while checkExit records the code
        // and throws, which keeps the JVM running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        // If the step itself exits, the SecurityException ends up in the empty catch; an exit
        // during a frame has already been recorded by checkExit.
        try {
            step.run();
            app.until(() -> status[0] != -1, 5);
        } catch (SecurityException exited) {
        } finally {
            // The manager is removed in finally, so nothing after this method runs under it.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    Map<String, Object> savedState() {
        Map<String, Object> state = new HashMap<String, Object>();
        // Copies the fields of the app's saved state into a map for the assertions.
        state.put("userId", Vdx.vgame.getSavedState().userId);
        state.put("username", Vdx.vgame.getSavedState().username);
        state.put("password", Vdx.vgame.getSavedState().password);
        state.put("rememberme", Vdx.vgame.getSavedState().rememberme);
        return state;
    }
}
