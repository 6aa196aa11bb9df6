/*
 * Answers lookups against the ad configuration saved as JSON in preferences: a network's app id,
 * the network-side id of an ad, and the launch interval. Each lookup gives null, or 0 for the
 * interval, when the data it needs is missing.
 */
package ads;

import android.text.TextUtils;

import com.zh.pocket.http.bean.ADConfigBean;

import java.util.List;

public class AdConfig {
    public static String getToutiaoAppId() {
        return getAppIdBySource(AdType.TOUTIAO);
    }

    /**
     * The first source entry with a matching source wins, and the ad list must also be present, or
     * the result is null.
     */
    private static String getAppIdBySource(int sourceId) {
        String appId = null;
        if (config != null && config.getAd() != null && config.getAd_source() != null) {
            List<ADConfigBean.Source> list = config.getAd_source();
            for (ADConfigBean.Source ad : list) {
                if (ad.getSource() == sourceId) {
                    appId = ad.getApp_id();
                    break;
                }
            }
        }
        return appId;
    }

    /**
     * Both the network and the ad id must match; TextUtils.equals treats two nulls as equal, and
     * the first match wins.
     */
    public static String getSourceId(int source, String adId) {
        String sourceId = null;
        if (config != null && config.getAd() != null) {
            List<ADConfigBean.AD> list = config.getAd();
            for (ADConfigBean.AD ad : list) {
                if (ad.getSource() == source && TextUtils.equals(ad.getId(), adId)) {
                    sourceId = ad.getSource_id();
                    break;
                }
            }
        }
        return sourceId;
    }

    public static String getGdtAppId() {
        return getAppIdBySource(AdType.GDT);
    }

    public static String getKuaishouAppId() {
        return getAppIdBySource(AdType.KUAISHOU);
    }

    public static long getLaunchIntervalTime() {
        long time = 0;
        if (config != null) {
            time = config.getLaunch_interval_time();
        }
        return time;
    }


    /**
     * Loaded once when the class initializes, and null if nothing is stored under the key; later
     * writes to preferences are not seen unless this field is reassigned.
     */
    public static ADConfigBean config = SpUtils.getObject(ConfigKeys.AD_CONFIG_KEY, ADConfigBean.class);
}
