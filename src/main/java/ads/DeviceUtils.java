package ads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts sent with every request, read from the system; what cannot be read is empty or -1.
 */
public class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * One extra of the last battery broadcast, or -1 when there is none.
     */
    private static int getBatteryExtra(Context context, String name) {
        // With a null receiver this only returns the sticky battery intent and registers nothing,
        // so nothing needs unregistering.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? -1 : battery.getIntExtra(name, -1);
    }

    /** In millivolts. */
    public static int getBatteryVoltage(Context context) {
        return getBatteryExtra(context, BatteryManager.EXTRA_VOLTAGE);
    }

    /** In tenths of a degree Celsius. */
    public static int getBatteryTemperature(Context context) {
        return getBatteryExtra(context, BatteryManager.EXTRA_TEMPERATURE);
    }

    public static int getBatteryStatus(Context context) {
        // A BatteryManager.BATTERY_STATUS_* code, or -1.
        return getBatteryExtra(context, BatteryManager.EXTRA_STATUS);
    }

    public static int getBatteryHealth(Context context) {
        // A BatteryManager.BATTERY_HEALTH_* code, or -1.
        return getBatteryExtra(context, BatteryManager.EXTRA_HEALTH);
    }

    public static int getBatteryLevel(Context context) {
        // Relative to EXTRA_SCALE, which is not read here, so it is not necessarily a percent.
        return getBatteryExtra(context, BatteryManager.EXTRA_LEVEL);
    }

    /**
     * The power source the battery is plugged into (BatteryManager.BATTERY_PLUGGED_*), 0 on battery.
     */
    public static int getExtraValue(Context context) {
        return getBatteryExtra(context, BatteryManager.EXTRA_PLUGGED);
    }

    /** In kHz, as the kernel states it for the first core. */
    public static String getCpuMaxFreq() {
        String freq = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", null);
        // An empty string when the file is missing or unreadable.
        return freq == null ? "" : freq.trim();
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The "Hardware" line of /proc/cpuinfo, or its "model name" where it has none.
     */
    public static String getCpuName() {
        // Many kernels have a "Hardware" line; others have only "model name", so that is tried
        // next.
        String name = readFirstLine("/proc/cpuinfo", "Hardware");
        if (name == null) {
            name = readFirstLine("/proc/cpuinfo", "model name");
        }
        // Keeps what follows the first colon; with no colon, indexOf gives -1 and the whole line
        // is kept.
        return name == null ? "" : name.substring(name.indexOf(':') + 1).trim();
    }

    public static String getCpuAbi() {
        // The first supported ABI is the device's preferred one; an empty array gives an empty
        // string.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty string when there is no telephony service.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /**
     * The first line of the file that starts with prefix (any line when prefix is null), or null.
     */
    private static String readFirstLine(String path, String prefix) {
        // A missing file is a FileNotFoundException, so it is caught below like any read error.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (prefix == null || line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (IOException e) {
            Logger.debug("读取失败：" + path);
        }
        return null;
    }
}
