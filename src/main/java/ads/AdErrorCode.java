/*
 * Fixed error codes with Chinese messages for ad failures. Each one can become an ADError carrying
 * the same code and message, which the ad classes pass to a listener's onFailed.
 */
package ads;

import com.zh.pocket.http.bean.ADError;

public enum AdErrorCode {
    REQUEST_AD_CONFIG_ERR(4001, "远程获取配置失败"),
    AD_ID_NULL(4002, "广告位id为空"),
    PARAM_NULL(4003, "参数不能为空"),
    REQUEST_AD_TIMEOUT(4004, "请求广告超时"),
    AD_VIDEO_PLAY_ERROR(4005,"视频广告播放错误"),
    REQUEST_AD_FAIL(4006, "获取广告失败"),

    /**
     * VIDEO_READ_FAIL sits apart at 9000, while the others run from 4001 to 4006.
     */
    VIDEO_READ_FAIL(9000, "视频读取失败");
    private int code;
    private String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Builds a new ADError on each call, so callers never share one instance.
     */
    public ADError toAdError(){
        return new ADError(code,message);
    }
}
