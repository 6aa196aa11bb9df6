/*
 * Loads a GDT express native ad in two steps: loadAD fetches it once the container has a width,
 * and show renders the first ad fetched and puts its view in the container. The constructor checks
 * the activity and the GDT position id, reports a failure to the listener, and then leaves
 * expressAd null. The fetched list is held between the load callback and show, and show consumes
 * it, so each load gives one render. destroy removes the pending layout listener, frees the
 * rendered ad and drops the listener.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.http.bean.ADError;

import java.util.List;

public class GdtNativeExpressAd implements AdController {

    /**
     * One ad is requested per load, and renderAd uses only the first entry.
     */
    private static final int DEFAULT_AD_COUNT = 1;

    private NativeADListener listener;
    private NativeExpressAD2 expressAd;
    private NativeExpressADData2 expressAdData;
    private final ViewGroup container;
    /**
     * Created on the first load that finds a zero width, and kept so destroy can unregister it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Set by the load callback and cleared by show. Null means nothing is waiting to be shown.
     */
    private List<NativeExpressADData2> ads;

    public GdtNativeExpressAd(Activity activity, ViewGroup container, String posId, NativeADListener listener) {
        this.listener = listener;
        this.container = container;
        // On a null activity or an empty id, expressAd stays null and loadAD later returns without
        // doing anything.
        if (activity == null) {
            if (this.listener != null) {
                this.listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        String platformPosID = AdConfig.getSourceId(AdType.GDT, posId);
        if (TextUtils.isEmpty(platformPosID)) {
            if (this.listener != null) {
                this.listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        expressAd = new NativeExpressAD2(activity, platformPosID, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> ads) {
                // The list is only stored here. Nothing is drawn until show is called.
                GdtNativeExpressAd.this.ads = ads;
                if (GdtNativeExpressAd.this.listener != null) {
                    GdtNativeExpressAd.this.listener.onAdLoader();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (GdtNativeExpressAd.this.listener != null) {
                    GdtNativeExpressAd.this.listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        });
    }

    /**
     * An empty list renders nothing and leaves the container as it was.
     */
    private void renderAd(List<NativeExpressADData2> ads) {
        if (ads.size() > 0) {
            // Clearing now, and again once rendering succeeds, leaves only the new ad view in the
            // container.
            container.removeAllViews();
            expressAdData = ads.get(0);
            // Both listeners are attached before render() is called, so the render result reaches
            // them.
            expressAdData.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }

                @Override
                public void onExposed() {
                    if (listener != null) {
                        listener.onADExposure();
                    }
                }

                @Override
                public void onRenderSuccess() {
                    container.removeAllViews();
                    // A successful render that yields no view leaves the container empty.
                    if (expressAdData.getAdView() != null) {
                        container.addView(expressAdData.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {

                }

                @Override
                public void onAdClosed() {
                    // Closing empties the container and frees the ad data before the listener is
                    // told.
                    container.removeAllViews();
                    expressAdData.destroy();
                    if (listener != null) {
                        listener.onADClosed();
                    }
                }
            });
            // Video events are received but not passed on.
            expressAdData.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onVideoCache() {

                }
            });
            expressAdData.render();
        }
    }

    @Override
    public void loadAD() {
        // The constructor has already reported why no ad could be built.
        if (expressAd == null) {
            return;
        }
        // A width of 0 means the container has not been laid out, so loading waits for a layout
        // pass that gives it a size.
        if (container.getWidth() == 0) {
            if (layoutListener == null) {
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Passes that still report a width of 0 keep waiting. The first one with a
                        // width unregisters the listener and loads.
                        if (container.getWidth() != 0) {
                            if (layoutListener != null) {
                                container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                            }
                            // Only the width was checked, so the height passed here can still be
                            // 0.
                            expressAd.setAdSize(ScreenUtils.pxToDp(container.getWidth()), ScreenUtils.pxToDp(container.getHeight()));
                            expressAd.loadAd(DEFAULT_AD_COUNT);
                        }
                    }
                };
            }
            container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            expressAd.setAdSize(ScreenUtils.pxToDp(container.getWidth()), ScreenUtils.pxToDp(container.getHeight()));
            expressAd.loadAd(DEFAULT_AD_COUNT);
        }
    }

    @Override
    public void show() {
        // A show before the load callback, or a second show after one, finds ads null and does
        // nothing.
        if (ads != null) {
            renderAd(ads);
        }
        ads = null;
    }

    @Override
    public void destroy() {
        // Stops waiting for layout and frees a rendered ad; later ad callbacks report nothing.
        if (layoutListener != null) {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (expressAdData != null) {
            expressAdData.destroy();
        }
        listener = null;
    }
}
