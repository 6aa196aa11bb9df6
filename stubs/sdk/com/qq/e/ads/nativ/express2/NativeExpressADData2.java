/*
 * Stand-in (stubs/) for one source-1 native express ad: render makes its placeholder view, of the
 * size asked for; the view's close control closes it.
 */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public class NativeExpressADData2 {
    private final Context context;
    private final int widthDp;
    private final int heightDp;
    private AdEventListener listener;
    private MediaEventListener mediaListener;
    private View adView;

    NativeExpressADData2(Context context, int widthDp, int heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    /** Kept for a video ad; the stand-in's ads are still pictures, so it is never called. */
    public void setMediaListener(MediaEventListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void render() {
        StandIn.post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            adView = StandIn.placeholder(context, v -> listener.onClick(), "关闭", v -> listener.onAdClosed());
            adView.setLayoutParams(new ViewGroup.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
            listener.onRenderSuccess();
            listener.onExposed();
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        StandIn.remove(adView);
        adView = null;
    }
}
