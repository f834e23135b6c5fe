/*
 * Platform operations that game code reaches through Vdx.vandroid: alerts, sharing, e-mail,
 * keyboard listeners, key-value preferences, camera, connectivity check, screen capture and pixmap
 * combining. sendEmail and openCamera return their results asynchronously as ICallback maps rather
 * than as return values.
 */
package com.melleria.interfaces;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Map;

public interface IAndroid {
    public void alert(String msg);

    public void share(String name);

    public void sendEmail(Map<String, String> params, ICallback callback);

    public void addListener(IKeyboard keyboard);

    public void removeListener(IKeyboard keyboard);

    public boolean isKeyboardShown();

    public String getToken();

    public void openGooglePlay(String packageName);

    public String getApplicationVersion() throws Exception;

    public void addSharePreference(String key, String value);

    public String getSharePreference(String key);

    public void delSharePreference(String key);

    public boolean isSharePreference(String key);

    public TextureRegionDrawable toTextureRegionDrawable(String file);

    public void openCamera(int width, int height, int quality, ICallback callback);

    public boolean hasInternetConnection();

    public Object printScreen();

    public String combine(Pixmap... pixel) throws Exception;
}
