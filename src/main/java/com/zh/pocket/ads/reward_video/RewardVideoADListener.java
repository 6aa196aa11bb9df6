package com.zh.pocket.ads.reward_video;

import com.zh.pocket.http.bean.ADError;

/**
 * Callbacks from a reward video ad, forwarded from the chosen source; onFailed arrives only after
 * the fallback source also failed.
 */
public interface RewardVideoADListener {
    /**
     * 广告加载成功
     */
    void onADLoaded();

    /**
     * 视频缓存成功
     */
    void onVideoCached();

    /**
     * 广告位曝光
     */
    void onADExpose();

    /**
     * 广告位被点击
     */
    void onADClicked();

    /**
     * 广告位开始播放
     */
    void onADShow();

    /**
     * 视频播放完毕
     */
    void onVideoComplete();

    /**
     * 奖励发放
     */
    void onReward();

    /**
     * 跳过视频播放
     */
    void onSkippedVideo();

    /**
     * 广告关闭
     */
    void onADClosed();

    /**
     * 预加载
     */
    void onPreload();

    /**
     * 广告位加载成功
     */
    void onSuccess();

    /**
     * 广告位加载失败
     *
     * @param error 错误信息
     */
    void onFailed(ADError error);
}
