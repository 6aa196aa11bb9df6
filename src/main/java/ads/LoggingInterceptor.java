/*
 * Interceptor that, on the request side, stamps each request with a timestamp, a signature token
 * and a cached set of app and device parameters. On the response side it writes one multi-line log
 * entry with the method, URL, optional headers, parameters and response body. The order of the
 * request steps decides what the token covers. intercept returns false in both phases.
 */
package ads;

import android.app.Application;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LoggingInterceptor implements HttpInterceptor {
    /**
     * Headers enter the log only while this is true.
     */
    private boolean logHeaders = false; // 是否打印请求头
    /**
     * Built on first use and reused for every later request.
     */
    private Map<String, String> commonParams;

    /**
     * Maps the request's numeric method: 0 gives GET, 1 gives POST, and anything else prints as an
     * empty string.
     */
    private String methodName(int m) {
        switch (m) {
            case 0:
                return "GET";
            case 1:
                return "POST";
            default:
                return "";
        }
    }

    private Map<String, String> buildCommonParams() {
        if (this.commonParams == null) {
            Application app = AppContext.getApplication();
            Map<String, String> params = new HashMap<>();
            this.commonParams = params;
            params.put("app_package_name", AppNameProvider.getPackageName(app));
            params.put("app_name", AppNameProvider.getAppName(app));
            params.put("app_version_code", String.valueOf(AppNameProvider.getVersionCode(app)));
            params.put("app_version_name", AppNameProvider.getVersionName(app));
            params.put("device_id", SpUtils.getAndroidId());
            params.put("device_manufacturer", DeviceUtils.getManufacturer());
            params.put("device_model", DeviceUtils.getModel());
            params.put("device_system", "Android");
            params.put("device_width", String.valueOf(ScreenUtils.getScreenWidth(app)));
            params.put("device_height", String.valueOf(ScreenUtils.getScreenHeight(app)));
            params.put("device_density", String.valueOf(ScreenUtils.getScreenDensity(app)));
            params.put("device_voltage", String.valueOf(DeviceUtils.getBatteryVoltage(app)));
            params.put("device_temperature", String.valueOf(DeviceUtils.getBatteryTemperature(app)));
            params.put("battery_status", String.valueOf(DeviceUtils.getBatteryStatus(app)));
            params.put("battery_health", String.valueOf(DeviceUtils.getBatteryHealth(app)));
            params.put("battery_level", String.valueOf(DeviceUtils.getBatteryLevel(app)));
            params.put("cpu_max_freq", DeviceUtils.getCpuMaxFreq());
            params.put("cpu_num", String.valueOf(DeviceUtils.getCpuCount()));
            params.put("cpu_name", DeviceUtils.getCpuName());
            params.put("cpu_abi", DeviceUtils.getCpuAbi());
            params.put("operator", DeviceUtils.getOperatorName(app));
            params.put("net_connect_type", String.valueOf(NetworkUtils.getConnectType(app)));
            params.put("x", String.valueOf(DeviceUtils.getExtraValue(app)));
        }
        // The device id is looked up again on each call while it is empty, since the first build
        // may have found none; the other values stay as first captured.
        if (TextUtils.isEmpty(this.commonParams.get("device_id"))) {
            this.commonParams.put("device_id", SpUtils.getAndroidId());
        }
        return this.commonParams;
    }

    @Override
    public boolean intercept(Chain chain) {
        AdResponse response = chain.getResponse();
        AdRequest request = chain.getRequest();
        if (chain.isRequest()) {
            request.addParam("timestamp", String.valueOf(System.currentTimeMillis()));
            // The token is computed after the timestamp is added but before the common parameters,
            // so it reflects the caller's parameters plus the timestamp only; moving addParams
            // above this line would change what is signed.
            request.addParam("token", SignUtil.sign(request.getParams()));
            request.addParams(buildCommonParams());
        } else if (response != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            sb.append(methodName(request.getMethod())).append(" : ").append(request.getUrl());
            if (request.getHeaders() != null && logHeaders) {
                sb.append("\n【headers ===>").append("\n");
                for (Map.Entry<String, String> next : request.getHeaders().entrySet()) {
                    sb.append(next.getKey()).append(":").append(next.getValue())
                            .append("\n");
                }
                sb.append("===> headers】");
            }
            sb.append("\n");
            if (request.getParams() != null && !request.getParams().isEmpty()) {
                sb.append("【parameters ===>").append("\n");
                for (Map.Entry<String, String> next : request.getParams().entrySet()) {
                    sb.append(next.getKey()).append(":").append(next.getValue())
                            .append("\n");
                }
                sb.append("===> parameters】").append("\n");
            }
            // For a POST with the single parameter a=1 the entry reads: a newline, "POST : " and
            // the URL, a newline, the parameters block holding "a:1", then the response body
            // between its markers.
            sb.append("【response ===> ").append("\n").append(response.getBody()).append("\n").append("===> response】\n");
            // Logged at error level whatever the response holds.
            Logger.error(sb.toString());
        }
        return false;
    }
}
