/*
 * Wraps one rewarded-video placement. loadAD requests ad info, and onAdInfoLoaded stores the
 * request token, builds a source-specific loader through loadWithType and starts it. The loader's
 * playback events are relayed to the app's listener. Clicks and exposures are also reported, and
 * video completion sends its own report keyed by adId. A first failure triggers one more info
 * request and a replacement loader, a second one reaches the app's onFailed, and a successful load
 * resets sourceType.
 */
package com.zh.pocket.ads.reward_video;

import ads.AdConfigService;
import ads.AdErrorCode;
import ads.AdFactoryHolder;
import ads.ApiClient;
import ads.BaseAd;
import ads.Logger;
import ads.RewardVideoAd;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.http.bean.ADError;
import com.zh.pocket.http.bean.ADInfoBean;

import java.lang.ref.WeakReference;

public class RewardVideoAD extends BaseAd implements RewardVideoAd {
    private WeakReference<Activity> activityRef;
    private final String posId;
    private RewardVideoADListener listener;
    private RewardVideoAd adLoader;

    public RewardVideoAD(Activity activity, String posId) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
    }


    @Override
    public void onAdInfoLoaded(ADInfoBean bean) {
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            Logger.error("获取到的广告信息异常，联系平台客服");
            onLoadFailed();
            return;
        }
        this.adId = bean.getRequest_token();
        // If the activity is gone, loadWithType leaves no loader, so nothing is loaded.
        loadWithType(bean.getSource());
        if (adLoader != null) adLoader.loadAD();
    }

    @Override
    public void onLoadFailed() {
        if (this.listener != null)
            this.listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
    }

    /**
     * Always drops the old loader first and leaves the field null unless a new one is built, so
     * after a missing activity showAD has nothing to act on.
     */
    private void loadWithType(int type){
        // A loader that failed before is destroyed; the next one replaces it.
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
        if (activityRef == null || activityRef.get() == null) return;
        // type is the source number from the ad info response and selects which loader the factory
        // builds; the anonymous listener reads this wrapper's listener, hasFailed and adId when
        // each event fires.
        adLoader = AdFactoryHolder.getInstance().getFactory().createAd(
                type,
                activityRef.get(),
                posId,
                new RewardVideoADListener() {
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
                    public void onADExpose() {
                        if (listener != null) listener.onADExpose();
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
                    public void onFailed(ADError error) {
                        // Reported with the flag value before it changes: false for the first
                        // source, true for the fallback.
                        reportError(hasFailed, error.getCode(), error.getMessage());
                        // One retry per load: hasFailed stays true until loadAD clears it.
                        if (!hasFailed) {
                            hasFailed = true;
                            loadAdInfo(posId);
                            Logger.error("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                        } else if (listener != null) {
                            listener.onFailed(error);
                        }
                    }

                    @Override
                    public void onPreload() {
                        if (listener != null) listener.onPreload();
                    }

                    @Override
                    public void onReward() {
                        // Passed through only; nothing is reported to the server for a reward.
                        if (listener != null) listener.onReward();
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) listener.onSkippedVideo();
                    }

                    @Override
                    public void onSuccess() {
                        // Cleared to -1 whenever any loader reports success, whether it is the
                        // first source or the fallback.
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
                        // Tells the server the video finished, keyed by the request token stored
                        // in onAdInfoLoaded; no listener is attached, so the outcome of that call
                        // is not handled here.
                        ApiClient.getService(AdConfigService.class).reportRewardVideoComplete(adId).setListener(null);
                    }
                }
        );
    }

    @Override
    public void destroy() {
        // Destroys the loader but leaves the field set. The activity and listener are cleared, so
        // a late response builds no new loader and events reach no listener.
        if (adLoader != null) adLoader.destroy();
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        listener = null;
    }

    @Override
    public void loadAD() {
        // Each explicit load allows one fresh fallback.
        hasFailed = false;
        loadAdInfo(posId);
    }

    /**
     * Events that fire before a listener is set are dropped, though clicks, exposures and
     * completion are still reported.
     */
    public void setRewardVideoADListener(RewardVideoADListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until an onAdInfoLoaded has made a loader.
     */
    @Override
    public void showAD() {
        if (adLoader != null) adLoader.showAD();
    }

}
