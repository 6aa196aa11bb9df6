/*
 * Shared string key that names the ad configuration.
 */
package ads;

public class ConfigKeys {

    public static final String AD_CONFIG_KEY = "ad_config";

}
