/*
 * Adapts the TTAdSdk full-screen video ad to the FullscreenAd interface. loadAD looks up the slot
 * id for posId in AdConfig, builds an AdSlot and loads a full-screen video through an ad-native
 * object made from the stored activity. On success it keeps the returned ad and attaches an
 * interaction listener. That listener forwards clicks, close, completion, skip and show to the
 * caller's FullscreenVideoADListener, and onADLoaded fires after that. showAD takes its activity
 * from the caller and needs a completed load. destroy clears the activity, the ad and the
 * listener, so later callbacks are dropped.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;

public class TtFullScreenAdWrapper implements FullscreenAd {
    private final String posId;
    private FullscreenVideoADListener listener;
    private WeakReference<Activity> activityRef;
    private TTFullScreenVideoAd fullScreenVideoAd;

    public TtFullScreenAdWrapper(Activity activity, String posId, FullscreenVideoADListener listener) {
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
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        listener = null;
    }

    @Override
    public void loadAD() {
        String codeId = AdConfig.getSourceId(AdType.TOUTIAO, posId);
        // The id is checked before the activity, so AD_ID_NULL wins when both are missing.
        if (TextUtils.isEmpty(codeId)) {
            if (listener != null) {
                listener.onError(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        //创建全屏视频广告请求参数AdSlot
        if (activityRef == null) return;
        // After destroy the load just ends; a collected activity ends it with PARAM_NULL.
        if (activityRef.get() == null) {
            if (listener != null) {
                listener.onError(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        // Fixed request values: deep links allowed, an accepted express view size of 500 by 500,
        // and vertical orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //请求广告，调用加载广告监听回调
        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    // The SDK's code and message are wrapped in ADError, the type the listener
                    // takes.
                    ADError error = new ADError(code, message);
                    listener.onError(error);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Stored before the interaction listener is set and before onADLoaded fires, so a
                // showAD called from onADLoaded finds the ad.
                fullScreenVideoAd = ttFullScreenVideoAd;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    //跳过视频播放回调
                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            // The SDK's show event reaches the listener as exposure.
                            listener.onADExposure();
                        }
                    }
                });
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            // Cache completion is not forwarded; callers learn of readiness only through
            // onADLoaded, which fires on load.
            @Override
            public void onFullScreenVideoCached() {
                //不在这里回调
            }
        });
    }

    @Override
    public void showAD(Activity activity) {
        // Uses the activity passed in rather than the stored one, with the customize scene and no
        // scene name; the ad is kept after showing.
        fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
    }
}
