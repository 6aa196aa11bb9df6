/*
 * Chooses a RewardVideoAd implementation by ad source for the RewardVideoAdProvider contract;
 * AdType.GDT and AdType.KUAISHOU map to their own wrappers and any other value to
 * TtRewardAdWrapper.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

public class DefaultRewardVideoAdFactory implements RewardVideoAdProvider {
    @Override
    public RewardVideoAd createAd(int adSource, Activity activity, String key, RewardVideoADListener listener) {
        // 3 为快手
        switch (adSource) {
            case AdType.GDT:
                return new GdtRewardAdWrapper(activity, key, listener);
            case AdType.KUAISHOU:
                return new KsRewardVideoWrapper(activity, key, listener);
            default:
                return new TtRewardAdWrapper(activity, key, listener);
        }
    }
}
