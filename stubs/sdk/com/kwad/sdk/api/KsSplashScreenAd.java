/*
 * Stand-in (stubs/) for one source-3 splash ad: shown once its view is on screen, over after a
 * while, or skipped through its skip control.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class KsSplashScreenAd {
    private boolean over;

    KsSplashScreenAd() {
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = StandIn.placeholder(context, v -> listener.onAdClicked(), "跳过", v -> {
            if (!over) {
                over = true;
                listener.onSkippedAd();
            }
        });
        StandIn.onShown(view, () -> {
            listener.onAdShowStart();
            StandIn.postDelayed(() -> {
                if (!over) {
                    over = true;
                    listener.onAdShowEnd();
                }
            }, StandIn.PLAY_MS);
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }
}
