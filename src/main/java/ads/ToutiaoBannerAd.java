/*
 * Loads a Toutiao express banner into a caller's container. loadAD resolves the weakly held
 * activity and the configured slot id, and reports either one missing to the listener. It then
 * requests one ad sized to the screen width at a 4:1 ratio. The first ad returned gets interaction
 * and dislike callbacks and is rendered. Its view joins the container only when rendering
 * succeeds, which is also when onSuccess fires. destroy frees the ad and drops the listener and
 * activity.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 穿山甲banner广告
 */
public class ToutiaoBannerAd implements BannerAdLoader {

    private WeakReference<Activity> activityRef;
    private final String slotId;
    private BannerADListener listener;
    /**
     * Holds the last ad returned, so destroy frees only that one.
     */
    private TTNativeExpressAd expressAd;

    public ToutiaoBannerAd(Activity activity, String slotId, BannerADListener listener) {
        activityRef = new WeakReference<>(activity);
        this.slotId = slotId;
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // Still null if no ad has arrived.
        if (expressAd != null) {
            expressAd.destroy();
        }
        listener = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public void loadAD(final ViewGroup container) {
        // Both lookups happen before the checks, and a missing activity is reported before a
        // missing id.
        final Activity activity = ActivityResolver.resolve(activityRef);
        String platformSlotId = AdConfig.getSourceId(AdType.TOUTIAO, slotId);

        if (activity == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        if (TextUtils.isEmpty(platformSlotId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // A new loader is created from the activity on each load.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Width is the screen width in dp and height is a quarter of it: a screen 360 dp wide
        // gives 360 x 90.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(platformSlotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(activity), ScreenUtils.getScreenWidthDp(activity)/4)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onFailed(new ADError(code, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result is a failed load.
                if (list == null || list.isEmpty()) {
                    if (listener != null) {
                        listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
                    }
                    return;
                }
                // Only the first ad is kept, and only one was requested.
                expressAd = list.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    // A failed render goes to onFailed with the network's code and message, just
                    // like a failed request.
                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        if (listener != null) {
                            listener.onFailed(new ADError(code, message));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float i, float i1) {
                        // The view is added to whatever the container already holds; the container
                        // is cleared only on a dislike.
                        container.addView(view);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
                // The dislike callback is bound to the activity resolved when this load began.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        // Choosing a dislike reason takes the banner out of the container and
                        // closes it.
                        container.removeAllViews();
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {
                    }
                });
                // Nothing enters the container until onRenderSuccess above.
                expressAd.render();
            }
        });
    }
}
