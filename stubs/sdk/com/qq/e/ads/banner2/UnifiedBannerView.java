/*
 * Stand-in (stubs/) for the source-1 network SDK's banner view: loadAD puts one placeholder ad in
 * it; the ad's close control closes it.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

import standin.StandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.getInstance().load(posId, listener::onNoAD, () -> {
            listener.onADReceive();
            addView(StandIn.placeholder(getContext(), v -> listener.onADClicked(), "关闭", v -> {
                removeAllViews();
                listener.onADClosed();
            }));
            listener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
