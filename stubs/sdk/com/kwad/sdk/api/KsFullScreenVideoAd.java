/* Stand-in (stubs/) for one source-3 full screen video: played through once, then closed. */
package com.kwad.sdk.api;

import android.app.Activity;

import standin.StandIn;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean enabled = true;

    KsFullScreenVideoAd() {
    }

    /** True until the ad has been shown. */
    public boolean isAdEnable() {
        // Only showing clears this, whereas the real SDK also reports an expired ad as not
        // enabled.
        return enabled;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        StandIn.play(activity, StandIn.PLAY_MS, v -> listener.onAdClicked(), () -> listener.onVideoPlayStart(), () -> {
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
