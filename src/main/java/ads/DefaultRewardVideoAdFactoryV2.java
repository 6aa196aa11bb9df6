/*
 * Same source-based selection as DefaultRewardVideoAdFactory, but under the RewardVideoAdFactory
 * interface, and AdType.GDT yields a GdtExpressRewardVideoAd; other sources still fall back to
 * TtRewardAdWrapper.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

public class DefaultRewardVideoAdFactoryV2 implements RewardVideoAdFactory {
    @Override
    public RewardVideoAd createAd(int adSource, Activity activity, String key, RewardVideoADListener listener) {
        // 1 为广点通，3 为快手
        switch (adSource) {
            case AdType.GDT:
                return new GdtExpressRewardVideoAd(activity, key, listener);
            case AdType.KUAISHOU:
                return new KsRewardVideoWrapper(activity, key, listener);
            default:
                return new TtRewardAdWrapper(activity, key, listener);
        }
    }
}
