/*
 * Adapts the SDK's ExpressRewardVideoAD to the RewardVideoAd contract and relays each SDK event to
 * a RewardVideoADListener. The expected order is construct, loadAD, showAD after onADLoaded, then
 * destroy. loadAD reports a missing source id or activity to the listener instead of building the
 * ad. The activity is held weakly, and once destroy clears the listener every later callback is
 * dropped.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GdtExpressRewardVideoAd implements RewardVideoAd {
    private final String posId;
    private RewardVideoADListener listener;
    private ExpressRewardVideoAD expressAd;
    /**
     * Weak so a pending ad does not keep a finished activity alive; destroy sets it to null, which
     * turns showAD into a no-op.
     */
    private WeakReference<Activity> activityRef;

    public GdtExpressRewardVideoAd(Activity activity, String posId, RewardVideoADListener listener) {
        activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void destroy() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (expressAd != null) {
            expressAd.destroy();
        }
        listener = null;
    }

    @Override
    public void loadAD() {
        // An empty or null id fails with AD_ID_NULL before the activity is checked.
        String sourceId = AdConfig.getSourceId(AdType.GDT, posId);
        if (TextUtils.isEmpty(sourceId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // A collected activity ends loading with PARAM_NULL.
        if (activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        // Each call builds a new ExpressRewardVideoAD and replaces the field, so showAD and
        // destroy act on the most recent one.
        expressAd = new ExpressRewardVideoAD(activityRef.get(), sourceId, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            @Override
            public void onError(AdError adError) {
                if (listener != null) {
                    // The SDK's error code and message are copied into an ADError unchanged.
                    listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onADShow();
                }
            }

            @Override
            public void onExpose() {
                if (listener != null) {
                    listener.onADExpose();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onVideoCached() {
                if (listener != null) {
                    listener.onVideoCached();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (listener != null) {
                    // The reward details in the map are not passed on; the listener only learns
                    // that a reward happened.
                    listener.onReward();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });
        expressAd.loadAD();
    }

    @Override
    public void showAD() {
        // Showing needs a live activity and a built ad; otherwise the call silently does nothing.
        if (activityRef != null && activityRef.get() != null && expressAd != null) {
            expressAd.showAD(activityRef.get());
        }
    }
}
