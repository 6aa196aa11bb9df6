/*
 * Base class for the GDT splash zoom-out listener. It always reports zoom-out support and ignores
 * both zoom-out events, leaving the remaining splash callbacks to subclasses.
 */
package ads;

import com.qq.e.ads.splash.SplashADZoomOutListener;

public abstract class SplashZoomOutListener implements SplashADZoomOutListener {

    @Override
    public boolean isSupportZoomOut() {
        return true;
    }

    @Override
    public void onZoomOut() {

    }

    @Override
    public void onZoomOutPlayFinish() {

    }
}
