/*
 * Initialises the device identifier library and, where the device supports it, reads the OAID in a
 * callback and stores it through SpUtils.putAndroidId.
 */
package ads;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class OaidHelper {

    public static void initOaid(Context context) {
        JLibrary.InitEntry(context);
        IIdentifierListener listener = new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (isSupport && supplier != null) {
                    String oaid = supplier.getOAID();
                    // The supplier is shut down right after the read. Nothing is stored when
                    // support is missing or the supplier is null.
                    supplier.shutDown();
                    SpUtils.putAndroidId(oaid);
                }
            }
        };
        MdidSdkHelper.InitSdk(context, true, listener);
    }
}
