/*
 * Integer status and error codes for ad operations: one success value, 5000-range codes for load,
 * show, render and timeout failures, 4030-range codes for missing input, and a separate request
 * timeout code.
 */
package ads;

/**
 * 广告错误码定义
 *
 */
public class AdErrorCodes {

    public static final int STATUS_SUCCESS = 1;

    public static final int ERROR_AD_LOAD = 5000;

    public static final int ERROR_AD_SHOW = 5001;

    public static final int ERROR_AD_RENDER = 5002;

    public static final int ERROR_AD_TIMEOUT = 5003;

    /**
     * 参数空
     */
    public static final int ERROR_PARAM_NULL = 4030;

    /**
     * 广告ID为空
     */
    public static final int ERROR_AD_ID_NULL = 4031;

    public static final int ERROR_REQUEST_TIMEOUT = 10001;
}
