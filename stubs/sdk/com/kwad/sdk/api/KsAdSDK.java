/* Stand-in (stubs/) for the source-3 network SDK's start: it records the config it is started with. */
package com.kwad.sdk.api;

import android.content.Context;

import standin.StandIn;

public class KsAdSDK {
    private static SdkConfig config;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        // Always true here, unlike the real one.
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }

    /** Why a load for this scene fails before it starts, or null. */
    static StandIn.Failure check(KsScene scene) {
        return StandIn.check(config == null ? null : config.appId, scene.posId > 0 ? String.valueOf(scene.posId) : null);
    }
}
