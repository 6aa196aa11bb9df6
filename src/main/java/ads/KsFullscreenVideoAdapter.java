/*
 * Loads a Kuaishou full-screen video ad and shows it on demand, relaying SDK events to a
 * FullscreenVideoADListener. loadAD resolves the configured source id and checks the weakly held
 * activity. It then requests ads for a scene built from that id parsed as a long and keeps the
 * first ad returned in ksAd. showAD attaches an interaction listener and plays that ad if it is
 * still enabled. Load, play and error outcomes are all reported through the listener, and destroy
 * drops the ad, the listener and the activity reference.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p>
 * 快手全屏视频适配器
 *
 */
public class KsFullscreenVideoAdapter implements FullscreenAd {
    private FullscreenVideoADListener listener;
    /**
     * Used in loadAD only as a liveness check; showAD plays in whatever activity the caller
     * passes.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set only by a successful load and cleared by destroy; a later loadAD replaces it with the
     * newest result.
     */
    private KsFullScreenVideoAd ksAd;
    private final String adId;

    public KsFullscreenVideoAdapter(Activity activity, String adId, FullscreenVideoADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.adId = adId;
        this.listener = listener;
    }


    /**
     * The interaction listener is set again on each call, just before playback. The call does
     * nothing, and tells the listener nothing, when the ad is missing or isAdEnable reports false.
     */
    private void showVideo(Activity context, KsVideoPlayConfig config) {
        if (ksAd != null && ksAd.isAdEnable()) {
            ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (listener != null) {
                        // Closing the page maps to onADClosed; skipping and finishing have
                        // callbacks of their own.
                        listener.onADClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    if (listener != null) {
                        // The SDK's two int codes are not passed on; the listener always gets the
                        // fixed AD_VIDEO_PLAY_ERROR.
                        listener.onError(AdErrorCode.AD_VIDEO_PLAY_ERROR.toAdError());
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    if (listener != null) {
                        // Exposure is reported when playback starts.
                        listener.onADExposure();
                    }
                }
            });
            ksAd.showFullScreenVideoAd(context, config);
        }
    }

    @Override
    public void destroy() {
        ksAd = null;
        listener = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public void loadAD() {
        String adSlotID = AdConfig.getSourceId(AdType.KUAISHOU, adId);
        if (TextUtils.isEmpty(adSlotID)) {
            if (listener != null) {
                listener.onError(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // A collected activity ends the load with PARAM_NULL; after destroy no listener is left.
        if (activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        // Long.parseLong throws NumberFormatException unless the configured id is a decimal
        // number, e.g. for "12ab", so the id must be numeric.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlotID)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    // The SDK code and message are forwarded unchanged.
                    ADError error = new ADError(code, message);
                    listener.onError(error);
                }
            }

            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ksFullScreenVideoAds) {
                // An empty result is a failed load.
                if (ksFullScreenVideoAds == null || ksFullScreenVideoAds.isEmpty()) {
                    if (listener != null) {
                        listener.onError(AdErrorCode.REQUEST_AD_FAIL.toAdError());
                    }
                    return;
                }
                // Only the first ad is kept, and any others in the list are ignored.
                ksAd = ksFullScreenVideoAds.get(0);
                if (listener != null) {
                    listener.onADLoaded();
                }
            }
        });
    }

    @Override
    public void showAD(Activity activity) {
        if (ksAd != null) {
            // Before a load succeeds, or after destroy, ksAd is null and nothing happens or is
            // reported.
            showVideo(activity, null);
        }
    }
}
