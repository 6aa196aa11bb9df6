/* Stand-in (stubs/) for the OAID SDK's library loader: the stand-in has no native library to load. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
