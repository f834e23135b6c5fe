/*
 * Builds a new WindowStyle. Only the loading key fills it, with a white tiny KeepCalm title font
 * and a background made from the white region; any other name gets an empty style.
 */
package com.mivevio.tebakgambar3.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.melleria.engines.Config;
import com.melleria.interfaces.IWindowStyle;

/**
 * Maps window names to Window styles. The dialogs the screens show are full screen and dim what is
 * behind them.
 */
public class WIndowCfg extends Config implements IWindowStyle {

    public static String GeneralScreen_loading = "GeneralScreen_loading";

    @Override
    public Window.WindowStyle getStyle(String name) {
        Window.WindowStyle style = new Window.WindowStyle();

        if(GeneralScreen_loading.equals(name)){
            style.titleFont = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.titleFontColor = Color.WHITE;
            // Multiplying white by (0, 0, 0, 0.6) yields black at 60% opacity, so 40% of what lies
            // behind shows through.
            style.background = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_white").tint(new Color(0, 0, 0, 0.6f));
        }
        return style;
    }
}
