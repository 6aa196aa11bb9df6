/*
 * Stand-in (stubs/) for the source-1 network SDK's splash: fetchAndShowIn loads one ad into the container,
 * counts down by the second and ends; the caller's skip view skips it.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;

import standin.StandIn;

public class SplashAD {
    private final Activity activity;
    private final View skipView;
    private final String posId;
    private final SplashADZoomOutListener listener;
    private boolean over;

    /**
     * fetchDelay is ignored here; the real SDK uses it as the fetch timeout in milliseconds.
     */
    public SplashAD(Activity activity, View skipView, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        GDTADManager.getInstance().load(posId, listener::onNoAD, () -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            container.addView(StandIn.placeholder(activity, v -> listener.onADClicked(), null, null), 0);
            skipView.setOnClickListener(v -> dismiss());
            listener.onADPresent();
            listener.onADExposure();
            tick(StandIn.PLAY_MS);
        });
    }

    private void tick(final long left) {
        if (over) return;
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        StandIn.postDelayed(() -> tick(left - 1000), 1000);
    }

    private void dismiss() {
        if (!over) {
            over = true;
            listener.onADDismissed();
        }
    }
}
