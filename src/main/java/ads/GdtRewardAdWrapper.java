/*
 * Adapts the RewardVideoAD SDK class to the RewardVideoAd interface. loadAD looks up the slot id
 * for posId in AdConfig and builds the SDK ad with the stored activity. It forwards each SDK
 * callback to the caller's RewardVideoADListener, turning SDK errors into ADError. showAD uses the
 * SDK object created there, so it needs a loadAD that got past its checks. destroy drops the
 * activity, the ad and the listener, after which callbacks from a load still in flight are
 * ignored.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GdtRewardAdWrapper implements RewardVideoAd {
    private final String posId;
    private RewardVideoADListener listener;
    /**
     * Held weakly so the wrapper does not keep the activity alive; get() returns null once it is
     * collected.
     */
    private WeakReference<Activity> activityRef;
    private RewardVideoAD rewardVideoAd;

    public GdtRewardAdWrapper(Activity activity, String posId, RewardVideoADListener listener) {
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
        String sourceId = AdConfig.getSourceId(AdType.GDT, posId);
        // The id is checked before the activity, so a missing id reports AD_ID_NULL even when the
        // activity is also gone.
        if (TextUtils.isEmpty(sourceId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        if (activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        rewardVideoAd = new RewardVideoAD(activityRef.get(), sourceId,
                new com.qq.e.ads.rewardvideo.RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        if (listener != null) {
                            listener.onADLoaded();
                        }

                    }

                    @Override
                    public void onVideoCached() {
                        if (listener != null) {
                            listener.onVideoCached();
                        }
                    }

                    // Show is not forwarded; the listener learns of display through onADExpose.
                    @Override
                    public void onADShow() {
                    }

                    @Override
                    public void onADExpose() {
                        if (listener != null) {
                            listener.onADExpose();
                        }
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        if (listener != null) {
                            listener.onReward();
                        }

                    }

                    @Override
                    public void onADClick() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onADClose() {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }

                    @Override
                    public void onError(AdError adError) {
                        if (listener != null) {
                            // The SDK's code and message are wrapped in ADError, the type the
                            // listener takes.
                            ADError error = new ADError(adError.getErrorCode(), adError.getErrorMsg());
                            listener.onFailed(error);
                        }
                    }
                });
        // Starts the request; every result arrives through the listener built above.
        rewardVideoAd.loadAD();
    }

    @Override
    public void showAD() {
        rewardVideoAd.showAD();
    }
}
