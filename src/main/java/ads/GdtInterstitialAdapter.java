/*
 * Wraps a UnifiedInterstitialAD behind the InterstitialAd interface, building the SDK ad in the
 * constructor and relaying its callbacks to an InterstitialADListener. The constructor resolves
 * the configured GDT source id for the given ad id. If the activity or that id is missing, it
 * reports PARAM_NULL or AD_ID_NULL to the listener and leaves the ad null. Callers then call
 * loadAD and show; close, loadAD and show do nothing while the ad is null.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.http.bean.ADError;

/**
 * <p>
 * 优量汇插屏适配器
 *
 */
public class GdtInterstitialAdapter implements InterstitialAd {

    private final String adId;
    /**
     * Not final because destroy clears it, and every callback checks it for null so that events
     * the SDK delivers after destroy are dropped.
     */
    private InterstitialADListener listener;
    private UnifiedInterstitialAD ad;

    public GdtInterstitialAdapter(Activity activity, String adId, InterstitialADListener listener) {
        this.listener = listener;
        this.adId = adId;
        initAd(activity);
    }

    private void initAd(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                // Runs inside the constructor, so the listener receives this failure before the
                // constructor returns.
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        // initAd runs only from the constructor, so ad is null here; the guard keeps a second call
        // from building a second SDK ad.
        if (ad == null) {
            String adCodeId = AdConfig.getSourceId(AdType.GDT, adId);
            if (TextUtils.isEmpty(adCodeId)) {
                if (listener != null) {
                    listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
                }
                return;
            }
            ad = new UnifiedInterstitialAD(activity, adCodeId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (listener != null) {
                        // A received ad maps to onAdLoader, while onADOpened below maps to
                        // onSuccess, so success means the ad was opened, not merely loaded.
                        listener.onAdLoader();
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    if (listener != null) {
                        // The SDK's error code and message pass through unchanged into an ADError.
                        listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                    }
                }

                @Override
                public void onADOpened() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onADExposure() {
                    if (listener != null) {
                        listener.onADExposure();
                    }
                }

                @Override
                public void onADClicked() {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    if (listener != null) {
                        listener.onADClosed();
                    }
                }
            });
            // Caps the maximum video duration the SDK may serve at 30, before any loadAD call can
            // reach the ad.
            ad.setMaxVideoDuration(30);
        }
    }

    @Override
    public void close() {
        if (ad != null) {
            ad.close();
        }
    }

    /**
     * Destroys the SDK ad, closing it if it is on screen; afterwards load and show do nothing.
     */
    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        // Nulling both fields also makes close a no-op, and callbacks still queued in the SDK find
        // no listener.
        ad = null;
        listener = null;
    }

    @Override
    public void loadAD() {
        if (ad != null) {
            ad.loadAD();
        }
    }

    @Override
    public void show() {
        if (ad != null) {
            ad.show();
        }
    }
}
