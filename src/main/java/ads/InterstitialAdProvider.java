/*
 * Builds an InterstitialAd for a source type, activity, position id and listener.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

public interface InterstitialAdProvider {
    InterstitialAd create(int sourceType, Activity activity, String posId, InterstitialADListener listener);
}
