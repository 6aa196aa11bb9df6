/*
 * Builds a banner ad loader for a source, activity, position and listener.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.banner.BannerADListener;

public interface BannerAdFactory {
    BannerAdLoader createBannerAd(int source, Activity activity, String pos, BannerADListener listener);
}
