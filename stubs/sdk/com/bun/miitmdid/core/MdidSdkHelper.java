/*
 * Stand-in (stubs/) for the OAID SDK: the device's own Android id serves as its OAID; a device
 * without one is reported as not supported.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_OK = 0;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            listener.OnSupport(false, null);
        } else {
            listener.OnSupport(true, new IdSupplier() {
                private String oaid = androidId;

                @Override
                public String getOAID() {
                    return oaid;
                }

                @Override
                public void shutDown() {
                    oaid = null;
                }
            });
        }
        return INIT_OK;
    }
}
