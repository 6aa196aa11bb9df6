package com.zh.pocket.ads.banner;

import com.zh.pocket.http.bean.ADError;

/**
 * 横幅广告监听事件
 */
public interface BannerADListener {

    /**
     * 广告被点击
     */
    void onADClicked();

    /**
     * 广告被关闭
     */
    void onADClosed();

    /**
     * 广告曝光
     */
    void onADExposure();

    /**
     * 广告加载失败
     * @param adError 错误信息
     */
    void onFailed(ADError adError);

    /**
     * 广告加载成功
     */
    void onSuccess();

}
