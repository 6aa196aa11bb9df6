/*
 * Adapts the SDK's UnifiedInterstitialAD, used in full-screen mode, to the FullscreenAd contract.
 * Unlike the reward wrappers, the constructor already builds the SDK ad and its listeners, so a
 * missing source id or activity is reported through onError before the constructor returns, and no
 * ad is created. loadAD and showAD then drive the built ad and do nothing if it was never built or
 * destroy has run. Load, exposure, click, close, completion and both kinds of SDK error reach the
 * FullscreenVideoADListener; the remaining SDK events are ignored.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;

public class GdtFullscreenAd implements FullscreenAd {
    private final String posId;
    private FullscreenVideoADListener listener;
    private UnifiedInterstitialAD interstitialAd;
    private WeakReference<Activity> activityRef;

    public GdtFullscreenAd(Activity activity, String posId, FullscreenVideoADListener listener) {
        activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.listener = listener;
        // Runs during construction, so the listener must already be able to handle an error before
        // the factory call that creates this object returns.
        loadInterstitial();
    }

    private void loadInterstitial() {
        String sourceId = AdConfig.getSourceId(AdType.GDT, posId);
        if (TextUtils.isEmpty(sourceId)) {
            if (listener != null) {
                listener.onError(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // If the activity is gone no ad is built and the listener hears PARAM_NULL.
        if (activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }

        interstitialAd = new UnifiedInterstitialAD(this.activityRef.get(), sourceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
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

            @Override
            public void onNoAD(AdError error) {
                // A failed request here and a playback error in the media listener both end in the
                // same onError callback.
                if (listener != null) {
                    listener.onError(new ADError(error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });
        // The media listener supplies the video completion and playback error events that the ad
        // listener above does not have.
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long l) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError(AdError error) {
                if (listener != null) {
                    listener.onError(new ADError(error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }
        });
        // Passes a maximum video duration of 60 to the SDK while the ad is being set up, before
        // any loadAD call.
        interstitialAd.setMaxVideoDuration(60);
    }

    /**
     * Destroys the SDK ad object and drops the references.
     */
    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        // Nulling the ad turns later loadAD and showAD calls into no-ops instead of touching a
        // destroyed object.
        interstitialAd = null;
        listener = null;
    }

    @Override
    public void loadAD() {
        if (interstitialAd != null) {
            // Requests the full-screen variant; its onADReceive callback then reports onADLoaded.
            interstitialAd.loadFullScreenAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (interstitialAd != null) {
            // Uses the activity passed in here, not the weakly held one from construction.
            interstitialAd.showFullScreenAD(activity);
        }
    }
}
