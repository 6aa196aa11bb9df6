package ads;

/**
 * Global settings. Logging is on by default, channel starts empty, and appId is null until set.
 */
public class AppGlobals {
    private static boolean logEnabled = true;

    public static String channel = "";

    public static String appId;

    public static void setLogEnabled(boolean logEnabled) {
        AppGlobals.logEnabled = logEnabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
