/*
 * Wraps one interstitial placement. loadAD asks for ad info for posId, and onAdInfoLoaded builds a
 * source-specific loader through the shared factory. That loader's callbacks are relayed to the
 * app's listener, while clicks, exposures and errors are reported under the request token. On the
 * first loader failure the wrapper fetches ad info again and builds a new loader, so each load
 * gets one fallback before the app hears onFailed. show and close act only on whichever loader
 * exists.
 */
package com.zh.pocket.ads.interstitial;

import ads.AdErrorCode;
import ads.AdSourceHolder;
import ads.BaseAd;
import ads.InterstitialAd;
import ads.Logger;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.http.bean.ADError;
import com.zh.pocket.http.bean.ADInfoBean;

import java.lang.ref.WeakReference;

public class InterstitialAD extends BaseAd implements InterstitialAd {
    /**
     * Held weakly so this wrapper does not keep the activity reachable; destroy clears it and sets
     * it to null, which makes any later onAdInfoLoaded return early.
     */
    private WeakReference<Activity> activityRef;
    private final String posId;
    private InterstitialADListener listener;
    private InterstitialAd adLoader;

    public InterstitialAD(Activity activity, String posId) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
    }

    @Override
    public void onAdInfoLoaded(ADInfoBean bean) {
        // Without a request token later click, exposure and error reports have nothing to tie to,
        // so the response is dropped and the caller's listener hears onFailed.
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            Logger.error("获取到的广告信息异常，联系平台客服");
            onLoadFailed();
            return;
        }
        this.adId = bean.getRequest_token();
        // When the activity has been collected or destroy has run, the response is dropped and
        // neither onSuccess nor onFailed reaches the listener; adId has already taken the new
        // token by then.
        if (activityRef == null || activityRef.get() == null) return;
        // A loader that failed before is destroyed before the next one replaces it.
        if (adLoader != null) adLoader.destroy();
        adLoader = AdSourceHolder.getInstance().getFactory().create(
                bean.getSource(),
                this.activityRef.get(),
                posId,
                new InterstitialADListener() {
                    @Override
                    public void onADClicked() {
                        if (listener != null) listener.onADClicked();
                        // The app's listener is told before the click is reported, and each click
                        // callback sends its own report even when no listener is set.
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
                        // The failure is reported with the current hasFailed flag, so the server
                        // can tell a first-source failure from a failure after the retry.
                        reportError(hasFailed, error.getCode(), error.getMessage());
                        // Example: the first source fails with hasFailed false, so the flag is set
                        // and ad info is requested again. The new response destroys this loader
                        // and builds another. If that one also fails, the flag is already true and
                        // the error goes to the app.
                        if (!hasFailed) {
                            hasFailed = true;
                            loadAdInfo(posId);
                            Logger.error("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                        } else if (listener != null) {
                            listener.onFailed(error);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Successful load resets sourceType to -1.
                        sourceType = -1;
                        if (listener != null) listener.onSuccess();
                    }
                }
        );
        adLoader.loadAD();
    }

    @Override
    public void onLoadFailed() {
        if (this.listener != null)
            this.listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
    }


    @Override
    public void close() {
        if (adLoader != null) adLoader.close();
    }

    @Override
    public void destroy() {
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

    /**
     * May be set before or after loadAD; callbacks read the field when they fire, so events raised
     * while it is null are not passed on.
     */
    public void setInterstitialADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Does nothing until onAdInfoLoaded has built a loader; close above behaves the same way.
        if (adLoader != null) adLoader.show();
    }
}
