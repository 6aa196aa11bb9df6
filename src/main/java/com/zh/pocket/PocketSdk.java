/*
 * Starts the ad SDK: it records the app id and channel, hooks activity lifecycle tracking and OAID
 * setup, then fetches the ad configuration from the server. If AdConfig.config already holds a
 * config, the three platform libraries start at once. A successful fetch stores the config as JSON
 * through SpUtils, places it in AdConfig.config and starts the libraries again with the fetched
 * ids. Each platform initializer reads its own app id from AdConfig and does nothing when that id
 * is empty. Failures are only logged, and no callback reaches the caller.
 */
package com.zh.pocket;

import ads.ActivityStackTracker;
import ads.AdConfig;
import ads.AdConfigService;
import ads.AdLoadCallback;
import ads.AdResponse;
import ads.ApiClient;
import ads.AppContext;
import ads.AppGlobals;
import ads.AppNameProvider;
import ads.ConfigKeys;
import ads.LoggingInterceptor;
import ads.Logger;
import ads.OaidHelper;
import ads.SpUtils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.zh.pocket.http.bean.ADConfigBean;
import com.zh.pocket.utils.ActivityFrontBackProcessor;

public class PocketSdk {

    /**
     * Registers the activity stack tracker on the application from AppContext and passes each
     * foreground or background change to ActivityFrontBackProcessor. It runs on every initSDK
     * call, before the config request.
     */
    private static void registerLifecycle() {
        Application context = AppContext.getApplication();
        ActivityStackTracker.getInstance().registerLifecycle(context);
        ActivityStackTracker.getInstance().addListener(new ActivityStackTracker.ForegroundListener() {
            @Override
            public void onForegroundChanged(boolean isForeground) {
                ActivityFrontBackProcessor.processor(isForeground);
            }
        });
    }

    /**
     * Skipped when no Toutiao app id is configured, so this SDK stays uninitialized rather than
     * starting with an empty id.
     */
    private static void initTTSdk(Context context) {
        if (TextUtils.isEmpty(AdConfig.getToutiaoAppId())) return;
        TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                .appId(AdConfig.getToutiaoAppId())
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AppNameProvider.getAppName(AppContext.getApplication()))
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build();
        TTAdSdk.init(context, ttAdConfig);
    }

    /**
     * Skipped when the GDT app id is empty.
     */
    private static void initGdtSdk(Context context) {
        if (TextUtils.isEmpty(AdConfig.getGdtAppId())) return;
        GDTADManager.getInstance().initWith(context, AdConfig.getGdtAppId());
    }

    /**
     * Skipped when the Kuaishou app id is empty.
     */
    private static void initKsSdk(Context context) {
        if (TextUtils.isEmpty(AdConfig.getKuaishouAppId())) return;
        SdkConfig config = new SdkConfig.Builder()
                .appId(AdConfig.getKuaishouAppId())
                .showNotification(true)
                .debug(false)
                .build();
        KsAdSDK.init(context, config);
    }

    /**
     * The libraries start in the order GDTADManager, TTAdSdk, KsAdSDK. Each step is independent
     * and skips itself when its id is empty, so with only getKuaishouAppId set, only KsAdSDK.init
     * runs.
     */
    public static void initAllSdks(Context context) {
        initGdtSdk(context);
        initTTSdk(context);
        initKsSdk(context);
    }

    /**
     * 初始化SDK
     *
     * @param context 上下文
     * @param appId   AppId
     */
    public static void initSDK(Context context, String appId) {
        // Delegates with an empty channel, which is the same value a null channel becomes in the
        // overload.
        initSDK(context, "", appId);
    }

    public static void initSDK(Context context, String channel, String appId) {
        // A config already in AdConfig.config lets the ad libraries start before the network round
        // trip. The success callback below calls initAllSdks again with the fetched ids.
        if (AdConfig.config != null) initAllSdks(context);
        registerLifecycle();
        OaidHelper.initOaid(context);
        // The app id and channel are written to AppGlobals before the config request is sent.
        AppGlobals.appId = appId;
        if (channel == null) channel = "";
        AppGlobals.channel = channel;
        // A LoggingInterceptor is added to ApiClient on every initSDK call, before the service is
        // obtained.
        ApiClient.addInterceptor(new LoggingInterceptor());
        ApiClient.getService(AdConfigService.class).getAdConfig(appId).setListener(new AdLoadCallback<ADConfigBean>() {
            @Override
            public void onSuccess(AdResponse<ADConfigBean> response) {
                // A failed response, or one without data, is a failure; only a successful config
                // is cached and applied.
                if (!response.isSuccess() || response.getData() == null) {
                    String errorMsg = TextUtils.isEmpty(response.getMessage()) ? "广告初始化失败：读取配置失败" : "广告初始化失败：" + response.getMessage();
                    Logger.error(errorMsg);
                } else {
                    // The JSON is saved before AdConfig.config is replaced. The libraries then
                    // start from the application context rather than from the caller's context.
                    SpUtils.putStringIfNotEmpty(ConfigKeys.AD_CONFIG_KEY, new Gson().toJson(response.getData()));
                    AdConfig.config = response.getData();
                    initAllSdks(AppContext.getApplication());
                    Logger.info("广告初始化成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport error leaves AdConfig.config unchanged.
                Logger.error("广告初始化失败：" + e.getMessage());
            }
        });
    }

}
