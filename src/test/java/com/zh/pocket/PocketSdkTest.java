/*
 * Tests PocketSdk.initSDK against the local ad server. A known app gets one signed config fetch
 * carrying device facts; the config is saved, and each of the three network SDKs receives its own
 * app id. An unknown app only produces a log line and leaves every network unstarted.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdConfig;
import ads.SignUtil;

import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTADManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdServer;

public class PocketSdkTest extends AdTestSupport {

    /**
     * freshProcess clears each SDK's static config, so null here means that network was never
     * started.
     */
    private static Object started(Object sdkConfig) {
        return sdkConfig == null ? null : ReflectionHelpers.getField(sdkConfig, "appId");
    }

    @Test
    public void initSdkFetchesTheSignedConfigStoresItAndStartsEachNetwork() {
        startApp("app1");

        List<AdServer.Request> fetches = requests("medium/config");
        assertEquals(1, fetches.size());
        Map<String, String> sent = fetches.get(0).params;
        assertEquals("app1", sent.get("app_id"));
        // The token must equal the signature over just app_id and the timestamp that was sent.
        Map<String, String> signed = new HashMap<>();
        signed.put("app_id", "app1");
        signed.put("timestamp", sent.get("timestamp"));
        assertEquals(SignUtil.sign(signed), sent.get("token"));
        assertEquals(app.getPackageName(), sent.get("app_package_name"));
        assertEquals(Build.MODEL, sent.get("device_model"));
        assertEquals("Android", sent.get("device_system"));
        // device-1 is the ANDROID_ID that freshProcess writes.
        assertEquals("device-1", sent.get("device_id"));

        // The fetched config is kept as text under ad_config in the pocket_ad preferences and is
        // also read back through AdConfig.
        assertTrue(app.getSharedPreferences("pocket_ad", 0).getString("ad_config", "").contains("\"gdt-app\""));
        assertEquals(30, AdConfig.getLaunchIntervalTime());
        // GDT's app id sits on its singleton instance; the other two SDKs hold it in a static
        // config.
        assertEquals("gdt-app", ReflectionHelpers.getField(GDTADManager.getInstance(), "appId"));
        assertEquals("tt-app", started(ReflectionHelpers.getStaticField(TTAdSdk.class, "config")));
        assertEquals("ks-app", started(ReflectionHelpers.getStaticField(KsAdSDK.class, "config")));
    }

    @Test
    public void anUnknownAppOnlyLogsAndStartsNoNetwork() {
        startApp("nobody");
        // startApp does not wait for an unknown app, so the test waits for the logged failure,
        // which ends with the server's message.
        idleUntil(() -> ShadowLog.getLogsForTag("LE_SDK").stream()
                .anyMatch(log -> log.msg.equals("广告初始化失败：unknown app: nobody")));

        assertNull(AdConfig.config);
        assertEquals("", app.getSharedPreferences("pocket_ad", 0).getString("ad_config", ""));
        assertNull(ReflectionHelpers.getField(GDTADManager.getInstance(), "appId"));
        assertNull(ReflectionHelpers.getStaticField(TTAdSdk.class, "config"));
        assertNull(ReflectionHelpers.getStaticField(KsAdSDK.class, "config"));
    }
}
