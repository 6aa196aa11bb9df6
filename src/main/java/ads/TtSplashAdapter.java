/*
 * Loads a TTAdSdk splash ad into a caller-supplied container and relays its events to a
 * SplashADListener. show stores the container, checks the weakly held activity and the configured
 * TOUTIAO source id, then requests a splash with a 4000 ms timeout. When the ad arrives, a
 * click-eye listener and an interaction listener are attached before its view replaces everything
 * in the container. A skip and a natural end both map to onADDismissed. destroy clears the
 * activity reference and the listener but leaves the container field set.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;

public class TtSplashAdapter implements SplashAd {

    /**
     * Load timeout in ms, passed as the last loadSplashAd argument.
     */
    private static final int TIMEOUT_MS = 4000;
    private SplashADListener listener;
    /**
     * Read back through the field in onSplashAdLoad, so the view goes into the container from the
     * latest show call.
     */
    private ViewGroup container;
    private WeakReference<Activity> activityRef;
    private String adId;

    public TtSplashAdapter(Activity activity, String adId, SplashADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public void destroy() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        listener = null;
    }

    @Override
    public void show(ViewGroup container) {
        this.container = container;
        // show must be called before destroy, which sets activityRef to null.
        Activity activity = this.activityRef.get();
        // The activity is checked before the id, so when both are missing the listener gets
        // PARAM_NULL.
        if (null == activity) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        String adCodeId = AdConfig.getSourceId(AdType.TOUTIAO, adId);
        if (TextUtils.isEmpty(adCodeId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        // The loader is built from the container's context; the activity is used only for the
        // isFinishing check when the ad arrives.
        TTAdSdk.getAdManager().createAdNative(container.getContext())
                .loadSplashAd(
                        new AdSlot.Builder()
                                .setCodeId(adCodeId)
                                .setExpressViewAcceptedSize(1080, 1920)
                                .build()
                        , new TTAdNative.SplashAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                if (listener != null) {
                                    listener.onFailed(new ADError(code, message));
                                }
                            }

                            @Override
                            public void onTimeout() {
                                if (listener != null) {
                                    // A timeout is reported as the fixed REQUEST_AD_TIMEOUT error,
                                    // not as an SDK code.
                                    listener.onFailed(AdErrorCode.REQUEST_AD_TIMEOUT.toAdError());
                                }
                            }

                            @Override
                            public void onSplashAdLoad(TTSplashAd splashAd) {
                                // A null ad ends without any callback to the listener.
                                if (splashAd == null) {
                                    return;
                                }
                                //设置开屏点睛监听器
                                splashAd.setSplashClickEyeListener(new ISplashClickEyeListener() {
                                    @Override
                                    public boolean isSupportSplashClickEye(boolean isSupport) {
                                        //始终支持开屏点睛
                                        return true;
                                    }

                                    @Override
                                    public void onSplashClickEyeAnimationFinish() {
                                    }

                                    @Override
                                    public void onSplashClickEyeAnimationStart() {
                                    }

                                });

                                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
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

                                    @Override
                                    public void onAdSkip() {
                                        //表示用户点击了开屏广告的跳过按钮
                                        if (listener != null) {
                                            // Skip and time-over both report onADDismissed, so the
                                            // caller cannot tell them apart.
                                            listener.onADDismissed();
                                        }
                                    }

                                    @Override
                                    public void onAdTimeOver() {
                                        // 表示广告结束回调
                                        if (listener != null) {
                                            listener.onADDismissed();
                                        }
                                    }

                                });

                                View view = splashAd.getSplashView();
                                // The view is placed only if a container is set and the activity
                                // is not finishing; otherwise onADDismissed is reported without
                                // the view ever being added.
                                if (TtSplashAdapter.this.container != null && !activity.isFinishing()) {
                                    // Emptying the container first leaves the splash view as its
                                    // only child.
                                    TtSplashAdapter.this.container.removeAllViews();
                                    TtSplashAdapter.this.container.addView(view);
                                } else {
                                    if (listener != null) {
                                        listener.onADDismissed();
                                    }
                                }

                            }
                        }, TIMEOUT_MS);
    }
}
