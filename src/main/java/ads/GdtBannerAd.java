/*
 * Shows a GDT unified banner in a caller's container. loadAD resolves the weakly held activity and
 * the configured GDT position id, and reports either one missing to the listener. It then replaces
 * any earlier banner with a new view as wide as the screen. Banner callbacks reach the listener
 * only while it is set. destroy releases the view and drops the listener and activity, so later
 * callbacks report nothing.
 */
package ads;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;

/**
 * 广点通banner广告
 */
public class GdtBannerAd implements BannerAdLoader {
    private UnifiedBannerView bannerView;
    /**
     * Weak, so holding this loader does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;
    private final String posId;
    private BannerADListener listener;

    public GdtBannerAd(Activity activity, String posId, BannerADListener listener) {
        activityRef = new WeakReference<>(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Width is the full display width in pixels, and height is that width divided by 6.4 and
     * rounded: a 1080-pixel screen gives 1080 x 169.
     */
    private FrameLayout.LayoutParams createLayoutParams() {
        Point point = new Point();
        // Reached only from loadAD, after the activity has been checked.
        ActivityResolver.resolve(activityRef)
                .getWindowManager()
                .getDefaultDisplay()
                .getSize(point);
        int width = point.x;
        int height = Math.round(width / 6.4f);
        return new FrameLayout.LayoutParams(width, height);
    }

    /**
     * Destroys the banner view and takes it out of its container.
     */
    private void releaseBanner() {
        if (bannerView != null) {
            bannerView.destroy();
            // Detaching the view keeps a reused container from holding a destroyed banner.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView = null;
        }
    }

    @Override
    public void destroy() {
        releaseBanner();
        // With the listener gone, the null checks in the banner callbacks ignore anything that
        // still arrives.
        listener = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public void loadAD(final ViewGroup container) {
        final Activity activity = ActivityResolver.resolve(activityRef);
        // The id is looked up before the checks but used only once both have passed.
        String platformPosID = AdConfig.getSourceId(AdType.GDT, posId);

        // A missing activity is checked first, so PARAM_NULL wins when both the activity and the
        // id are missing.
        if (activity == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        if (TextUtils.isEmpty(platformPosID)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // A new view is created on every call; the one from an earlier load is released first.
        releaseBanner();
        // The callback reads the listener field when it fires, not when it is created, so a later
        // destroy silences it.
        bannerView = new UnifiedBannerView(activity, platformPosID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    // Network errors keep their own code and message instead of being mapped to
                    // AdErrorCode.
                    listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADReceive() {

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
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }

            @Override
            public void onADClosed() {
                if (listener != null){
                    listener.onADClosed();
                }
                // After close the view is destroyed, but it stays in the container and in
                // bannerView. After destroy() there is no view left to destroy.
                if (bannerView != null) {
                    bannerView.destroy();
                }
            }
        });
        // The view goes into the container before loading starts, with the computed width and
        // height.
        container.addView(bannerView,createLayoutParams());
        // Results come back only through the callbacks above: failure, exposure, click and close.
        // A received ad is not reported.
        bannerView.loadAD();
    }
}
