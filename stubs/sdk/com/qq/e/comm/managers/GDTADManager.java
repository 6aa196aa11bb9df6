/* Stand-in (stubs/) for the source-1 network SDK's start: it records the app id. */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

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

    /** Why a load for this slot fails before it starts, or null. */
    public AdError check(String posId) {
        StandIn.Failure failure = StandIn.check(appId, posId);
        return failure == null ? null : new AdError(failure.code, failure.message);
    }
}
