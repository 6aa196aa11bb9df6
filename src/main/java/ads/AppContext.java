package ads;

import android.app.Application;
import android.content.Context;

/**
 * The application this SDK runs in, found from the process itself, so it is there before
 * PocketSdk.initSDK runs (AdConfig reads the preferences when it is first loaded).
 */
public class AppContext {

    public static Application getApplication() {
        try {
            // ActivityThread.currentApplication is a static method, hence the null target for
            // invoke.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application in this process", e);
        }
    }

    /**
     * The Application itself, not an activity, so it has no window or theme.
     */
    public static Context getContext() {
        return getApplication();
    }
}
