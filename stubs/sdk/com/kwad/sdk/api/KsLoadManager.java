/* Stand-in (stubs/) for the source-3 network SDK's ad loader: each load delivers placeholder ads. */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import standin.StandIn;

public class KsLoadManager {

    KsLoadManager() {
    }

    /** Hands the scene's number of ads to onLoad, or tells the listener why the load failed. */
    private static <T> void load(KsScene scene, final ErrorListener listener, final Supplier<T> ad,
                                 final Consumer<List<T>> onLoad) {
        // The stub delivers exactly adNum ads whenever the check passes, where the real SDK can
        // return fewer.
        final int count = scene.adNum;
        StandIn.load(KsAdSDK.check(scene), failure -> listener.onError(failure.code, failure.message), () -> {
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(ad.get());
            }
            onLoad.accept(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        load(scene, listener, KsSplashScreenAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(ads.get(0));
        });
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        load(scene, listener, KsFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        load(scene, listener, KsInterstitialAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        load(scene, listener, KsRewardVideoAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        load(scene, listener, KsFullScreenVideoAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    /** What every load listener has: the failure. */
    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }
}
