/*
 * Builds a SplashAd for a source type, activity, position id and listener.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.splash.SplashADListener;

public interface SplashAdProvider {
    SplashAd create(int sourceType, Activity activity, String posId, SplashADListener listener);
}
