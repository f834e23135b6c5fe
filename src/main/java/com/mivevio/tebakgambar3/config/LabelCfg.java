/*
 * Resolves a label style name to a libGDX LabelStyle for the game's screens. getStyle starts from
 * an empty style and runs every if in turn. Because the key values are distinct, at most one
 * branch fires; it sets the KeepCalm font from vasset at one of the BitmapFontCfg sizes, plus the
 * text color. An unknown name or null returns the style with no font set. Some branches also turn
 * on color markup in the font's data.
 */
package com.mivevio.tebakgambar3.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.melleria.engines.Config;
import com.melleria.interfaces.ILabelStyle;

public class LabelCfg extends Config implements ILabelStyle {

    /**
     * Each key's value is its own field name, and getStyle compares against these fields with
     * equals, so screens must pass the identical string, Registation spelling included. The fields
     * are static but not final, so assigning a new value moves that branch to a different name.
     */
    public static String RegistationScreen_legend = "RegistationScreen_legend";
    public static String RegistationScreen_error = "RegistationScreen_error";
    public static String RegistationScreen_username = "RegistationScreen_username";
    public static String RegistationScreen_password = "RegistationScreen_password";
    public static String RegistationScreen_confirmPassword = "RegistationScreen_confirmPassword";
    public static String RegistationScreen_name = "RegistationScreen_name";
    public static String RegistationScreen_email = "RegistationScreen_email";
    public static String RegistationScreen_search = "RegistationScreen_search";

    /**
     * Login keys parallel the registration ones, but none of the LoginScreen branches touches
     * markup. The registration username, password, confirm, legend, email and name branches all
     * enable it.
     */
    public static String LoginScreen_error = "LoginScreen_error";
    public static String LoginScreen_username = "LoginScreen_username";
    public static String LoginScreen_password = "LoginScreen_password";
    public static String LoginScreen_legend = "LoginScreen_legend";

    public static String PlayerScreen_error = "PlayerScreen_error";
    public static String PlayerScreen_friendList = "PlayerScreen_friendList";
    public static String AssignmentScreen_friend = "AssignmentScreen_friend";

    /**
     * Level and Profile styles are the only ones colored through Color.valueOf on a hex string.
     * All four share that same color and differ only in font size.
     */
    public static String Level_name = "Level_name";
    public static String Profile_name = "Profile_name";
    public static String Profile_otherInfo = "Profile_otherInfo";
    public static String Profile_unsolved = "Profile_unsolved";

    public static String CreateQuizScreen_error = "CreateQuizScreen_error";
    public static String CreateQuizScreen_answer = "CreateQuizScreen_answer";
    public static String CreateQuizScreen_message = "CreateQuizScreen_message";

    public static String SearchScreen_error = "SearchScreen_error";
    public static String SearchScreen_search = "SearchScreen_search";
    public static String SearchScreen_tblHeader = "SearchScreen_tblHeader";

    public static String FriendRequestScreen_error = "FriendRequestScreen_error";

    public static String QuizScreen_error = "QuizScreen_error";
    public static String GameScreen_error = "GameScreen_error";
    public static String GameScreen_answer = "GameScreen_answer";
    public static String GameScreen_note = "GameScreen_note";

    public static String AgreementScreen_content = "AgreementScreen_content";

    public static String Announcement_title = "Announcement_title";
    public static String Announcement_content = "Announcement_content";

    public static String TutorialScreen_title = "TutorialScreen_title";
    public static String TutorialScreen_content = "TutorialScreen_content";

    public static String GeneralScreen_confirm = "GeneralScreen_confirm";
    public static String GeneralScreen_alert = "GeneralScreen_alert";

    @Override
    public Label.LabelStyle getStyle(String name) {
        // A fresh LabelStyle is built per call, so changing the returned fontColor affects only
        // the label given this object. The BitmapFont stored in it is whatever object vasset
        // returns.
        Label.LabelStyle style = new Label.LabelStyle();

        // These are independent ifs, not else-ifs, so every check runs on each call. Their order
        // does not matter because no two keys hold the same value.
        if(GeneralScreen_alert.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        if(GeneralScreen_confirm.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        // Titles for announcements and tutorials step up to FONT_SMALL in black, while their
        // matching content styles stay at FONT_TINY in gray.
        if(Announcement_title.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.BLACK;
        }

        if(Announcement_content.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        if(TutorialScreen_title.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.BLACK;
        }

        if(TutorialScreen_content.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            // Markup is switched on in the font's data, not in the style, so the change lands on
            // the BitmapFont object vasset returned. Any other label holding that same font object
            // also parses color tags from then on, and nothing in this class turns it back off.
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.GRAY;
        }

        if(AgreementScreen_content.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        // Every error style here uses FONT_TINY in Color.RED, from the quiz, game, friend request,
        // search, create quiz, player, login and registration screens alike. Only the per-branch
        // fontColor sets them apart from the gray field labels.
        if(QuizScreen_error.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.RED;
        }

        if(GameScreen_error.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.RED;
        }

        if(GameScreen_answer.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        if(GameScreen_note.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        if(FriendRequestScreen_error.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.RED;
        }

        if(SearchScreen_error.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.RED;
        }

        // The two search styles are the only white styles that enable markup. The table header
        // uses the larger FONT_SMALL, the same size as the friend-list rows.
        if(SearchScreen_search.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.WHITE;
        }

        if(SearchScreen_tblHeader.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.WHITE;
        }

        if(CreateQuizScreen_error.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.RED;
        }

        // The answer style enables markup while the message style below does not, though both are
        // FONT_TINY in gray.
        if(CreateQuizScreen_answer.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.GRAY;
        }

        if(CreateQuizScreen_message.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        // Level_name is the only style at FONT_MEDIUM (size 32 in BitmapFontCfg), and
        // Profile_otherInfo below is the only one at FONT_SUPER_TINY (size 16).
        if(Level_name.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_MEDIUM);
            style.fontColor = Color.valueOf("757575");
        }

        if(Profile_name.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.valueOf("757575");
        }

        if(Profile_otherInfo.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SUPER_TINY);
            style.fontColor = Color.valueOf("757575");
        }

        if(Profile_unsolved.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.valueOf("757575");
        }

        if(PlayerScreen_error.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.RED;
        }

        // Friend-list rows and assignment friend rows share FONT_SMALL in white, matching the
        // CheckboxCfg style for selecting all friends.
        if(PlayerScreen_friendList.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
        }

        if(AssignmentScreen_friend.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_SMALL);
            style.fontColor = Color.WHITE;
        }

        if(LoginScreen_error.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.RED;
        }

        if(RegistationScreen_error.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.RED;
        }

        // With markup on, text given to these labels can carry libGDX color tags such as
        // [RED]...[]. On a font whose markup is off, those brackets print as literal text.
        if(RegistationScreen_username.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.GRAY;
        }

        // The login field labels match the registration ones in font and color but never set
        // markupEnabled. They keep whatever value the font object already holds, including one set
        // earlier by a registration or tutorial call if vasset returns the same object.
        if(LoginScreen_username.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        if(RegistationScreen_password.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.GRAY;
        }

        if(LoginScreen_password.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        if(RegistationScreen_confirmPassword.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.GRAY;
        }

        if(RegistationScreen_legend.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.GRAY;
        }

        if(LoginScreen_legend.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        if(RegistationScreen_email.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.GRAY;
        }

        if(RegistationScreen_name.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.font.getData().markupEnabled = true;
            style.fontColor = Color.GRAY;
        }

        // RegistationScreen_search is the one registration style that leaves markup unset.
        if(RegistationScreen_search.equals(name)){
            style.font = vasset.getBitmapFont(
                    BitmapFontCfg.FONT_TYPE_KEEPCALM,
                    BitmapFontCfg.FONT_TINY);
            style.fontColor = Color.GRAY;
        }

        // Example: getStyle("LoginScreen_error") fails every check until LoginScreen_error, which
        // sets the KeepCalm FONT_TINY font and Color.RED. Every later check then fails, so that
        // style is returned unchanged.
        return style;
    }
}
