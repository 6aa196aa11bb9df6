/*
 * Events a native source raises; NativeAD relays each one to the app's listener.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.http.bean.ADError;

public interface NativeADListener {
    void onADClicked();

    void onADExposure();

    void onADClosed();
    /**
     * 加载广告
     */
    void onAdLoader();
    /**
     * 广告位加载失败
     * @param error 错误信息
     */
    void onFailed(ADError error);
}
