/* Stand-in (stubs/) for the source-1 network SDK's reward video: one video, played through once. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;

import java.util.Collections;

import standin.StandIn;

public class RewardVideoAD {
    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.getInstance().load(posId, listener::onError, () -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) return;
        loaded = false;
        StandIn.play(activity, StandIn.PLAY_MS, v -> listener.onADClick(), () -> {
            listener.onADShow();
            listener.onADExpose();
        }, () -> {
            listener.onVideoComplete();
            // The map holds only transId, set to the position id; in the real SDK transId is a
            // transaction id for each reward.
            listener.onReward(Collections.<String, Object>singletonMap("transId", posId));
            listener.onADClose();
        });
    }
}
