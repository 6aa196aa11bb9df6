/* Stand-in (stubs/) for the source-2 network SDK's start: it records the config it is started with. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.StandIn;

public class TTAdSdk {
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** Why a load for this slot fails before it starts, or null. */
    static StandIn.Failure check(AdSlot slot) {
        return StandIn.check(config == null ? null : config.appId, slot.codeId);
    }
}
