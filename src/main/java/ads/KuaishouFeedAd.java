/*
 * Loads one Kuaishou feed ad and puts its view into a container on show. The constructor throws on
 * a null container or activity instead of reporting to the listener. The slot id is resolved from
 * config only when loadAD runs. Load results and interactions go to the listener while it is set,
 * and destroy drops only the listener.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.http.bean.ADError;

import java.util.List;

public class KuaishouFeedAd implements AdController {
    private NativeADListener listener;
    private final String posId;
    private final ViewGroup container;
    /**
     * Set by each successful load, which replaces any earlier ad.
     */
    private KsFeedAd feedAd;

    public KuaishouFeedAd(Activity activity, ViewGroup container, String posId, NativeADListener listener) {
        if (container == null) {
            throw new NullPointerException("param container can't null");
        }
        if (activity == null) {
            throw new NullPointerException("param activity can't null");
        }
        // The activity is checked but not kept; show takes its context from the container.
        this.container = container;
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void loadAD() {
        String slotId = AdConfig.getSourceId(AdType.KUAISHOU, posId);
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // The slot id must parse as a long, since Long.parseLong throws NumberFormatException
        // otherwise.
        KsScene scene = new KsScene.Builder(Long.parseLong(slotId)) // 广告位Id
                .adNum(1) // 请求广告条数
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onFailed(new ADError(code, message));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // An empty result is a failed load.
                if (list == null || list.isEmpty()) {
                    if (listener != null) {
                        listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toAdError());
                    }
                    return;
                }
                // Only the first ad is used, and only one was requested.
                feedAd = list.get(0);
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {

                    }
                });
                // onAdLoader fires after the interaction listener is attached, so show can be
                // called from it.
                if (listener != null) {
                    listener.onAdLoader();
                }
            }
        });
    }

    @Override
    public void show() {
        if (feedAd != null) {
            // Each show builds a new view from the container's context and replaces whatever the
            // container held.
            View view = feedAd.getFeedView(container.getContext());
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
