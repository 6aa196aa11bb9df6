/* Stand-in (stubs/) for one source-3 feed ad: a placeholder view, shown once it is on screen. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = StandIn.placeholder(context, v -> listener.onAdClicked(), "关闭", v -> listener.onDislikeClicked());
        StandIn.onShown(view, () -> listener.onAdShow());
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
