/*
 * Walks the registration form through each validation message, a taken user name, a photo and a
 * successful save. Every failing register call taps Daftar and expects one alert, so the fields
 * are filled in the order the form checks them: user name, password, confirmation, name, then
 * email. The photo is checked by reading back the pixels of the avatar texture.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mivevio.tebakgambar3.config.Messages;
import com.mivevio.tebakgambar3.host.AppRunner;
import com.mivevio.tebakgambar3.screen.LoginScreen;
import com.mivevio.tebakgambar3.screen.RegistationScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Native graphics mode gives Robolectric real bitmaps, so the photo's pixels can be read back and
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationTest {

    @Test
    public void registrationChecksEachFieldTakesAPhotoAndSavesThePlayer() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        // An existing budi makes the user name check fail when that name is typed later.
        play.player("budi", "Budi");
        app.tap("Daftar");
        assertTrue(app.waitFor(RegistationScreen.class));
        List<TextField> f = play.fields();
        TextField user = f.get(0), password = f.get(1), confirm = f.get(2), name = f.get(3), email = f.get(4);

        register(play, Messages.REQUIRED_USER_NAME);
        app.typeInto(user, "sa");
        register(play, Messages.MINLENGTH_USER_NAME);
        app.typeInto(user, "budi");
        // Moving focus from the user name to the password field runs the name-taken check, which
        // shows its alert without tapping Daftar.
        app.tap(password);
        play.alert("Username budi sudah dipakai");
        app.typeInto(user, "sari");
        register(play, Messages.REQUIRED_PASSWORD);
        app.typeInto(password, "ab");
        register(play, Messages.MINLENGTH_PASSWORD);
        app.typeInto(password, "rahasia");
        register(play, Messages.REQUIRED_CONFIRM_PASSWORD);
        app.typeInto(confirm, "ra");
        register(play, Messages.MINLENGTH_CONFIRM_PASSWORD);
        // A confirmation of valid length that differs from the password gives the mismatch
        // message.
        app.typeInto(confirm, "rahasia2");
        register(play, Messages.DIFFRENT_CONFIRM_PASSWORD);
        app.typeInto(confirm, "rahasia");
        register(play, Messages.REQUIRED_NAME);
        app.typeInto(name, "Sa");
        register(play, Messages.MINLENGTH_NAME);
        app.typeInto(name, "Sari Dewi");
        // An address without an at sign gives the invalid email message.
        app.typeInto(email, "sari.example.com");
        register(play, Messages.INVALID_EMAIL);
        app.typeInto(email, "sari@example.com");

        Image avatar = (Image) app.oneByRegion("emptyprofile");
        app.tap(avatar);
        play.takePhoto(Play.red());
        // The avatar's texture data is taken back as a Pixmap so single pixels can be tested.
        Pixmap round = ((PixmapTextureData) ((TextureRegionDrawable) avatar.getDrawable()).getRegion()
                .getTexture().getTextureData()).consumePixmap();
        // Pixmap pixels are RGBA8888 ints. The avatar is 200 pixels wide, and its corner pixel has
        // alpha 0, so the picture is cut round. The centre pixel, masked to the high four bits of
        // each colour channel plus full alpha, must match the photo's colour.
        assertEquals(200, round.getWidth());
        assertEquals(0, round.getPixel(2, 2) & 0xff);
        assertEquals(0xf00000ff, round.getPixel(100, 100) & 0xf0f0f0ff);

        app.tap(app.byText("Daftar"));
        // A success alert names the new player, and then the login screen shows with the user name
        // filled in and the password kept in the saved state.
        assertTrue(app.waitForText("Registrasi Pemain sari"));
        assertTrue(app.waitFor(LoginScreen.class));
        assertTrue(app.texts().contains("sari"));
        assertEquals("rahasia", play.savedState().get("password"));
        assertNotNull(play.call("loadImageUser", "name", "2"));
    }

    /**
     * Taps the register button and waits for an alert with the given message; the form's first
     * failing check decides which message that is.
     */
    private static void register(Play play, String message) {
        play.app.tap(play.app.byText("Daftar"));
        play.alert(message);
    }
}
