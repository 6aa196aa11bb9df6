/*
 * Contract for a fullscreen ad: load, show in a supplied activity, destroy.
 */
package ads;

import android.app.Activity;

public interface FullscreenAd {
    void destroy();

    void loadAD();

    void showAD(Activity activity);
}
