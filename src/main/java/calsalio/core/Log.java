/*
 * Prints tagged, timestamped debug lines to standard output when the level's bit is enabled, and
 * keeps screen-tagged lines in a list with the newest first.
 */
package calsalio.core;

import java.util.Vector;

public class Log {

    
    public static final int LOG_ERRORS = 4;
    public static final int LOG_WARNINGS = 8;
    public static final int LOG_INFOS = 16;
    public static final int LOG_GAME_DATA = 32;
    public static final int LOG_BT = 64;
    public static final int LOG_MAIN_METHODS = 1;
    public static final int LOG_ALL_METHODS = 2;
    /**
     * LOG_ALL is 4|8|16|64 = 92, so game data (32) and the method bits 1 and 2 are never printed.
     */
    public static final int LOG_ALL = LOG_ERRORS | LOG_WARNINGS | LOG_INFOS | LOG_BT;
    public static final int LOG_SCREEN = 128;
    private static final int loggingLevel = LOG_ALL;
    private static Vector screenLOG = new Vector();

    /**
     * Only a single exact flag gets a prefix; a combination of flags gets an empty one.
     */
    private static String getLogLevelString(int level) {
        String s;
        switch (level) {
            case LOG_ERRORS:
                s = "Error: ";
                break;
            case LOG_WARNINGS:
                s = "Warning: ";
                break;
            case LOG_INFOS:
                s = "Info: ";
                break;
            case LOG_GAME_DATA:
                s = "Game data: ";
                break;
            case LOG_BT:
                s = "BT: ";
                break;
            case LOG_SCREEN:
                s = "Screen: ";
                break;
            default:
                s = "";
                break;
        }
        
        return s;
    }

    public static void DEBUG_LOG(int level, String text_line) {
        String logLevelString = getLogLevelString(level);
        if ((level & loggingLevel) != 0) {
            System.out.println(logLevelString + (System.currentTimeMillis() & 0xffff) + ": " + text_line);
        }
        // Screen lines are stored whether or not they print, and a level of exactly 128 is stored
        // but not printed. Console stamps keep the low 16 bits of the millisecond clock and wrap
        // every 65536 ms; screen stamps keep 20 bits.
        if ((level & LOG_SCREEN) != 0) {
            screenLOG.insertElementAt(logLevelString + (System.currentTimeMillis() & 0xfffff) + ": " + text_line, 0);
        }
    }
}
