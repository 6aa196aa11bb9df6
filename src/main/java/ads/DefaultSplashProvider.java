/*
 * Chooses the splash adapter for an ad source: create maps a numeric source type to one of three
 * SplashAd classes. Each gets the same activity, position id and listener.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.splash.SplashADListener;

public class DefaultSplashProvider implements SplashAdProvider {
    @Override
    public SplashAd create(int sourceType, Activity activity, String posId, SplashADListener listener) {
        // Any sourceType that is not 1 or 3 falls back to TtSplashAdapter.
        switch (sourceType) {
            case AdType.GDT:
                return new GdtSplashAdapter(activity, posId, listener);
            case AdType.KUAISHOU:
                return new KsSplashAd(activity, posId, listener);
            default:
                return new TtSplashAdapter(activity, posId, listener);
        }
    }
}
