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

/**
 * Adapts a TTFullScreenVideoAd to FullscreenAd. Failures are reported through onError, not
 * onFailed.
 */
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

    public static TTFullScreenVideoAd setFullScreenVideoAd(TtFullScreenAdWrapper wrapper, TTFullScreenVideoAd ad) {
        wrapper.fullScreenVideoAd = ad;
        return ad;
    }

    /**
     * Read at callback time, so once destroy() nulls the listener, late SDK callbacks are dropped.
     */
    public static FullscreenVideoADListener getListener(TtFullScreenAdWrapper wrapper) {
        return wrapper.listener;
    }

    public static TTFullScreenVideoAd getFullScreenVideoAd(TtFullScreenAdWrapper wrapper) {
        return wrapper.fullScreenVideoAd;
    }

    /**
     * Releases the activity, the ad and the listener. Callbacks that arrive afterwards are
     * dropped.
     */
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
        // Uses source 2, the same as TtRewardAdWrapper. The id is checked before the activity.
        String codeId = AdConfig.getSourceId(AdType.TOUTIAO, posId);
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
                if (getListener(TtFullScreenAdWrapper.this) != null) {
                    ADError error = new ADError(code, message);
                    getListener(TtFullScreenAdWrapper.this).onError(error);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Stores the ad and attaches its interaction listener before onADLoaded fires, so
                // showAD() can be called from that callback.
                setFullScreenVideoAd(TtFullScreenAdWrapper.this, ttFullScreenVideoAd);
                getFullScreenVideoAd(TtFullScreenAdWrapper.this).setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdVideoBarClick() {
                        if (getListener(TtFullScreenAdWrapper.this) != null) {
                            getListener(TtFullScreenAdWrapper.this).onADClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (getListener(TtFullScreenAdWrapper.this) != null) {
                            getListener(TtFullScreenAdWrapper.this).onADClosed();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        if (getListener(TtFullScreenAdWrapper.this) != null) {
                            getListener(TtFullScreenAdWrapper.this).onVideoComplete();
                        }
                    }

                    //跳过视频播放回调
                    @Override
                    public void onSkippedVideo() {
                        if (getListener(TtFullScreenAdWrapper.this) != null) {
                            getListener(TtFullScreenAdWrapper.this).onSkippedVideo();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        // The SDK's onAdShow is forwarded as onADExposure.
                        if (getListener(TtFullScreenAdWrapper.this) != null) {
                            getListener(TtFullScreenAdWrapper.this).onADExposure();
                        }
                    }
                });
                if (getListener(TtFullScreenAdWrapper.this) != null) {
                    getListener(TtFullScreenAdWrapper.this).onADLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                //不在这里回调
            }
        });
    }

    /**
     * Uses the activity passed in, not the stored one. It must follow onADLoaded, since the ad
     * field is set only there. The ad is kept after showing.
     */
    @Override
    public void showAD(Activity activity) {
        fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
    }
}
