/*
 * Shared static settings: a 320x240 design size, positions derived from it as percentages, links,
 * sound labels and a text colour. Initialisers run once on first use of the class, and VENDOR_NAME
 * reads WMidlet.mMidlet then, so that field must already be set.
 */
package com.torsato.general;

import com.torsato.main.WMidlet;

public class AppProperty {

    public static int SCREEN_WIDTH = 320;
    public static int SCREEN_HEIGHT = 240;
    public static String MORE_APP_LINK = "http://store.ovi.com/publisher/Sampleworks/";
    public static final String FACEBOOK_LINK = "https://www.facebook.com/pages/Sampleworks/000000000000000";
    /**
     * 4% of 320 is 12 and 20% of 240 is 48, fixed at class load.
     */
    public static int SLIDER_START_X_POS = (SCREEN_WIDTH * 4) / 100;
    public static int SLIDER_START_Y_POS = (SCREEN_HEIGHT * 20) / 100;
    public static String[] SOUND_NAMES = {"Sound 1", "Sound 2", "Sound 3", "Sound 4", "Sound 5",
        "Sound 6", "Sound 7", "Sound 8", "Sound 9", "Sound 10", "Sound 11", "Sound 12", "Sound 13", "Sound 14", "Sound 15"};
    public static int ABOUT_TEXT_COLOR = 0xFFFFFF;
    public static String VENDOR_NAME = WMidlet.mMidlet.getAppProperty("MIDlet-Vendor");
    public static boolean KEY_PRESS_ACTIVE = true;
    public static int PRESS_START_Y = (AppProperty.SCREEN_HEIGHT * 37) / 100;
    public static int PRESS_LAST_Y = (AppProperty.SCREEN_HEIGHT * 75) / 100;
}
