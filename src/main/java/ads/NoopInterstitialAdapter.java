/*
 * Implements InterstitialAd with no effect. close, loadAD and show are empty, so the listener
 * passed in is never called, and destroy only clears the stored listener, the activity reference
 * and the ad field, which is never assigned.
 */
package ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;

import java.lang.ref.WeakReference;

/**
 * 不加载也不展示广告的插屏适配器。
 */
public class NoopInterstitialAdapter implements InterstitialAd {
    private InterstitialADListener listener;

    /**
     * Held weakly and only ever cleared, by destroy.
     */
    private WeakReference<Activity> activityRef;

    private UnifiedInterstitialAD ad;

    public NoopInterstitialAdapter(Activity activity, InterstitialADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        ad = null;
        listener = null;

        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public void loadAD() {

    }

    @Override
    public void show() {

    }
}
