/*
 * Chooses a FullscreenAd implementation by ad source; AdType.GDT and AdType.KUAISHOU get their own
 * classes, and every other value falls through to TtFullScreenAdWrapper.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

public class DefaultFullscreenAdFactory implements FullscreenAdFactory {
    @Override
    public FullscreenAd createAd(int adSource, Activity activity, String key, FullscreenVideoADListener listener) {
        // 1 为广点通
        switch (adSource) {
            case AdType.GDT:
                // GdtFullscreenAd starts building its SDK ad inside its constructor.
                return new GdtFullscreenAd(activity, key, listener);
            case AdType.KUAISHOU:
                return new KsFullscreenVideoAdapter(activity, key, listener);
            default:
                return new TtFullScreenAdWrapper(activity, key, listener);
        }
    }
}
