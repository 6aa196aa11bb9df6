package com.zh.pocket.ads.splash;

import com.zh.pocket.http.bean.ADError;

/**
 * Callbacks for a splash ad. onFailed arrives only after the fallback attempt has also failed.
 */
public interface SplashADListener {
    /**
     * 广告条被点击
     */
    void onADClicked();

    /**
     * 广告条被关闭
     */
    void onADDismissed();

    /**
     * 广告条被展现出来
     */
    void onADExposure();

    /**
     * 广告条倒计时
     *
     * @param millisUntilFinished 剩余时间
     */
    void onADTick(long millisUntilFinished);

    /**
     * 广告加载失败
     *
     * @param error 错误信息
     */
    void onFailed(ADError error);
}
