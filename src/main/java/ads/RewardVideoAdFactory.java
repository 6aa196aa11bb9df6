/*
 * Builds a RewardVideoAd for an ad source, activity, key and listener.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

public interface RewardVideoAdFactory {
    RewardVideoAd createAd(int adSource, Activity activity, String key, RewardVideoADListener listener);
}
