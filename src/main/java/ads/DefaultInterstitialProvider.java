package ads;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

public class DefaultInterstitialProvider implements InterstitialAdProvider {
    @Override
    public InterstitialAd create(int sourceType, Activity activity, String posId, InterstitialADListener listener) {
        // Any sourceType that is not 1 or 3 falls back to FallbackInterstitialAd.
        switch (sourceType) {
            case 1:
                return new PrimaryInterstitialAd(activity, posId, listener);
            case 3:
                return new KsInterstitialAdWrapper(activity, posId, listener);
            default:
                return new FallbackInterstitialAd(activity, posId, listener);
        }
    }
}
