/*
 * Wraps one rewarded-video placement and drives it through a platform-specific ad chosen from
 * fetched ad info. loadAD clears the fallback flag and requests ad info. onAdInfoLoaded keeps the
 * request token as adId, builds a delegate for the reported source and loads it, and showAD later
 * shows that delegate. Delegate callbacks are forwarded to the listener, and clicks, exposures,
 * failures and video completion are also reported. The first failure triggers one more ad-info
 * request, and a second failure reaches the listener.
 */
package com.zh.pocket.ads.reward_video_2;

import ads.AdConfigService;
import ads.AdErrorCode;
import ads.AdProviderHolder2;
import ads.ApiClient;
import ads.BaseAd;
import ads.Logger;
import ads.RewardVideoAd;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.http.bean.ADError;
import com.zh.pocket.http.bean.ADInfoBean;

import java.lang.ref.WeakReference;

/**
 * 激励视频广告，各平台广告代理类
 */
public class RewardVideoAD2 extends BaseAd implements RewardVideoAd {
    /**
     * Platform ad built by loadAd; null until ad info with a token arrives while the Activity is
     * still alive.
     */
    private RewardVideoAd delegate;
    /**
     * May be null; every forwarded callback checks it, and destroy clears it so later events reach
     * no one.
     */
    private RewardVideoADListener listener;
    /**
     * Held weakly so this wrapper does not keep the Activity alive.
     */
    private WeakReference<Activity> activityRef;
    private final String placementId;

    public RewardVideoAD2(Activity activity, String placementId) {
        this.activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
    }

    /**
     * 创建广告代理,接收广告回调
     * @param source 广告平台
     */
    private void loadAd(int source) {
        // A platform ad that failed before is destroyed; the next one replaces it.
        if (delegate != null) {
            delegate.destroy();
            delegate = null;
        }
        // Checked on every load because destroy nulls the reference and the Activity may already
        // be collected; in either case delegate stays null.
        if (activityRef != null && activityRef.get() != null) {
            // The anonymous listener reads the listener field when each event fires, so a listener
            // set after loading still receives events.
            delegate = AdProviderHolder2.getInstance().getProvider()
                    .createAd(source, activityRef.get(), placementId, new RewardVideoADListener() {
                        @Override
                        public void onADClicked() {
                            if (listener != null) {
                                listener.onADClicked();
                            }
                            // The click is reported even when no listener is set.
                            RewardVideoAD2.this.reportClick();
                        }

                        @Override
                        public void onADClosed() {
                            if (listener != null) {
                                listener.onADClosed();
                            }
                        }

                        @Override
                        public void onADExpose() {
                            if (listener != null) {
                                listener.onADExpose();
                            }
                            // The exposure is reported even when no listener is set.
                            RewardVideoAD2.this.reportExposure();
                        }

                        @Override
                        public void onADLoaded() {
                            if (listener != null) {
                                listener.onADLoaded();
                            }
                        }

                        @Override
                        public void onADShow() {
                            if (listener != null) {
                                listener.onADShow();
                            }
                        }

                        @Override
                        public void onFailed(ADError error) {
                            // Reports every failure, passing hasFailed so the first attempt and the
                            // fallback attempt can be told apart.
                            reportError(hasFailed, error.getCode(), error.getMessage());
                            // Trace: on the first failure hasFailed is false, so it becomes true
                            // and ad info is requested again for the same placement. If that
                            // platform ad also fails, hasFailed is true, so the error goes to the
                            // listener and no further request is made.
                            if (!hasFailed) {
                                //激励视频广告，失败后始终使用备用策略
                                hasFailed = true;
                                loadAdInfo(placementId);
                                Logger.error("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                            } else {
                                //使用备用策略仍然失败
                                if (listener != null) {
                                    listener.onFailed(error);
                                }
                            }
                        }

                        @Override
                        public void onPreload() {
                            if (listener != null) {
                                listener.onPreload();
                            }
                        }

                        @Override
                        public void onReward() {
                            if (listener != null) {
                                listener.onReward();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            if (listener != null) {
                                listener.onSkippedVideo();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // Resets sourceType to -1 on success; sourceType is inherited from BaseAd.
                            sourceType = -1;
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onVideoCached() {
                            if (listener != null) {
                                listener.onVideoCached();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            if (listener != null) {
                                listener.onVideoComplete();
                            }

                            // Completion is sent through the AdConfigService API keyed by adId,
                            // the request token stored in onAdInfoLoaded.
                            ApiClient.getService(AdConfigService.class)
                                    .reportRewardVideoComplete(adId)
                                    .setListener(null);
                        }
                    });
        }
    }

    /**
     * 获取广告配置，用于请求第三方广告
     *
     * @param bean adx广告配置信息
     */
    @Override
    public void onAdInfoLoaded(ADInfoBean bean) {
        // Without a request token the ad info is dropped and the listener hears onFailed.
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            Logger.error("获取到的广告信息异常，联系平台客服");
            onLoadFailed();
            return;
        }

        // bean must be non-null. adId is set before the delegate is built, so the completion
        // report from that delegate uses this token.
        adId = bean.getRequest_token();
        loadAd(bean.getSource());
        // loadAd creates nothing once the Activity is gone.
        if (delegate != null) delegate.loadAD();
    }

    @Override
    public void onLoadFailed() {
        // Failures before any delegate exists end here with REQUEST_AD_FAIL and leave hasFailed
        // unchanged, so no fallback is tried.
        if (listener != null) {
            listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
        }
    }

    @Override
    public void destroy() {
        // Releases the platform ad, the Activity reference and the listener. After this loadAd
        // builds no new delegate because activityRef is null.
        if (delegate != null) {
            delegate.destroy();
        }

        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }

        this.listener = null;
    }

    @Override
    public void loadAD() {
        // Resetting here gives each loadAD call its own single fallback attempt.
        hasFailed = false;
        loadAdInfo(placementId);
    }

    public void setRewardVideoADListener(RewardVideoADListener listener) {
        // Can be called before or after loadAD, because callbacks read this field when they fire.
        this.listener = listener;
    }

    @Override
    public void showAD() {
        // Does nothing before any ad info has created a delegate.
        if (delegate != null) delegate.showAD();
    }
}
