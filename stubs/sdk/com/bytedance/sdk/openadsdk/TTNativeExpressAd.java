/*
 * Stand-in (stubs/) for one source-2 express ad (banner, native or interstitial): render makes its
 * placeholder view, shown once it is on screen; its close control opens the dislike dialog (one
 * reason to pick, or cancel) where a dislike callback is set, or else dismisses the ad.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import standin.StandIn;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Activity dislikeActivity;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void render() {
        StandIn.post(() -> {
            view = StandIn.placeholder(context, v -> listener.onAdClicked(v, 1), "关闭", v -> close());
            StandIn.onShown(view, () -> listener.onAdShow(view, 1));
            // Rendering always succeeds in this stub, so onRenderFail is never called; the real
            // SDK reports failed renders through it.
            listener.onRenderSuccess(view, slot.widthDp, slot.heightDp);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        StandIn.cover(activity, view);
    }

    private void close() {
        if (dislikeCallback != null) {
            // The dialog offers one fixed reason, while the real SDK's dislike dialog lists its
            // own set of reasons.
            new AlertDialog.Builder(dislikeActivity)
                    .setItems(new String[]{"不感兴趣"}, (dialog, which) -> dislikeCallback.onSelected(which, "不感兴趣", false))
                    .setOnCancelListener(dialog -> dislikeCallback.onCancel())
                    .show();
            dislikeCallback.onShow();
            return;
        }
        StandIn.remove(view);
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }

    public void destroy() {
        StandIn.remove(view);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
