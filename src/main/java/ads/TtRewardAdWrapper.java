/*
 * Adapts the TTAdSdk reward video ad to the RewardVideoAd interface. loadAD checks the stored
 * activity and the AdConfig slot id for posId, builds an AdSlot and loads a reward video. The
 * loaded ad gets an interaction listener that forwards show, click, close, skip, completion,
 * reward and play errors to the caller's RewardVideoADListener. onADLoaded fires after that
 * listener is attached. showAD shows the stored ad in the stored activity and then drops it.
 * destroy clears the activity, the ad and the listener, so later callbacks are ignored.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;

public class TtRewardAdWrapper implements RewardVideoAd {
    private final String posId;
    private RewardVideoADListener listener;
    private WeakReference<Activity> activityRef;
    private TTRewardVideoAd rewardVideoAd;

    public TtRewardAdWrapper(Activity activity, String posId, RewardVideoADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void destroy() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        listener = null;
    }

    @Override
    public void loadAD() {
        String codeId = AdConfig.getSourceId(AdType.TOUTIAO, posId);
        // The id is looked up first but checked second, so a missing activity reports PARAM_NULL
        // even when the id is also empty; the full-screen wrapper checks the other way round.
        if (activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // Unlike the full-screen request, no deep-link flag is set; the 500 by 500 size and
        // vertical orientation are fixed.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // Created anew on each load from the activity held at that moment.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    ADError error = new ADError(code, message);
                    // The SDK's code and message are wrapped in ADError, the type the listener
                    // takes.
                    listener.onFailed(error);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Kept before the interaction listener is attached and before onADLoaded fires, so
                // a showAD called from onADLoaded finds it.
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onADExpose();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                        // After destroy the listener is null and reward verification is dropped.
                        if (listener == null) return;
                        // A failed verification becomes onFailed with the SDK's error code and
                        // message, so listeners must expect onFailed from a shown ad, not only
                        // from loading.
                        if (rewardVerify) {
                            listener.onReward();
                        } else {
                            listener.onFailed(new ADError(errorCode, errorMsg));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        if (listener != null) {
                            // Playback errors also go to onFailed, as AD_VIDEO_PLAY_ERROR.
                            listener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.toAdError());
                        }
                    }
                });
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            // Unlike the full-screen wrapper, cache completion is forwarded as onVideoCached.
            @Override
            public void onRewardVideoCached() {
                //广告视频缓存成功回调
                if (listener != null) {
                    listener.onVideoCached();
                }
            }
        });
    }

    @Override
    public void showAD() {
        // Does nothing when no ad is loaded, after destroy, after an earlier show, or once the
        // activity has been collected.
        if (rewardVideoAd != null && activityRef != null && activityRef.get() != null) {
            rewardVideoAd.showRewardVideoAd(activityRef.get(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "pocket_ad");
            // Cleared after showing, so each loaded ad is shown at most once. Another show needs a
            // new loadAD(). Interaction callbacks still arrive, since they read the listener
            // field when they run.
            rewardVideoAd = null;
        }
    }
}
