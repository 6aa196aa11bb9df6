package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * The type of the active network as ConnectivityManager names it (TYPE_MOBILE 0, TYPE_WIFI 1,
     * ...), or -1 when there is none.
     */
    public static int getConnectType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also gives -1.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
