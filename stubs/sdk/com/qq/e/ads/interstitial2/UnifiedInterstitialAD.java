/*
 * Stand-in (stubs/) for the source-1 network SDK's interstitial: one placeholder ad over the
 * activity until it is closed; shown full screen, its video plays through, then it closes.
 * destroy takes the ad away and ends it without further callbacks.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;

import standin.StandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private long playMs = StandIn.PLAY_MS;
    private boolean loaded;
    private View adView;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Here this only caps local playback at PLAY_MS; the real SDK limits the length of the videos
     * it requests.
     */
    public void setMaxVideoDuration(int seconds) {
        playMs = Math.min(StandIn.PLAY_MS, seconds * 1000L);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        GDTADManager.getInstance().load(posId, listener::onNoAD, () -> {
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        show(activity);
    }

    public void showFullScreenAD(Activity activity) {
        // Only start and complete reach the media listener here; the real SDK also reports init,
        // loading and ready.
        if (show(activity) && mediaListener != null) {
            mediaListener.onVideoStart();
            StandIn.postDelayed(() -> {
                mediaListener.onVideoComplete();
                close();
            }, playMs);
        }
    }

    private boolean show(Activity activity) {
        if (!loaded || adView != null) return false;
        adView = StandIn.placeholder(activity, v -> listener.onADClicked(), "关闭", v -> close());
        StandIn.cover(activity, adView);
        listener.onADOpened();
        listener.onADExposure();
        return true;
    }

    public void destroy() {
        StandIn.remove(adView);
        adView = null;
        loaded = false;
    }

    public void close() {
        if (adView != null) {
            StandIn.remove(adView);
            adView = null;
            loaded = false;
            listener.onADClosed();
        }
    }
}
