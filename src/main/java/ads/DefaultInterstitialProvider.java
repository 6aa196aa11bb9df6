/*
 * Chooses the interstitial adapter for an ad source: create maps a numeric source type to one of
 * three adapter classes. Each adapter gets the same activity, position id and listener, and is
 * returned as an InterstitialAd.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

public class DefaultInterstitialProvider implements InterstitialAdProvider {
    @Override
    public InterstitialAd create(int sourceType, Activity activity, String posId, InterstitialADListener listener) {
        // Any sourceType that is not 1 or 3 falls back to TtInterstitialAdapter.
        switch (sourceType) {
            case AdType.GDT:
                return new GdtInterstitialAdapter(activity, posId, listener);
            case AdType.KUAISHOU:
                return new KsInterstitialAdWrapper(activity, posId, listener);
            default:
                return new TtInterstitialAdapter(activity, posId, listener);
        }
    }
}
