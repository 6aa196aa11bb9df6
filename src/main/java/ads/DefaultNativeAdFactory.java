/*
 * Chooses the native ad class for a slot from its ad network number and returns the new object as
 * an AdController.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.nativ.NativeADListener;

/**
 * Picks the implementation by AdType. Any value other than GDT or KUAISHOU gets
 * NativeAdView.
 */
public class DefaultNativeAdFactory implements NativeAdFactory {

    @Override
    public AdController createNativeAd(int adType, Activity activity, ViewGroup container, String posId, NativeADListener listener) {
        // The two classes handle nulls differently: the GDT one reports a null activity to the
        // listener, while the Kuaishou one throws.
        if (adType == AdType.GDT) {
            return new GdtNativeExpressAd(activity, container, posId, listener);
        }
        if (adType == AdType.KUAISHOU) {
            return new KuaishouFeedAd(activity, container, posId, listener);
        }
        return new NativeAdView(activity, container, posId, listener);
    }
}
