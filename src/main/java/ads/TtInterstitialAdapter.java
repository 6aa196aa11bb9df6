/*
 * Loads a TTAdSdk interstitial express ad and shows it in two steps, relaying SDK events to an
 * InterstitialADListener. loadAD requests one ad sized 300 by 450 for the configured TOUTIAO
 * source id. It keeps the first result and attaches that ad's interaction listener before
 * reporting onAdLoader. show then only starts rendering, and the ad is displayed from
 * onRenderSuccess, which is also where onSuccess is reported. close does nothing, and destroy
 * destroys the SDK ad and drops the listener.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.http.bean.ADError;

import java.util.List;

/**
 * <p>
 * 穿山甲插屏适配器
 *
 */
public class TtInterstitialAdapter implements InterstitialAd {
    /**
     * Null until a load returns ads, and show does nothing before that.
     */
    private TTNativeExpressAd expressAd;
    private final String adId;
    private InterstitialADListener listener;
    /**
     * Held strongly for the adapter's whole life, since it creates the ad loader and is where the
     * rendered ad is shown.
     */
    private Activity activity;

    public TtInterstitialAdapter(Activity activity, String adId, InterstitialADListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
        // Only the listener is cleared here, so SDK callbacks that arrive after destroy reach no
        // one.
        listener = null;
    }

    @Override
    public void loadAD() {
        String adCodeId = AdConfig.getSourceId(AdType.TOUTIAO, adId);
        if (TextUtils.isEmpty(adCodeId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // A new ad loader is created on every loadAD call.
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadInteractionExpressAd(new AdSlot.Builder()
                                .setCodeId(adCodeId)
                                .setSupportDeepLink(true)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(300, 450)
                                .build()
                        , new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                if (listener != null) {
                                    listener.onFailed(new ADError(code, message));
                                }
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                // An empty result is a failed load.
                                if (ads == null || ads.isEmpty()) {
                                    if (listener != null) {
                                        listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
                                    }
                                    return;
                                }
                                // Only the first ad in the list is used.
                                expressAd = ads.get(0);
                                // The interaction listener is attached at load time, so the
                                // results of a later show call's render are already routed.
                                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                        if (listener != null) {
                                            listener.onADClicked();
                                        }
                                    }

                                    @Override
                                    public void onAdDismiss() {
                                        if (listener != null) {
                                            listener.onADClosed();
                                        }
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {
                                        if (listener != null) {
                                            listener.onADExposure();
                                        }
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        if (listener != null) {
                                            // Render failures use onFailed, the same callback as
                                            // load failures, with the SDK's code and message.
                                            listener.onFailed(new ADError(code, msg));
                                        }
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float dp1, float dp2) {
                                        // 调用show方法展示广告
                                        expressAd.showInteractionExpressAd(activity);
                                        if (listener != null) {
                                            // onSuccess follows the display call, so it means the
                                            // ad was rendered and shown, after onAdLoader from the
                                            // load.
                                            listener.onSuccess();
                                        }
                                    }
                                });
                                if (listener != null) {
                                    // Reported after expressAd is set and its listener attached,
                                    // so show may be called from within onAdLoader.
                                    listener.onAdLoader();
                                }
                            }
                        });
    }

    @Override
    public void show() {
        // 渲染广告，渲染成功后展示
        if (expressAd != null) {
            expressAd.render();
        }
    }
}
