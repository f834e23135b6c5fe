/*
 * Checks that a saved login with rememberme set skips the menu and opens the player screen. The
 * user is created directly on a server proxied for the app. The save file is written before
 * launch, so the app finds it on its first start and shows the player's name.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertTrue;

import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.host.GameServer;
import com.mivevio.tebakgambar3.screen.PlayerScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RememberedLoginTest {

    @Test
    public void rememberedLoginGoesStraightToThePlayer() throws Exception {
        GameServer server = new GameServer(GameServer.manifestVersion()).proxyHere();
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userName", "budi");
        user.put("password", "rahasia");
        user.put("name", "Budi Santoso");
        user.put("email", "budi@example.com");
        Object id = ((Map<?, ?>) server.call("saveUser", user)).get("userId");
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "json/saveState.json");
        saved.getParentFile().mkdirs();
        // Keys and values are unquoted, and userId is the id the server just returned for budi.
        Files.write(saved.toPath(), ("{username:budi,password:rahasia,rememberme:true,userId:" + id + "}").getBytes());

        // Launching only after the file exists matters, since the remembered login is read at
        // start.
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitFor(PlayerScreen.class));
        assertTrue(app.waitForText("Budi Santoso"));
    }
}
