/*
 * Builds libGDX CheckBoxStyle objects by name for three screens. Each style takes the KeepCalm
 * font from vasset at a BitmapFontCfg size, plus the checkbox on and off drawables from the same
 * texture atlas. A name that matches none of the three keys returns a new, empty style with no
 * font or drawables.
 */
package com.mivevio.tebakgambar3.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.melleria.engines.Config;
import com.melleria.interfaces.ICheckboxStyle;

public class CheckboxCfg extends Config implements ICheckboxStyle {

    /**
     * These keys are static but not final, so assigning a new value moves that branch to a
     * different name; screens must pass the same string to getStyle.
     */
    public static String LoginScreen_rememberMe = "LoginScreen_rememberMe";
    public static String CreateQuizScreen_type = "CreateQuizScreen_type";
    public static String AssignmentScreen_all = "AssignmentScreen_all";

    @Override
    public CheckBox.CheckBoxStyle getStyle(String stylename) {
        CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle();

        if(LoginScreen_rememberMe.equals(stylename)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
            style.checkboxOn = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_checkboxon");
            style.checkboxOff = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_checkboxoff");
        }
        // The first two styles differ only by key: both use FONT_TINY in gray.
        // AssignmentScreen_all switches to FONT_SMALL in white, matching the LabelCfg friend-row
        // styles on the same screen.
        if(CreateQuizScreen_type.equals(stylename)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
            style.checkboxOn = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_checkboxon");
            style.checkboxOff = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_checkboxoff");
        }
        if(AssignmentScreen_all.equals(stylename)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.checkboxOn = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_checkboxon");
            style.checkboxOff = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_checkboxoff");
        }
        return style;
    }
}
