/*
 * Thin logcat facade: every level method goes through printLog, which checks the global switch on
 * each call, so a change to the switch takes effect at once.
 */
package ads;

import android.util.Log;

/**
 * Writes to logcat only while AppGlobals.isLogEnabled() is true. Untagged overloads use LOG_TAG.
 */
public class Logger {
    public static final String LOG_TAG = "LE_SDK";

    public static void printLog(int level, String tag, String msg) {
        if (AppGlobals.isLogEnabled()) {
            // Log.println takes the priority constant, so the four level helpers differ only in
            // the Log level they pass.
            Log.println(level, tag, msg);
        }
    }

    public static void debug(String msg) {
        debug(LOG_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        printLog(Log.DEBUG, tag, msg);
    }

    public static void error(String msg) {
        error(LOG_TAG, msg);
    }

    public static void error(String tag, String msg) {
        printLog(Log.ERROR, tag, msg);
    }

    public static void info(String msg) {
        info(LOG_TAG, msg);
    }

    public static void info(String tag, String msg) {
        printLog(Log.INFO, tag, msg);
    }

    public static void verbose(String msg) {
        verbose(LOG_TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        printLog(Log.VERBOSE, tag, msg);
    }
}
