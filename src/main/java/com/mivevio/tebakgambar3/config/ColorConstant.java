/*
 * Holds shared alert and confirmation colors, parsed once from hex strings when the class loads.
 */
package com.mivevio.tebakgambar3.config;

import com.badlogic.gdx.graphics.Color;

public class ColorConstant {


    public static Color COL_CONFIRMATION = Color.valueOf("FFFF66");
    public static Color COL_ALERT_ERROR = Color.valueOf("FF6666");
    public static Color COL_ALERT_SUCCESS = Color.valueOf("009900");
}
