/*
 * Builds a new TextFieldStyle for one of two keys. Both use the small KeepCalm font and a
 * selection made by tinting the white atlas region sky blue. They differ in text colour and in the
 * colour of the cursor, which is drawn from the same white region.
 */
package com.mivevio.tebakgambar3.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.melleria.engines.Config;
import com.melleria.interfaces.ITextFieldStyle;

/**
 * Maps text field names to TextField styles: the KeepCalm font, a cursor in the colour the name
 * gives, and a light blue selection.
 */
public class TextFieldCfg extends Config implements ITextFieldStyle {

    public static String txtCursor_black = "txtCursor_black";
    public static String txtCursor_white = "txtCursor_white";

    @Override
    public TextField.TextFieldStyle getStyle(String name) {
        TextField.TextFieldStyle style = new TextField.TextFieldStyle();

        if(txtCursor_black.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.BLACK;
            // Tinting the white region black gives a black cursor to match the black text.
            style.cursor = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_white").tint(Color.BLACK);
            style.selection = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_white").tint(Color.SKY);
        }
        if(txtCursor_white.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            // Left untinted, the white region itself serves as the white cursor.
            style.cursor = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_white");
            style.selection = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_white").tint(Color.SKY);
        }
        // An unmatched or null name returns the style with all fields null.
        return style;
    }
}
