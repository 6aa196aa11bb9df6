/*
 * Creates a reward video ad for a source, activity, position and listener.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

public interface RewardVideoAdProvider {
    RewardVideoAd createAd(int source, Activity activity, String pos, RewardVideoADListener listener);
}
