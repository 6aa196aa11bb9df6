/*
 * Shows a GDT SplashAD inside a caller-supplied container and reports its events to a
 * SplashADListener. The constructor only stores a weak activity reference, the ad id and the
 * listener, and all the work happens in show. show checks the container, the configured source id
 * and the activity, then adds a full-size FrameLayout for the ad and a RelativeLayout overlay
 * holding a custom skip label. The SplashAD is created last and is fetched into the FrameLayout on
 * its first layout pass, and each countdown tick rewrites the skip label.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.R;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.http.bean.ADError;

import java.lang.ref.WeakReference;

public class GdtSplashAdapter implements SplashAd {

    /**
     * Fetch timeout of 4000 ms, passed as the last SplashAD constructor argument.
     */
    private static final int TIMEOUT_MS = 4000;
    private SplashAD splashAd;
    private String adId;
    private SplashADListener listener;
    /**
     * Held weakly so the adapter does not keep the activity alive; getActivity returns null once
     * the activity is collected or after destroy.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Created anew on each show call and handed to SplashAD as its skip view, while onADTick
     * rewrites its text and look.
     */
    private TextView skipView;
    public GdtSplashAdapter(Activity activity, String adId, SplashADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.adId = adId;
        this.listener = listener;
    }

    private Activity getActivity() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        return activity;
    }

    @Override
    public void destroy() {
        // If a layout pass has not yet run, it then finds splashAd null and skips the fetch.
        splashAd = null;
        listener = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public void show(ViewGroup container) {
        if (container == null) {
            // A null container throws instead of reporting through the listener, unlike the
            // failures below.
            throw new IllegalArgumentException("Container of splashAd can't null");
        }
        // The id is checked before the activity, so when both are missing the listener gets
        // AD_ID_NULL.
        String realAdId = AdConfig.getSourceId(AdType.GDT, adId);

        if (TextUtils.isEmpty(realAdId)) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.AD_ID_NULL.toAdError());
            }
            return;
        }
        Activity activity = getActivity();

        // A collected activity ends with PARAM_NULL.
        if (null == activity) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.toAdError());
            }
            return;
        }
        // One dp in pixels, from the app context's display metrics; the skip label's top and right
        // margins are 16 of these, e.g. 16 × 3 = 48 px at density 3.
        int padding = ScreenUtils.dpToPx(1);

        FrameLayout decorLayout = new FrameLayout(activity);
        // The ad is fetched and shown into decorLayout on its first layout pass, once it is
        // attached and sized, unless destroy came first. The listener removes itself so it runs
        // only once.
        decorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (splashAd != null) {
                    // splashAd is read when the layout pass fires, so it sees the SplashAD
                    // assigned at the end of show as long as layout runs after show returns.
                    splashAd.fetchAndShowIn(decorLayout);
                }
                decorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        decorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // decorLayout is added before the overlay, so the skip label draws above the ad.
        container.addView(decorLayout);

        RelativeLayout containerLayout = new RelativeLayout(activity);

        skipView = new TextView(activity);
        skipView.setGravity(Gravity.CENTER);
        skipView.setTextSize(12);
        skipView.setText("跳过");
        // Starts with alpha 00, fully transparent, so the label stays invisible until the first
        // tick makes it opaque white with a circle background.
        skipView.setTextColor(Color.parseColor("#00ffffff"));

        // 跳过按钮高度为屏幕宽度的 1/14
        int height = ScreenUtils.getScreenWidth(activity) / 7 / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(0, padding * 16, padding * 16, 0);

        skipView.setLayoutParams(layoutParams);
        containerLayout.addView(skipView);

        container.addView(containerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorLayout.setVisibility(View.VISIBLE);
        // SplashAD receives the skip label, the resolved id and the 4000 ms timeout; it fetches
        // only when the layout listener calls fetchAndShowIn.
        splashAd = new SplashAD(activity, skipView, realAdId, new SplashZoomOutListener() {
            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADLoaded(long l) {

            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {

                if (listener != null) {
                    // The SDK's remaining milliseconds reach the caller unchanged.
                    listener.onADTick(millisUntilFinished);
                }
                // Every tick sets the opaque color and circle background again, though only the
                // first tick changes what is seen.
                skipView.setTextColor(Color.parseColor("#ffffff"));
                skipView.setBackground(ContextCompat.getDrawable(decorLayout.getContext(), R.drawable.le_background_circle));
                if (null != skipView) {
                    // Rounds to whole seconds: 3499 ms gives 3.499 and shows 3, while 3500 ms
                    // gives 3.5 and shows 4.
                    skipView.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
                }
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    // The SDK's error code and message are forwarded unchanged.
                    listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        }, TIMEOUT_MS);
    }
}
