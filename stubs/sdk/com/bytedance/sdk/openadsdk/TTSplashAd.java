/*
 * Stand-in (stubs/) for one source-2 splash ad: shown once its view is on screen, over after a
 * while, or skipped through its skip control.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class TTSplashAd {
    private final Context context;
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(Context context) {
        this.context = context;
    }

    /** The stand-in's splash has no click-eye animation, so this listener is never called. */
    public void setSplashClickEyeListener(ISplashClickEyeListener clickEyeListener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        final View view = StandIn.placeholder(context, v -> listener.onAdClicked(v, 1), "跳过", v -> {
            if (!over) {
                over = true;
                listener.onAdSkip();
            }
        });
        StandIn.onShown(view, () -> {
            listener.onAdShow(view, 1);
            StandIn.postDelayed(() -> {
                if (!over) {
                    over = true;
                    listener.onAdTimeOver();
                }
            }, StandIn.PLAY_MS);
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
