/*
 * Banner loader that does nothing: loadAD leaves the container alone and never calls the listener,
 * and destroy only drops the references it holds.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.zh.pocket.ads.banner.BannerADListener;

import java.lang.ref.WeakReference;

public class GdtBannerAdStub implements BannerAdLoader {
    private UnifiedBannerView bannerView;

    private WeakReference<Activity> activityRef;
    private BannerADListener listener;

    public GdtBannerAdStub(Activity activity, BannerADListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * A repeated call finds activityRef null and clears nothing more.
     */
    @Override
    public void destroy() {
        bannerView = null;
        listener = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public void loadAD(ViewGroup container) {

    }
}
