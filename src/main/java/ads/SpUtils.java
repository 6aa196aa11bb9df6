/*
 * Wraps one SharedPreferences file named pocket_ad behind static getters and setters, and creates
 * it from AppContext on first use. Writes go through apply, so they are visible in memory at once
 * and are written to disk in the background. Getters without a default return 0, false or an empty
 * string. Objects are stored and read back as Gson JSON strings.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class SpUtils {

    private final SharedPreferences mSP;
    private static SpUtils mInstance;
    private static final String ANDROID_ID_KEY = "android_id";

    public static float getFloat(String key, float defValue) {
        return getInstance().mSP.getFloat(key, defValue);
    }

    /**
     * Double-checked lazy creation; AppContext must already hold a context before the first call.
     */
    private static SpUtils getInstance() {
        if (mInstance == null) {
            synchronized (SpUtils.class) {
                if (mInstance == null) {
                    mInstance = new SpUtils();
                }
            }
        }
        return mInstance;
    }

    public static void putFloat(String name, float value) {
        getInstance().mSP.edit().putFloat(name, value).apply();
    }

    public static void putInt(String name, int value) {
        getInstance().mSP.edit().putInt(name, value).apply();
    }

    public static void putLong(String name, long value) {
        getInstance().mSP.edit().putLong(name, value).apply();
    }

    /**
     * A null or empty value is skipped, so any existing value stays.
     */
    public static void putStringIfNotEmpty(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        putString(key, value);
    }

    public static void putAndroidId(String value) {
        putString(ANDROID_ID_KEY, value);
    }

    private SpUtils() {
        // MODE_PRIVATE limits the file to this app.
        mSP = AppContext.getContext().getSharedPreferences("pocket_ad", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    public static boolean getBoolean(String name, boolean defValue) {
        return getInstance().mSP.getBoolean(name, defValue);
    }

    public static float getFloat(String name) {
        return getFloat(name, 0f);
    }

    public static int getInt(String name) {
        return getInt(name, 0);
    }

    public static int getInt(String name, int defValue) {
        return getInstance().mSP.getInt(name, defValue);
    }

    public static void putString(String name, String value) {
        getInstance().mSP.edit().putString(name, value).apply();
    }

    public static long getLong(String name) {
        return getLong(name, 0);
    }

    public static long getLong(String name, long defValue) {
        return getInstance().mSP.getLong(name, defValue);
    }

    public static String getString(String name) {
        // A missing key gives an empty string, not null.
        return getString(name, "");
    }

    public static String getString(String name, String defValue) {
        return getInstance().mSP.getString(name, defValue);
    }

    public static void putBoolean(String name, boolean value) {
        getInstance().mSP.edit().putBoolean(name, value).apply();
    }


    /**
     * Returns null when the key is absent or its value is empty; malformed JSON makes Gson throw.
     */
    public static <T> T getObject(String name, Class<T> clazz) {
        Gson gson = new Gson();
        String json = getString(name);
        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, clazz);
        }
        return null;

    }

    /**
     * Returns an empty string when no id has been saved.
     */
    public static String getAndroidId() {
        return getString(ANDROID_ID_KEY, "");
    }
}
