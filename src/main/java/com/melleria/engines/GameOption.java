/*
 * Mutable settings holder. Sound, music, vibration and the first-time flag default to true, with
 * Facebook not connected, language ID and level EASY; language and level hold the string constants
 * declared here.
 */
package com.melleria.engines;

public class GameOption {
    public static final String LEVEL_EASY = "EASY";
    public static final String LEVEL_MEDIUM = "MEDIUM";
    public static final String LEVEL_HARD = "HARD";
    public static final String LEVEL_EXTREEM = "EXTREEM";

    public static final String LANGUAGE_EN = "EN";
    public static final String LANGUAGE_ID = "ID";

    public boolean sound = true;
    public boolean music = true;
    public boolean vibration = true;
    public boolean firstTime = true;

    public String email;
    
    public boolean fbConnected = false;
    public String language = LANGUAGE_ID;
    public String level = LEVEL_EASY;
}
