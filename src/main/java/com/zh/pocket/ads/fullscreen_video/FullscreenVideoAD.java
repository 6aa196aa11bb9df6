/*
 * Loads and shows a full-screen video ad for one position id and falls back once to another
 * platform on error. loadAD resets hasFailed and requests ad info. onAdInfoLoaded checks the
 * request token, builds a platform ad for the info's source through loadPlatform, stores the token
 * as adId and starts loading. The wrapping listener passes each event to the caller's listener,
 * reports clicks, exposures and video completion, and shows the ad as soon as onPreload fires.
 * showAD can also be called directly once an instance exists.
 */
package com.zh.pocket.ads.fullscreen_video;

import ads.AdConfigService;
import ads.AdErrorCode;
import ads.ApiClient;
import ads.BaseAd;
import ads.FullscreenAd;
import ads.FullscreenAdProvider;
import ads.Logger;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.http.bean.ADError;
import com.zh.pocket.http.bean.ADInfoBean;

import java.lang.ref.WeakReference;

public class FullscreenVideoAD extends BaseAd implements FullscreenAd {
    private FullscreenVideoADListener listener;
    private FullscreenAd adInstance;
    private final String posId;
    private WeakReference<Activity> activityRef;

    public FullscreenVideoAD(Activity activity, String posId) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
    }


    /**
     * Replaces adInstance with a new platform ad from FullscreenAdProvider for the given source,
     * wired to the caller's listener. It leaves adInstance null when the activity is gone, and
     * onAdInfoLoaded checks for that before loading.
     */
    private void loadPlatform(int source) {
        // A platform ad that failed before is destroyed; a collected or destroyed activity leaves
        // no instance to load.
        if (adInstance != null) {
            adInstance.destroy();
            adInstance = null;
        }
        if (activityRef == null || activityRef.get() == null) return;
        adInstance = FullscreenAdProvider.getInstance().getProvider().createAd(source, activityRef.get(), posId, new FullscreenVideoADListener() {
            @Override
            public void onADClicked() {
                if (listener != null) listener.onADClicked();
                reportClick();
            }

            @Override
            public void onADClosed() {
                if (listener != null) listener.onADClosed();
            }

            @Override
            public void onADExposure() {
                if (listener != null) listener.onADExposure();
                reportExposure();
            }

            @Override
            public void onADLoaded() {
                if (listener != null) listener.onADLoaded();
            }

            @Override
            public void onADShow() {
                if (listener != null) listener.onADShow();
            }

            @Override
            public void onError(ADError adError) {
                // An error with code 6000 and exactly this message is dropped entirely: no report,
                // no fallback and no callback to the caller. Any other error follows the
                // one-fallback rule. The first error is reported with false, sets hasFailed and
                // requests new ad info, and the second is reported with true and reaches
                // listener.onError.
                if (!(adError.getCode() == 6000 && TextUtils.equals("未知错误，详细码：3000", adError.getMessage()))) {
                    reportError(hasFailed, adError.getCode(), adError.getMessage());
                    if (!hasFailed) {
                        hasFailed = true;
                        loadAdInfo(posId);
                        Logger.error("加载广告失败，切换其他平台广告，错误信息是：" + adError.toString());
                    } else {
                        if (listener != null)
                            listener.onError(adError);
                    }
                }
            }

            @Override
            public void onPreload() {
                if (listener != null) listener.onPreload();
                // The ad is shown here automatically, using the activity captured at construction
                // rather than one passed to showAD.
                adInstance.showAD(activityRef.get());
            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) listener.onSkippedVideo();
            }

            @Override
            public void onSuccess() {
                sourceType = -1;
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onVideoCached() {
                if (listener != null) listener.onVideoCached();
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) listener.onVideoComplete();
                // The completion report uses the adId from the latest onAdInfoLoaded and passes no
                // listener for its result.
                ApiClient.getService(AdConfigService.class).reportFullScreenVideoComplete(adId).setListener(null);
            }
        });
    }

    @Override
    public void onAdInfoLoaded(ADInfoBean adInfo) {
        if (TextUtils.isEmpty(adInfo.getRequest_token())) {
            Logger.error("获取到的广告信息异常，联系平台客服");
            onLoadFailed();
            return;
        }
        // loadPlatform runs before adId is updated, so adId is set even when no instance could be
        // created. In that case the null check below skips loading.
        loadPlatform(adInfo.getSource());
        adId = adInfo.getRequest_token();
        if (adInstance != null) adInstance.loadAD();
    }

    @Override
    public void onLoadFailed() {
        // Passes REQUEST_AD_FAIL to onError, with no reportError call and no fallback attempt.
        if (listener != null) listener.onError(AdErrorCode.REQUEST_AD_FAIL.toAdError());
    }


    @Override
    public void destroy() {
        // Destroys the platform ad, clears the weak activity reference and drops the listener.
        // adId and hasFailed keep their values.
        if (adInstance != null) {
            adInstance.destroy();
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        listener = null;
    }

    @Override
    public void loadAD() {
        // Each load allows one fresh fallback.
        hasFailed = false;
        loadAdInfo(posId);
    }

    public void setFullscreenVideoADListener(FullscreenVideoADListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAD(Activity activity) {
        // Does nothing before an ad source has been received and an instance created.
        if (adInstance != null) adInstance.showAD(activity);
    }
}
