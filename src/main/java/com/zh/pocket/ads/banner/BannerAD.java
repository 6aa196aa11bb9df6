/*
 * Loads a banner for one position id into a caller's container and falls back once to another ad
 * platform when the first one fails. loadAD clears the container, resets hasFailed and requests ad
 * info through loadAdInfo. onAdInfoLoaded receives that info and builds a platform loader for its
 * source through AdProviderHolder. The loader's listener passes events to the caller's listener
 * and also reports clicks and exposures. The loader then loads into the stored container. The
 * activity is held weakly, and destroy drops the listener, the activity and the ad id.
 */
package com.zh.pocket.ads.banner;

import ads.AdErrorCode;
import ads.AdProviderHolder;
import ads.BannerAdLoader;
import ads.BaseAd;
import ads.Logger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.http.bean.ADError;
import com.zh.pocket.http.bean.ADInfoBean;

import java.lang.ref.WeakReference;

public class BannerAD extends BaseAd implements BannerAdLoader {
    private BannerADListener listener;
    private final String posId;
    private WeakReference<Activity> activityRef;
    private BannerAdLoader adLoader;
    private ViewGroup container;

    public BannerAD(Activity activity, String posId) {
        activityRef = new WeakReference<>(activity);
        this.posId = posId;
    }

    @Override
    public void onAdInfoLoaded(ADInfoBean adInfo) {
        // Without a request token, click, exposure and other reports have nothing to send, so the
        // load stops here and the listener hears onFailed.
        if (TextUtils.isEmpty(adInfo.getRequest_token())) {
            Logger.error("获取到的广告信息异常，联系平台客服");
            onLoadFailed();
            return;
        }
        // If the activity has been collected or cleared by destroy, the load ends silently and no
        // listener callback fires.
        if (activityRef == null || activityRef.get() == null) return;

        // The request token is stored as adId only after both checks pass.
        adId = adInfo.getRequest_token();
        // A loader that failed before is destroyed before the next one replaces it.
        if (adLoader != null) adLoader.destroy();
        adLoader = AdProviderHolder.getInstance().getProvider().createBannerAd(adInfo.getSource(), activityRef.get(), posId, new BannerADListener() {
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
            public void onFailed(ADError adError) {
                // Trace: the first platform fails while hasFailed is false, so the error is
                // reported with false, hasFailed becomes true and loadAdInfo asks for another ad.
                // If that platform fails too, the report carries true, and only then does the
                // caller's onFailed run. Platform errors therefore give at most one onFailed per
                // loadAD.
                reportError(hasFailed, adError.getCode(), adError.getMessage());
                if (!hasFailed) {
                    hasFailed = true;
                    loadAdInfo(posId);
                    Logger.error("加载广告失败，切换其他平台广告，错误信息是：" + adError.toString());
                } else {
                    if (listener != null) listener.onFailed(adError);
                }
            }

            @Override
            public void onSuccess() {
                sourceType = -1;
                if (listener != null) listener.onSuccess();
            }
        });
        adLoader.loadAD(container);
    }

    @Override
    public void onLoadFailed() {
        // Sends REQUEST_AD_FAIL straight to the caller, with no reportError call and no fallback
        // attempt.
        if (listener != null) listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
    }

    @Override
    public void destroy() {
        // The listener and adId are cleared first, so callbacks that still arrive from the
        // platform loader reach no caller.
        listener = null;
        adId = null;
        if (adLoader != null) {
            adLoader.destroy();
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public void loadAD(ViewGroup container) {
        if (container == null) {
            Logger.error("container容器不能为空");
            return;
        }
        // Old views are removed before the new load. A null container returns earlier, leaving
        // hasFailed and the stored container as they were.
        container.removeAllViews();
        this.container = container;
        // Each load allows one fresh fallback.
        hasFailed = false;
        loadAdInfo(posId);
    }

    public void setBannerADListener(BannerADListener listener) {
        this.listener = listener;
    }
}
