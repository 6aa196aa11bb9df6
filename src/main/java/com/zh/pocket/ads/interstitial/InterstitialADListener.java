package com.zh.pocket.ads.interstitial;

import com.zh.pocket.http.bean.ADError;

/**
 * Callbacks from an interstitial ad; onFailed reaches the caller only after the fallback source
 * has also failed.
 */
public interface InterstitialADListener {
    /**
     * 广告位被点击
     */
    void onADClicked();

    /**
     * 广告位曝光
     */
    void onADExposure();

    /**
     * 推广位关闭
     */
    void onADClosed();

    /**
     * 广告位加载成功
     */
    void onSuccess();
    /**
     * 加载广告
     */
    void onAdLoader();
    /**
     * 广告位加载失败
     *
     * @param error 错误信息
     */
    void onFailed(ADError error);
}
