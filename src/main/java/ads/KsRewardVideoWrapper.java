/*
 * Adapts the KsAdSDK reward video ad to the RewardVideoAd contract. loadAD asks the SDK load
 * manager for ads and keeps the first as ksAd. showAD then attaches an interaction listener to
 * that ad and plays it in the weakly held activity. Events go to the RewardVideoADListener.
 * destroy only drops the references, so later callbacks and shows are ignored.
 */
package ads;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;
import java.util.List;

public class KsRewardVideoWrapper implements RewardVideoAd {
    private WeakReference<Activity> activityRef;
    private KsRewardVideoAd ksAd;
    private RewardVideoADListener listener;
    private final String adPosId;

    public KsRewardVideoWrapper(Activity activity, String key, RewardVideoADListener adListener) {
        activityRef = new WeakReference<>(activity);
        adPosId = key;
        listener = adListener;
    }

    @Override
    public void destroy() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        ksAd = null;
        listener = null;
    }

    @Override
    public void loadAD() {
        String sourceId = AdConfig.getSourceId(AdType.KUAISHOU, adPosId);
        // The activity is checked before the source id, so when both are missing the listener
        // hears PARAM_NULL.
        if (activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        // Only null is rejected; any other id must parse as a long below, or Long.parseLong throws
        // NumberFormatException.
        if (sourceId == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(sourceId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onFailed(new ADError(code, msg));
                }
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                // An empty or null result is a failed load.
                if (ads == null || ads.isEmpty()) {
                    if (listener != null) {
                        listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
                    }
                    return;
                }
                // Extra ads in the list are dropped; the first one is the ad that showAD will
                // play.
                ksAd = ads.get(0);
                if (listener != null) {
                    listener.onADLoaded();
                }
            }
        });
    }

    private void playVideo(KsVideoPlayConfig playConfig) {
        // Skipped silently when nothing is loaded, the SDK reports the ad unusable, or the
        // activity is gone; the listener hears nothing.
        if (ksAd == null || !ksAd.isAdEnable()) {
            return;
        }
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        // The interaction listener is set just before showing, so each show installs a new one on
        // the loaded ad.
        ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onRewardVerify() {
                if (listener == null) {
                    return;
                }
                listener.onReward();
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayError(int code, int msg) {
                if (listener != null) {
                    // The SDK's code and message are discarded in favour of the fixed
                    // AD_VIDEO_PLAY_ERROR.
                    listener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.toAdError());
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (listener != null) {
                    // Playback start is the point this wrapper reports as exposure.
                    listener.onADExpose();
                }
            }

        });
        ksAd.showRewardVideoAd(activityRef.get(), playConfig);
    }

    @Override
    public void showAD() {
        // No play configuration is supplied; playVideo passes null straight to showRewardVideoAd.
        playVideo(null);
    }
}
