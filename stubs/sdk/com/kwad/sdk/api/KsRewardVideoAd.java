/* Stand-in (stubs/) for one source-3 reward video: played through once, then rewarded and closed. */
package com.kwad.sdk.api;

import android.app.Activity;

import standin.StandIn;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean enabled = true;

    KsRewardVideoAd() {
    }

    /** True until the ad has been shown. */
    public boolean isAdEnable() {
        // Only showing clears this, whereas the real SDK also reports an expired ad as not
        // enabled.
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        StandIn.play(activity, StandIn.PLAY_MS, v -> listener.onAdClicked(), () -> listener.onVideoPlayStart(), () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
