/* Stand-in (stubs/) for one source-2 reward video: played through once, then rewarded and closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandIn;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        StandIn.play(activity, StandIn.PLAY_MS, v -> listener.onAdVideoBarClick(), () -> listener.onAdShow(), () -> {
            listener.onVideoComplete();
            // Here the reward is always 1 under the scene name, whereas the real SDK reports the
            // reward it was configured with.
            listener.onRewardVerify(true, 1, sceneName, 0, "");
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
