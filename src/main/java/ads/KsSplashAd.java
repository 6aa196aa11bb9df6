/*
 * Loads and displays a splash ad through the KsAdSDK load manager inside a ViewGroup supplied by
 * the caller. show stores the container, checks the activity and the source id, and starts the
 * load. When a splash ad arrives, showAd builds its view and replaces the container's children
 * with it. The activity is held only weakly, and SDK events are mapped onto a SplashADListener,
 * with both a skip and a normal end reported as dismissal.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;

public class KsSplashAd implements SplashAd {

    private WeakReference<Activity> activityRef;
    /**
     * Set by show before the load begins; if show runs again before a result arrives, showAd uses
     * the newer container.
     */
    private ViewGroup container;
    private SplashADListener listener;
    private final String posId;

    public KsSplashAd(Activity activity, String posId, SplashADListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.posId = posId;
    }

    private void showAd(KsSplashScreenAd splashScreenAd) {
        // The activity may have been collected, or destroy may have run, while the load was in
        // flight, and in that case nothing is shown.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (null == activity) {
            return;
        }
        View view = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (null != listener) listener.onADClicked();
            }

            @Override
            public void onAdShowEnd() {
                if (null != listener) listener.onADDismissed();
            }

            @Override
            public void onAdShowError(int errorCode, String extra) {
                // Display errors keep the SDK's code and extra text.
                if (null != listener) listener.onFailed(new ADError(errorCode, extra));
            }

            @Override
            public void onAdShowStart() {
                if (null != listener) listener.onADExposure();
            }

            @Override
            public void onSkippedAd() {
                if (null != listener) listener.onADDismissed();
            }
        });
        // The view is built before this check, but a finishing activity gets nothing added to the
        // container.
        if (activity.isFinishing()) {
            return;
        }
        // Clearing first leaves the ad view as the only child, sized to fill the container.
        container.removeAllViews();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
    }

    @Override
    public void destroy() {
        // After destroy, activityRef is null: a later show would throw a NullPointerException, and
        // a late load result shows nothing.
        if (null != activityRef) {
            activityRef.clear();
            activityRef = null;
        }
        listener = null;
    }

    @Override
    public void show(ViewGroup container) {
        this.container = container;
        Activity activity = activityRef.get();
        if (null == activity) {
            if (null != listener) {
                // A collected activity is reported as a parameter error before any source id
                // lookup.
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        String sourceId = AdConfig.getSourceId(AdType.KUAISHOU, posId);
        if (TextUtils.isEmpty(sourceId)) {
            if (null != listener) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // A source id that is not numeric makes Long.parseLong throw NumberFormatException out of
        // show.
        KsScene scene = new KsScene.Builder(Long.parseLong(sourceId))
                .needShowMiniWindow(true)
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int code, String msg) {
                // Load errors keep the SDK's code and message.
                if (null != listener) listener.onFailed(new ADError(code, msg));
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                // A null ad from the SDK is dropped without telling the listener.
                if (null != splashScreenAd) {
                    showAd(splashScreenAd);
                }
            }

        });
    }
}
