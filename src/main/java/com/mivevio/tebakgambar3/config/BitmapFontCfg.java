/*
 * Maps a font file path and a style key to libGDX FreeType generation parameters. getTypes lists
 * the seven style keys and getFontParameter sets the size for each key. The three border variants
 * also get a 2-unit border in one hex color. All of this applies only when the path is the
 * KeepCalm font. Any other path, or an unknown key, yields a parameter object with FreeType's
 * default values.
 */
package com.mivevio.tebakgambar3.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.melleria.engines.Config;
import com.melleria.interfaces.IFontParameter;

public class BitmapFontCfg extends Config implements IFontParameter {


    // KEEP CALM MEDIUM
    public static final String FONT_TYPE_KEEPCALM = "font/KeepCalm-Medium.ttf";

    public static final String FONT_SUPER_TINY = "FONT_SUPER_TINY";
    public static final String FONT_TINY = "FONT_TINY";
    public static final String FONT_SMALL = "FONT_SMALL";
    public static final String FONT_MEDIUM = "FONT_MEDIUM";
    public static final String FONT_TINY_BORDER = "FONT_TINY_BORDER";
    public static final String FONT_SMALL_BORDER = "FONT_SMALL_BORDER";
    public static final String FONT_MEDIUM_BORDER = "FONT_MEDIUM_BORDER";

    /**
     * Builds a new array on each call, so a caller that edits the result does not change what the
     * next caller sees; the keys come out in declaration order.
     */
    @Override
    public String[] getTypes() {
        return new String[]{
                FONT_SUPER_TINY,
                FONT_TINY,
                FONT_SMALL,
                FONT_MEDIUM,
                FONT_TINY_BORDER,
                FONT_SMALL_BORDER,
                FONT_MEDIUM_BORDER
        };
    }

    @Override
    public FreeTypeFontGenerator.FreeTypeFontParameter getFontParameter(String path, String type) {
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The path check comes first: for example getFontParameter("font/Other.ttf", FONT_TINY)
        // skips every branch and returns default params, and a null path also falls through
        // because equals is called on the constant.
        if (FONT_TYPE_KEEPCALM.equals(path)) {

            if (FONT_SUPER_TINY.equals(type)) {
                params.size = 16;
            }
            if (FONT_TINY.equals(type)) {
                params.size = 20;
            }
            if (FONT_SMALL.equals(type)) {
                params.size = 26;
            }
            if (FONT_MEDIUM.equals(type)) {
                params.size = 32;
            }

            // FONT WITH BORDER
            if (FONT_TINY_BORDER.equals(type)) {
                params.size = 20;
                params.borderWidth = 2;
                params.borderColor = Color.valueOf("ffc000");
            }
            if (FONT_SMALL_BORDER.equals(type)) {
                params.size = 26;
                params.borderWidth = 2;
                params.borderColor = Color.valueOf("ffc000");
            }
            if (FONT_MEDIUM_BORDER.equals(type)) {
                params.size = 32;
                params.borderWidth = 2;
                params.borderColor = Color.valueOf("ffc000");
            }
        }
        return params;
    }
}
