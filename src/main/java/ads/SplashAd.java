/*
 * Splash ad contract: show into a container, then destroy when done.
 */
package ads;

import android.view.ViewGroup;

public interface SplashAd {
    void show(ViewGroup container);

    void destroy();
}
