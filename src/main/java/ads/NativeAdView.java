/*
 * Loads one native express ad from the Toutiao SDK for a configured ad id, sizes it to the
 * container's width in dp, and renders it into that container. Callers run loadAD, wait for the
 * listener's onAdLoader, then call show, and destroy releases everything. activityRef also serves
 * as a destroyed flag: once it is null, ads that load late are freed and show does nothing. SDK
 * callbacks reach the listener only while it is non-null.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;
import java.util.List;

public class NativeAdView implements AdController {
    /**
     * Weak, so this object does not keep the Activity alive; only destroy sets it to null.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Holds the ad from the latest successful load. It is null before any load and after destroy,
     * and an ad being replaced is destroyed first.
     */
    private TTNativeExpressAd expressAd;
    private final String adId;
    private final ViewGroup container;
    private NativeADListener listener;
    /**
     * Created at most once and kept, so that destroy can unregister it if layout never gave the
     * container a width.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Throws NullPointerException for a null container or activity. The id and listener are not
     * checked, and a null listener just mutes the callbacks.
     */
    public NativeAdView(Activity activity, ViewGroup container, String id, NativeADListener listener) {
        if (container == null) {
            throw new NullPointerException("param container can't null");
        }
        if (activity == null) {
            throw new NullPointerException("param activity can't null");
        }
        this.container = container;
        this.activityRef = new WeakReference<>(activity);
        adId = id;
        this.listener = listener;
    }

    /**
     * Frees the loaded ad, stops waiting for layout, and drops the activity and listener, so
     * callbacks arriving later reach no one.
     */
    @Override
    public void destroy() {
        if (layoutListener != null) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        listener=null;
    }

    @Override
    public void loadAD() {
        // Looked up now, before any wait for layout; it is null when the config has no Toutiao
        // entry for adId.
        String sourceId = AdConfig.getSourceId(AdType.TOUTIAO, adId);
        // Wait for layout so the ad can be sized to the container width
        if (container.getWidth() == 0) {
            if (layoutListener == null) {
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout callbacks repeat, so the listener removes itself on the first
                        // pass that has a width, giving one request per wait.
                        if (container.getWidth() != 0) {
                            if (layoutListener != null) {
                                container.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(layoutListener);
                            }
                            requestAd(sourceId, ScreenUtils.pxToDp(container.getWidth()));
                        }
                    }
                };
            }
            container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            requestAd(sourceId, ScreenUtils.pxToDp(container.getWidth()));
        }
    }


    private void requestAd(String sourceId, int width) {
        // Requests a single ad, passing the width in dp and a height of 0.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(container.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sourceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's error code and message are passed on unchanged in an ADError.
                if (listener != null) {
                    listener.onFailed(new ADError(code, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is a failed load.
                if (ads == null || ads.isEmpty()) {
                    if (listener != null) listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
                    return;
                }
                // An ad that arrives after destroy is freed at once.
                if (activityRef == null) {
                    ads.get(0).destroy();
                    return;
                }
                // Only one ad is requested, so the first is kept; an earlier one is freed first.
                if (expressAd != null) expressAd.destroy();
                expressAd = ads.get(0);
                if (listener != null) listener.onAdLoader();

            }
        });
    }

    @Override
    public void show() {
        // Does nothing once destroyed or once the Activity has been collected. Otherwise expressAd
        // must already be set by a successful load, because it is used here without a check.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (listener != null) listener.onADClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                if (listener != null)
                    listener.onADExposure();
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                if (listener != null) listener.onFailed(new ADError(code, message));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces whatever the container held with the rendered view.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }

            }
        });

        // The dislike dialog is tied to the live Activity, and choosing a reason clears the
        // container.
        expressAd.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                container.removeAllViews();

            }

            @Override
            public void onCancel() {

            }
        });
        // Starts rendering; success or failure arrives through the interaction listener set above.
        expressAd.render();
    }
}
