/*
 * Builds a TextButtonStyle for a button key by testing the key against each public name in turn
 * and filling the font, text colour and up and down drawables for the one that matches. Every
 * style uses the KeepCalm bitmap font from vasset, in either the small or the tiny size. The down
 * drawable is always derived from the up drawable by a grey tint, so a button's pressed look
 * follows its atlas region. The style object is new on each call, so changing a returned style
 * affects only the button built with it.
 */
package com.mivevio.tebakgambar3.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melleria.engines.Config;
import com.melleria.interfaces.ITextButtonStyle;

/**
 * Maps text button names to TextButton styles, all in the KeepCalm font. A button is drawn with its
 * atlas region when up and with that region darkened when pressed; the loading holder has none.
 */
public class TextButtonCfg extends Config implements ITextButtonStyle {

    /**
     * Each key's value is its own field name, and getStyle matches it with equals, so a caller
     * passes one of these constants; any difference in case or spelling falls through to an empty
     * style.
     */
    public static String AgreementScreen_agree = "AgreementScreen_agree";
    public static String AgreementScreen_disagree = "AgreementScreen_disagree";
    public static String AssignmentScreen_tblHeader = "AssignmentScreen_tblHeader";
    public static String CreateQuizScreen_holder = "CreateQuizScreen_holder";
    public static String CreateQuizScreen_key = "CreateQuizScreen_key";
    public static String CreateQuizScreen_next = "CreateQuizScreen_next";
    public static String FriendRequestScreen_addFriend = "FriendRequestScreen_addFriend";
    public static String FriendRequestScreen_delFriend = "FriendRequestScreen_delFriend";
    public static String GameScreen_unlock = "GameScreen_unlock";
    public static String GeneralScreen_eraser = "GeneralScreen_eraser";
    /**
     * The only key whose style gets no up or down drawable; see getStyle.
     */
    public static String GeneralScreen_loading = "GeneralScreen_loading";
    public static String GeneralScreen_yesno = "GeneralScreen_yesno";
    public static String LoginScreen_signIn = "LoginScreen_signIn";
    public static String MenuScreen_facebook = "MenuScreen_facebook";
    public static String MenuScreen_howto = "MenuScreen_howto";
    public static String MenuScreen_rate = "MenuScreen_rate";
    public static String MenuScreen_register = "MenuScreen_register";
    public static String MenuScreen_signIn = "MenuScreen_signIn";
    public static String MenuScreen_whatapp = "MenuScreen_whatapp";
    public static String PlayerScreen_addFriend = "PlayerScreen_addFriend";
    public static String PlayerScreen_answerQuiz = "PlayerScreen_answerQuiz";
    public static String PlayerScreen_createQuiz = "PlayerScreen_createQuiz";
    public static String PlayerScreen_edit = "PlayerScreen_edit";
    public static String PlayerScreen_friendRequest = "PlayerScreen_friendRequest";
    public static String PlayerScreen_tblHeader = "PlayerScreen_tblHeader";
    public static String Profile_icon = "Profile_icon";
    public static String QuizScreen_answer = "QuizScreen_answer";
    public static String QuizScreen_lock = "QuizScreen_lock";
    public static String Quiz_Profile_icon = "Quiz_Profile_icon";
    public static String RegistationScreen_edit = "RegistationScreen_edit";
    public static String RegistationScreen_register = "RegistationScreen_register";
    public static String SearchScreen_addFriend = "SearchScreen_addFriend";
    public static String SearchScreen_next = "SearchScreen_next";
    public static String SearchScreen_prev = "SearchScreen_prev";
    public static String SearchScreen_search = "SearchScreen_search";
    public static String SearchScreen_tblHeader = "SearchScreen_tblHeader";

    @Override
    public TextButton.TextButtonStyle getStyle(String name) {
        // If the name matches none of the keys below, or is null, every field stays null and this
        // empty style is returned. Null is handled because each test calls equals on the constant
        // rather than on name.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();

        // The tests are independent ifs, not else-ifs, so every one runs; as the key values are
        // all distinct, at most one block fills the style.
        if(AgreementScreen_agree.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            // The region is looked up through vasset, which Config supplies.
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            // style.up is typed Drawable, so it is cast back to TextureRegionDrawable to reach
            // tint, which returns a new tinted drawable and leaves up unchanged. Color.GRAY is 0.5
            // on each colour channel, so a white pixel of the region, (1, 1, 1), is drawn as (0.5,
            // 0.5, 0.5) while pressed.
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Identical to AgreementScreen_agree; a change to one block does not carry over to the
        // other.
        if(AgreementScreen_disagree.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Table header style: the header region with white small text. PlayerScreen_tblHeader and
        // SearchScreen_tblHeader repeat it.
        if(AssignmentScreen_tblHeader.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_header");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Black text over the holder region. This is one of three styles here with black text,
        // along with CreateQuizScreen_key and GeneralScreen_yesno.
        if(CreateQuizScreen_holder.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.BLACK;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_holder");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Key region with black small text; it differs from the holder style only in its region.
        if(CreateQuizScreen_key.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.BLACK;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_key");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Same look as the agreement and menu text buttons: the button region with white small
        // text.
        if(CreateQuizScreen_next.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Tiny font and white text over an icon region, here the approve icon, as in the other
        // icon styles that follow.
        if(FriendRequestScreen_addFriend.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icapprove");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Reject icon; otherwise the same as the add-friend request button above.
        if(FriendRequestScreen_delFriend.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icreject");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Unlock icon with the tiny font.
        if(GameScreen_unlock.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icunlock");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Eraser icon under a GeneralScreen key, with the tiny font and white text like the other
        // icon styles.
        if(GeneralScreen_eraser.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_iceraser");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // No up or down drawable is set, so only the label is drawn, with nothing behind it and no
        // visible change when pressed. WIndowCfg has a window style under the same string.
        if(GeneralScreen_loading.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
        }
        // White region with black small text; the pressed tint turns the white background to mid
        // grey while the label stays black.
        if(GeneralScreen_yesno.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.BLACK;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_white");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Sign-in on the login screen shares the button look of the menu's sign-in and register
        // buttons.
        if(LoginScreen_signIn.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Facebook icon, tiny font.
        if(MenuScreen_facebook.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icfacebook");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // How-to is a text button, with the button region and the small font, unlike the other
        // MenuScreen icon keys (facebook, rate, whatapp).
        if(MenuScreen_howto.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Rate icon, tiny font.
        if(MenuScreen_rate.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icrate");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Register, and signIn below, use the same button style as howto.
        if(MenuScreen_register.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        if(MenuScreen_signIn.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Uses the icwhatsapp region with the tiny font.
        if(MenuScreen_whatapp.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icwhatsapp");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Add-friend icon; SearchScreen_addFriend below builds the same style from the same
        // region.
        if(PlayerScreen_addFriend.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icaddfriend");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Answer icon, also used by QuizScreen_answer.
        if(PlayerScreen_answerQuiz.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icanswer");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Create icon, tiny font.
        if(PlayerScreen_createQuiz.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_iccreate");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Uses the button region like the text buttons, but with the tiny font. Its label is
        // therefore smaller than RegistationScreen_edit's, which uses the same region with the
        // small font.
        if(PlayerScreen_edit.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Request icon, tiny font.
        if(PlayerScreen_friendRequest.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icrequest");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Same header style as AssignmentScreen_tblHeader.
        if(PlayerScreen_tblHeader.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_header");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Grey text on the plain white region; Quiz_Profile_icon below repeats this style exactly.
        if(Profile_icon.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_white");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Same answer icon as PlayerScreen_answerQuiz.
        if(QuizScreen_answer.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icanswer");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Lock icon, tiny font.
        if(QuizScreen_lock.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_iclock");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Identical to Profile_icon.
        if(Quiz_Profile_icon.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_white");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Button region with the small font; compare PlayerScreen_edit.
        if(RegistationScreen_edit.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Same as RegistationScreen_edit.
        if(RegistationScreen_register.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_button");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Same region and font as PlayerScreen_addFriend.
        if(SearchScreen_addFriend.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icaddfriend");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Next and prev are a pair of icon buttons, each with its own region and the tiny font.
        if(SearchScreen_next.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icnext");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        if(SearchScreen_prev.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icprev");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Search icon, tiny font.
        if(SearchScreen_search.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_icsearch");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Third copy of the header style.
        if(SearchScreen_tblHeader.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
            style.up = vasset.getTextureRegionDrawable("atlas/textureatlas.atlas_header");
            style.down = ((TextureRegionDrawable) style.up).tint(Color.GRAY);
        }
        // Returned whether or not a key matched, so a miss can be told from a match only by its
        // null fields.
        return style;
    }
}
