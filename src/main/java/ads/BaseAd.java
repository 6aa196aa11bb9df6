/*
 * Base for ad types that talk to the backend through AdConfigService: it loads the app-wide
 * config, fetches per-slot ad info, and reports exposure, clicks and errors. loadAdInfo sends the
 * current sourceType with its request. It then replaces sourceType with the source the server
 * returns, and hands the data to the subclass's onAdInfoLoaded. Any failure on that path goes to
 * onLoadFailed instead. The report calls use adId as the request token, so adId must be set before
 * they run, and their failures are only logged, never passed to a caller.
 */
package ads;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zh.pocket.PocketSdk;
import com.zh.pocket.http.bean.ADConfigBean;
import com.zh.pocket.http.bean.ADInfoBean;

public abstract class BaseAd {
    /**
     * Stays -1 until a successful loadAdInfo response stores the server's source. Whatever it
     * holds is sent as the source query parameter.
     */
    public int sourceType = -1;
    /**
     * Sent as request_token by every report call in this class.
     */
    public String adId;
    public boolean hasFailed = false;

    public BaseAd() {
    }

    /**
     * Every failure message in this class ends here and goes only to Logger.error.
     */
    private void showToast(String message) {
        Logger.error(message);
    }

    public void reportExposure() {
        ApiClient.getService(AdConfigService.class)
                .reportExposure(adId)
                .setListener(new AdLoadCallback<AdPlaceholder>() {
                    @Override
                    public void onSuccess(AdResponse<AdPlaceholder> response) {
                        if (!response.isSuccess()) {
                            showToast("广告曝光失败：" + response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("广告曝光失败：" + e.getMessage());
                    }
                });
    }

    /**
     * Fails when the response is unsuccessful or has no data; only a successful config is kept.
     */
    public void loadConfig(AdLoadListener listener) {
        ApiClient.getService(AdConfigService.class)
                .getAdConfig(AppGlobals.appId)
                .setListener(new AdLoadCallback<ADConfigBean>() {
                    @Override
                    public void onSuccess(AdResponse<ADConfigBean> response) {
                        if (!response.isSuccess() || response.getData() == null) {
                            listener.onFailed();
                        } else {
                            // The config is first persisted as JSON and then set as the live
                            // AdConfig. Both happen before initAllSdks and before
                            // listener.onSuccess.
                            SpUtils.putStringIfNotEmpty(ConfigKeys.AD_CONFIG_KEY, new Gson().toJson(response.getData()));
                            AdConfig.config = response.getData();
                            PocketSdk.initAllSdks(AppContext.getContext());
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error ends like a rejected response, and the stored and live
                        // config are left as they were.
                        listener.onFailed();
                    }
                });
    }

    public abstract void onAdInfoLoaded(ADInfoBean response);

    /**
     * An empty id is logged and ends the load through onLoadFailed.
     */
    public void loadAdInfo(String adsenseId) {
        if (TextUtils.isEmpty(adsenseId)) {
            Logger.error("获取广告位配置失败");
            onLoadFailed();
            return;
        }
        ApiClient.getService(AdConfigService.class)
                .getAdInfo(adsenseId, AppGlobals.channel, sourceType)
                .setListener(new AdLoadCallback<ADInfoBean>() {
                    @Override
                    public void onSuccess(AdResponse<ADInfoBean> response) {
                        if (!response.isSuccess() || response.getData() == null) {
                            showToast("获取广告信息失败：" + response.getMessage());
                            onLoadFailed();
                        } else {
                            // The server's source replaces the requested one before the subclass
                            // sees the data, so later calls send the server's value.
                            sourceType = response.getData().getSource();
                            onAdInfoLoaded(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("获取广告信息失败：" + e.getMessage());
                        onLoadFailed();
                    }
                });
    }

    /**
     * Fire-and-forget: with a null listener, the result is not handled. reRequest is sent as the
     * re_request parameter.
     */
    public void reportError(boolean reRequest, int code, String message) {
        ApiClient.getService(AdConfigService.class)
                .reportErrorToServer(adId, reRequest, code, message)
                .setListener(null);
    }

    public void reportClick() {
        ApiClient.getService(AdConfigService.class)
                .reportAdClick(adId)
                .setListener(new AdLoadCallback<AdPlaceholder>() {
                    @Override
                    public void onSuccess(AdResponse<AdPlaceholder> response) {
                        if (!response.isSuccess()) {
                            showToast("加载广告失败：" + response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("点击广告失败：" + e.getMessage());
                    }
                });
    }

    /**
     * Called on each loadAdInfo failure: an empty id, a rejected or empty response, or a transport
     * error.
     */
    public abstract void onLoadFailed();
}
