/*
 * Shows a splash ad by resolving the platform from fetched ad info and letting a platform delegate
 * render into a caller-supplied container. show checks and stores the container and resets the
 * fallback flag. It then either requests ad info for the placement directly or loads configuration
 * first. onAdInfoLoaded stores the request token, replaces any earlier delegate with one for the
 * reported source and shows it in the stored container at once. Delegate events go to the
 * listener, with clicks and exposures reported; one failure triggers a second ad-info request, and
 * a further failure reaches the listener.
 */
package com.zh.pocket.ads.splash;

import ads.AdLoadListener;
import ads.AdErrorCode;
import ads.AdManager;
import ads.BaseAd;
import ads.Logger;
import ads.SplashAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.http.bean.ADError;
import com.zh.pocket.http.bean.ADInfoBean;

/**
 * 开屏广告，接收ADX广告信息，是全局代理类
 */
public class SplashAD extends BaseAd implements SplashAd {
    /**
     * Set by show and handed to the delegate when ad info arrives, so show must run first.
     */
    private ViewGroup container;
    private SplashAd delegate;
    private SplashADListener listener;
    /**
     * Strong reference, released only by destroy.
     */
    private Activity activity;
    private final String placementId;

    /**
     * 创建开屏广告
     *
     * @param activity    广告所在的Activity
     * @param placementId 广告id
     * @param listener    广告监听回调，可以为null，需要后期设置
     */
    public SplashAD(Activity activity, String placementId, SplashADListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.placementId = placementId;
    }

    /**
     * 设置广告回调
     *
     * @param listener 广告事件监听回调
     */
    public void setListener(SplashADListener listener) {
        this.listener = listener;
    }

    /**
     * 获取广告配置，用于请求第三方广告
     *
     * @param bean adx广告配置信息
     */
    @Override
    public void onAdInfoLoaded(ADInfoBean bean) {
        // An empty token ends the flow through onLoadFailed.
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            Logger.error("获取到的广告信息异常，联系平台客服");
            onLoadFailed();
            return;
        }

        adId = bean.getRequest_token();
        // A platform ad that failed before is destroyed before the next one replaces it.
        if (delegate != null) {
            delegate.destroy();
        }
        // The source in the ad info picks the platform. The relaying listener reads the listener
        // field when each event fires, so setListener still takes effect after show.
        delegate = AdManager.getInstance().getProvider().create(bean.getSource(), activity, placementId, new SplashADListener() {
            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
                SplashAD.this.reportClick();
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onADExposure() {
                // sourceType becomes -1 on exposure rather than on load.
                sourceType = -1;
                if (listener != null) {
                    listener.onADExposure();
                }
                SplashAD.this.reportExposure();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onADTick(millisUntilFinished);
                }
            }

            @Override
            public void onFailed(ADError error) {
                reportError(hasFailed, error.getCode(), error.getMessage());
                // Trace: the first failure finds hasFailed false, sets it true and requests ad
                // info again. A failure of the replacement delegate then finds it true and goes to
                // the listener.
                if (!hasFailed) {
                    //开屏广告，失败后始终使用备用策略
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
        });
        // There is no separate load step here: the new delegate is shown straight into the
        // container stored by show.
        delegate.show(container);
    }

    @Override
    public void onLoadFailed() {
        // Reached without a delegate, so REQUEST_AD_FAIL goes to the listener and no fallback is
        // tried.
        if (listener != null) {
            listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
        }
    }

    @Override
    public void destroy() {
        activity = null;
        this.listener = null;

        // The field is nulled after destroying, so calling destroy twice does not destroy the
        // platform ad again.
        if (delegate != null) {
            delegate.destroy();
            delegate = null;
        }
    }

    @Override
    public void show(ViewGroup container) {
        // A null container only logs and returns; the listener is not notified.
        if (container == null) {
            Logger.error("ViewGroup容器不能为空");
            return;
        }

        this.container = container;
        // Each show allows one fresh fallback.
        hasFailed = false;

        // A non-empty placementId skips configuration loading entirely.
        if (!TextUtils.isEmpty(placementId)) {
            //不拉取配置，直接发起广告请求
            loadAdInfo(placementId);
        } else {
            //拉取ADX所需要的广告配置
            loadConfig(new AdLoadListener() {
                @Override
                public void onFailed() {
                    // A configuration failure reports REQUEST_AD_CONFIG_ERR, and no fallback is
                    // attempted because no delegate ran.
                    if (listener != null) {
                        listener.onFailed(AdErrorCode.REQUEST_AD_CONFIG_ERR.toAdError());
                    }
                }

                @Override
                public void onSuccess() {
                    if (!TextUtils.isEmpty(placementId)) {
                        //拉取配置成功，发起请求
                        loadAdInfo(placementId);
                    } else if (listener != null) {
                        listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
                    }
                }
            });
        }
    }
}
