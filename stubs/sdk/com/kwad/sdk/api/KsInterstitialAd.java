/*
 * Stand-in (stubs/) for one source-3 interstitial: over the activity, its video plays through,
 * and it stays until its close control closes it.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import standin.StandIn;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored and there is no skip control, so onSkippedAd and onVideoPlayError
     * never fire, while the real SDK reports them.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final View[] view = new View[1];
        view[0] = StandIn.placeholder(activity, v -> listener.onAdClicked(), "关闭", v -> {
            StandIn.remove(view[0]);
            listener.onAdClosed();
            listener.onPageDismiss();
        });
        StandIn.cover(activity, view[0]);
        StandIn.post(() -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        });
        StandIn.postDelayed(() -> listener.onVideoPlayEnd(), StandIn.PLAY_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
