/*
 * Builds a FullscreenAd for an ad source, activity, key and event listener.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

public interface FullscreenAdFactory {
    FullscreenAd createAd(int adSource, Activity activity, String key, FullscreenVideoADListener listener);
}
