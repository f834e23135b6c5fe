/*
 * Exercises each service the launcher exposes through Vdx.vandroid inside one Robolectric
 * activity, and checks every call by what it leaves behind: the toast text, the intents recorded
 * by the activity shadow, stored preferences, shadowed connectivity state, listener callbacks and
 * the images built from a camera result. All steps share one activity, so each intent check reads
 * the next started activity and must come right after the call that started it.
 */
package com.mivevio.tebakgambar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melleria.engines.Vdx;
import com.melleria.interfaces.IAndroid;
import com.mivevio.tebakgambar3.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidPlatformTest {

    @Test
    public void theAndroidServicesOfTheLauncher() throws Exception {
        Play play = new Play();
        AppRunner app = play.app;
        IAndroid android = Vdx.vandroid;

        android.alert("Halo");
        app.frame();
        assertEquals("Halo", ShadowToast.getTextOfLatestToast());

        // With a null name the shared text keeps the quotes empty and ends with the store link;
        // with a name, the name sits between the quotes.
        android.share(null);
        assertTrue(shared(app).endsWith("aku ya '\n\nhttps://play.google.com/store/apps/details?id=com.mivevio.tebakgambar3"));
        android.share("Budi");
        assertTrue(shared(app).contains("aku ya 'Budi'"));

        Map<String, String> quiz = new HashMap<String, String>();
        quiz.put("name", "Harimau");
        quiz.put("clue", "Raja hutan");
        Map<String, Object> reply = new HashMap<String, Object>();
        android.sendEmail(quiz, reply::putAll);
        // sendEmail starts a chooser whose EXTRA_INTENT is the email intent. Its body lists the
        // quiz fields under the labels checked below, and the callback receives a jsonresult
        // thank-you entry.
        Intent email = shadowOf(app.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Nama : Harimau\n"));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Petunjuk Panjang : Raja hutan"));
        assertEquals("Terima kasih atas partisipasinya", reply.get("jsonresult"));

        // A null link falls back to the market URI for the app's own package, while a given link
        // is opened as it is.
        android.openGooglePlay(null);
        assertEquals("market://details?id=com.mivevio.tebakgambar3", shadowOf(app.activity).getNextStartedActivity().getDataString());
        android.openGooglePlay("https://example.com/x");
        assertEquals("https://example.com/x", shadowOf(app.activity).getNextStartedActivity().getDataString());

        assertFalse(android.isSharePreference("kunci"));
        android.addSharePreference("kunci", "nilai");
        assertTrue(android.isSharePreference("kunci"));
        assertEquals("nilai", android.getSharePreference("kunci"));
        android.delSharePreference("kunci");
        assertNull(android.getSharePreference("kunci"));

        // The call first returns true; marking both the mobile and the Wi-Fi entries disconnected
        // makes it return false.
        assertTrue(android.hasInternetConnection());
        ConnectivityManager connectivity = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(android.hasInternetConnection());

        // The listener is a lambda that records each ratio. One global-layout dispatch with the
        // game view focused yields exactly one call, and after removeListener a second dispatch
        // adds none.
        List<Double> ratios = new ArrayList<Double>();
        com.melleria.interfaces.IKeyboard keyboard = ratios::add;
        android.addListener(keyboard);
        View view = app.gameView();
        view.requestFocus();
        app.activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, ratios.size());
        android.removeListener(keyboard);
        app.activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, ratios.size());

        Map<String, Object> photo = new HashMap<String, Object>();
        // openCamera gives the camera an output URI. The test writes a 640x480 JPEG there, red
        // with an 80-pixel blue strip on the left, then returns RESULT_OK and polls with app.until
        // (limit 5) until the callback map holds PIXMAP.
        android.openCamera(300, 300, 80, photo::putAll);
        Intent camera = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xffff0000);
        Paint blue = new Paint();
        blue.setColor(0xff0000ff);
        new Canvas(shot).drawRect(0, 0, 80, 480, blue);
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(app.activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(app.until(() -> photo.containsKey("PIXMAP"), 5));
        Pixmap pixmap = (Pixmap) photo.get("PIXMAP");
        // Asked for 300x300, the result is 300x300. The mask keeps the top four bits of the red,
        // green and blue channels, so the check passes only when the pixel at (2, 150) is red,
        // meaning the blue strip did not survive into the result.
        assertEquals(300, pixmap.getWidth());
        assertEquals(300, pixmap.getHeight());
        assertEquals(0xf0000000, pixmap.getPixel(2, 150) & 0xf0f0f000);
        // The same photo also comes back as a drawable and as a Base64 JPEG, both 300 pixels wide.
        assertEquals(300, ((TextureRegionDrawable) photo.get("PHOTO")).getRegion().getRegionWidth());
        byte[] jpeg = Base64.decode((String) photo.get("ENCODE"), Base64.DEFAULT);
        assertEquals(300, ImageIO.read(new ByteArrayInputStream(jpeg)).getWidth());

        // The combined widths add up (300 + 200 = 500), and the height is the larger of 300 and
        // 100.
        String row = android.combine(pixmap, new Pixmap(200, 100, Pixmap.Format.RGBA8888));
        java.awt.image.BufferedImage combined = ImageIO.read(new ByteArrayInputStream(Base64.decode(row, Base64.DEFAULT)));
        assertEquals(500, combined.getWidth());
        assertEquals(300, combined.getHeight());

        TextureRegionDrawable drawable = android.toTextureRegionDrawable(Play.jpeg(40, 20, 0x33cc33));
        assertEquals(40, drawable.getRegion().getRegionWidth());
        assertEquals(20, drawable.getRegion().getRegionHeight());

        // No token is known until the messaging service receives onNewToken; after that, getToken
        // returns that value.
        assertNull(android.getToken());
        Robolectric.buildService(FirebaseMessaging.class).create().get().onNewToken("token-1");
        assertEquals("token-1", android.getToken());

        // The screenshot spans the full AppRunner width but is 250 pixels shorter than
        // AppRunner.HEIGHT.
        Bitmap screen = (Bitmap) android.printScreen();
        assertNotNull(screen);
        assertEquals(AppRunner.WIDTH, screen.getWidth());
        assertEquals(AppRunner.HEIGHT - 250, screen.getHeight());
        assertEquals("1.0", android.getApplicationVersion());
    }

    /**
     * Reads the next started activity, requires it to be a chooser that wraps an intent aimed at
     * the com.whatsapp package, and returns that intent's text. Reading consumes the recorded
     * intent, so call it once per share.
     */
    private static String shared(AppRunner app) {
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }
}
