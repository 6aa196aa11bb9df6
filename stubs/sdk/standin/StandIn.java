/*
 * Shared by the stand-ins (stubs/) of the three ad network SDKs: the check a load meets before it
 * starts, posting to the main looper as the real SDKs do, the plain placeholder view an ad shows,
 * and a video ad played through.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class StandIn {
    /** How long a stand-in splash or video plays, in ms. */
    public static final long PLAY_MS = 5000;

    /** Why a load fails before it starts. */
    public static final class Failure {
        public final int code;
        public final String message;

        Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    private StandIn() {
    }

    /** The network was not started, or the slot id is empty; null when neither. */
    public static Failure check(String appId, String slotId) {
        if (appId == null || appId.isEmpty()) return new Failure(40001, "sdk not started");
        if (slotId == null || slotId.isEmpty()) return new Failure(40002, "empty slot id");
        return null;
    }

    /** Posts a load's outcome: onFailure with why it failed before it started, or else onLoad. */
    public static void load(final Failure failure, final Consumer<Failure> onFailure, final Runnable onLoad) {
        post(() -> {
            if (failure != null) {
                onFailure.accept(failure);
            } else {
                onLoad.run();
            }
        });
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(task, ms);
    }

    /**
     * A plain ad view: a click on it is a click on the ad; its first child, when cornerText is
     * given, is the ad's own close or skip control.
     */
    public static FrameLayout placeholder(Context context, View.OnClickListener onClick,
                                          String cornerText, View.OnClickListener onCorner) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.rgb(0x1b, 0x5e, 0x20));
        ad.setMinimumHeight(120);
        ad.setOnClickListener(onClick);
        if (cornerText != null) {
            TextView corner = new TextView(context);
            corner.setText(cornerText);
            corner.setTextColor(Color.WHITE);
            corner.setBackgroundColor(Color.BLACK);
            corner.setOnClickListener(onCorner);
            ad.addView(corner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return ad;
    }

    /** Runs onShown once, when the view is first attached to a window. */
    public static void onShown(View view, final Runnable onShown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Lays the view over the whole activity. */
    public static void cover(Activity activity, View view) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Plays a video ad over the activity: start now, a click on it while it plays, end (and the
     * view gone) after ms.
     */
    public static void play(Activity activity, long ms, View.OnClickListener onClick, Runnable start, final Runnable end) {
        final View video = placeholder(activity, onClick, null, null);
        cover(activity, video);
        post(start);
        postDelayed(() -> {
            remove(video);
            end.run();
        }, ms);
    }
}
