/*
 * Wraps one native placement that renders into a caller-supplied container. loadAD resets the
 * fallback flag and requests ad info. onAdInfoLoaded then asks the provider's factory for a native
 * loader for the returned source. The loader's events pass to the app's listener, with click and
 * exposure reports added. The first failure triggers one more info request and a new loader, and
 * the second failure goes to the app.
 */
package com.zh.pocket.ads.nativ;

import ads.AdController;
import ads.AdErrorCode;
import ads.AdProvider;
import ads.BaseAd;
import ads.Logger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.http.bean.ADError;
import com.zh.pocket.http.bean.ADInfoBean;

import java.lang.ref.WeakReference;

/**
 * Same flow as the interstitial wrapper, with a container the chosen source renders into; its
 * listener has no onSuccess, so sourceType is never reset here.
 */
public class NativeAD extends BaseAd implements AdController{
    private WeakReference<Activity> activityRef;
    /**
     * Fixed for the object's life and passed to every loader, including the fallback, so a second
     * source renders into the same view group.
     */
    private final ViewGroup container;
    private final String posId;
    private NativeADListener listener;
    private AdController adLoader;

    public NativeAD(Activity activity, ViewGroup container, String posId) {
        this.activityRef = new WeakReference<>(activity);
        this.container = container;
        this.posId = posId;
    }

    @Override
    public void onAdInfoLoaded(ADInfoBean bean) {
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            Logger.error("获取到的广告信息异常，联系平台客服");
            onLoadFailed();
            return;
        }
        // The activity is checked before adId is set, so a dropped response leaves the previous
        // token in place, and the listener hears nothing in that case.
        if (activityRef == null || activityRef.get() == null) return;
        this.adId = bean.getRequest_token();
        // A loader that failed before is destroyed before the next one replaces it.
        if (adLoader != null) adLoader.destroy();
        adLoader = AdProvider.getInstance().getFactory().createNativeAd(
                bean.getSource(),
                this.activityRef.get(), container,
                posId,
                new NativeADListener() {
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
                    public void onAdLoader() {
                        if (listener != null) listener.onAdLoader();
                    }

                    @Override
                    public void onFailed(ADError error) {
                        // The current flag tells the report whether this was the first source or
                        // the fallback; it is read before being flipped below.
                        reportError(hasFailed, error.getCode(), error.getMessage());
                        if (!hasFailed) {
                            hasFailed = true;
                            loadAdInfo(posId);
                            Logger.error("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                        } else if (listener != null) {
                            listener.onFailed(error);
                        }
                    }
                }
        );
        adLoader.loadAD();
    }

    @Override
    public void onLoadFailed() {
        if (listener != null)
            listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
    }

    @Override
    public void destroy() {
        // After this, callbacks from a loader that is still running find no listener and only send
        // their click and exposure reports.
        if (adLoader != null) adLoader.destroy();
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

    public void setNativeADListener(NativeADListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Does nothing before the first response has built a loader.
        if (adLoader != null) adLoader.show();
    }

}
