/* Stand-in (stubs/) for the source-1 network SDK's express reward video: one video, played through once. */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;

import java.util.Collections;

import standin.StandIn;

public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean loaded;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.getInstance().load(posId, listener::onError, () -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) return;
        loaded = false;
        StandIn.play(activity, StandIn.PLAY_MS, v -> listener.onClick(), () -> {
            listener.onShow();
            listener.onExpose();
        }, () -> {
            listener.onVideoComplete();
            // transId is just the position id here, not the real SDK's transaction id for each
            // reward.
            listener.onReward(Collections.<String, Object>singletonMap("transId", posId));
            listener.onClose();
        });
    }

    public void destroy() {
        loaded = false;
    }
}
