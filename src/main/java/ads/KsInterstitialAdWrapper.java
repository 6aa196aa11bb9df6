/*
 * Adapts the KsAdSDK interstitial loader to the InterstitialAd interface and forwards its events
 * to an InterstitialADListener. loadAD resolves the source id through AdConfig, requests ads and
 * stores the first result in the ad field. show then attaches interaction callbacks and displays
 * that stored ad. Calls to show do nothing until a load has stored an ad, and destroy drops the
 * activity and listener so that later events reach no one.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.http.bean.ADError;

import java.util.List;

public class KsInterstitialAdWrapper implements InterstitialAd {

    /**
     * Set only by a successful load and null until then, which makes showAd do nothing.
     */
    private KsInterstitialAd ad;
    private Activity activity;
    private InterstitialADListener listener;
    private final String posId;

    public KsInterstitialAdWrapper(Activity activity, String posId, InterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    private void showAd(KsVideoPlayConfig config) {
        if (null != ad) {
            // The interaction listener is attached at show time, so each call to show replaces the
            // one set before.
            ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (null != listener) listener.onADClicked();
                }

                @Override
                public void onAdClosed() {
                    if (null != listener) listener.onADClosed();
                }

                @Override
                public void onAdShow() {
                    if (null != listener) listener.onADExposure();
                }

                @Override
                public void onPageDismiss() {

                }

                @Override
                public void onSkippedAd() {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayError(int code, int msg) {
                    // Video play errors are reported as one generic error code, and the SDK's code
                    // and msg are not passed on.
                    if (null != listener) listener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.toAdError());
                }

                @Override
                public void onVideoPlayStart() {

                }
            });
            ad.showInterstitialAd(activity, config);
        }
    }

    @Override
    public void loadAD() {
        String sourceId = AdConfig.getSourceId(AdType.KUAISHOU, posId);
        // A missing source id fails at once through the listener, without contacting the SDK.
        if (TextUtils.isEmpty(sourceId)) {
            if (null != listener)
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            return;
        }
        // A configured id that is not numeric makes Long.parseLong throw NumberFormatException to
        // the caller of loadAD.
        KsScene scene = new KsScene.Builder(Long.parseLong(sourceId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (null != listener) {
                    // SDK load errors keep their original code and message.
                    listener.onFailed(new ADError(code, msg));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // Only the first ad is kept. An empty or null list is a failed load.
                if (null != list && list.size() > 0) {
                    ad = list.get(0);
                    if (null != listener) {
                        // onAdLoader signals that show can now display the stored ad.
                        listener.onAdLoader();
                    }
                } else if (null != listener) {
                    listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
                }
            }
        });
    }

    @Override
    public void show() {
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        showAd(config);
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        activity = null;
        listener = null;
    }
}
