/*
 * Maps scroll pane names for five screens to libGDX ScrollPaneStyle objects. None of the name
 * checks sets a field, so every name, known or not, gets a new ScrollPaneStyle with no background
 * or scroll bar drawables.
 */
package com.mivevio.tebakgambar3.config;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.melleria.engines.Config;
import com.melleria.interfaces.IScrollPaneStyle;

public class ScrollPaneCfg extends Config implements IScrollPaneStyle {

    /**
     * Unlike the style keys in LabelCfg and CheckboxCfg, these names are final, so they cannot be
     * reassigned at runtime.
     */
    public static final String AssignmentScreen_scroll ="AssignmentScreen_scroll";
    public static final String FriendRequestScreen_scroll ="FriendRequestScreen_scroll";
    public static final String PlayerScreen_scroll ="PlayerScreen_scroll";
    public static final String QuizScreen_scroll ="QuizScreen_scroll";
    public static final String SearchScreen_scroll ="SearchScreen_scroll";

    @Override
    public ScrollPane.ScrollPaneStyle getStyle(String name) {
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();

        if(ScrollPaneCfg.QuizScreen_scroll.equals(name)){

        }

        if(ScrollPaneCfg.FriendRequestScreen_scroll.equals(name)){

        }

        if(ScrollPaneCfg.SearchScreen_scroll.equals(name)){

        }

        if(ScrollPaneCfg.PlayerScreen_scroll.equals(name)){

        }

        if(ScrollPaneCfg.AssignmentScreen_scroll.equals(name)){

        }

        return style;
    }
}
