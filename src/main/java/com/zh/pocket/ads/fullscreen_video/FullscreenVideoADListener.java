package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.http.bean.ADError;

/**
 * 全屏广告监听事件
 */
public interface FullscreenVideoADListener {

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
     * 广告加载成功
     */
    void onADLoaded();

    /**
     * 广告显示
     */
    void onADShow();

    /**
     * 加载广告失败
     *
     * @param adError 错误信息
     */
    void onError(ADError adError);

    /**
     * 广告数据预加载完成
     */
    void onPreload();

    /**
     * 广告被跳过
     */
    void onSkippedVideo();

    /**
     * 广告加载成功
     */
    void onSuccess();

    /**
     * 广告视频缓存成功
     */
    void onVideoCached();

    /**
     * 广告视频播放完成
     */
    void onVideoComplete();
}
