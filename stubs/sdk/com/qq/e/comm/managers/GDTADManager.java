/* Stand-in (stubs/) for the source-1 network SDK's start: it records the app id. */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

import standin.StandIn;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    /** Posts a load for this slot: onNoAD when it fails before it starts, or else onLoad. */
    public void load(String posId, final Consumer<AdError> onNoAD, Runnable onLoad) {
        StandIn.load(StandIn.check(appId, posId), failure -> onNoAD.accept(new AdError(failure.code, failure.message)), onLoad);
    }
}
