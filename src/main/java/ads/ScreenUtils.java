/*
 * Static helpers that convert between dp and pixels and read the screen's size and density. dpToPx
 * and pxToDp use the application context from AppContext, while the other methods take a Context
 * or Resources from the caller. Size and density readings come from the WindowManager's default
 * display.
 */
package ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕相关的Utils
 *
 */
public class ScreenUtils {
    /**
     * Density is the number of pixels per dp, e.g. 3.0 on a 480 dpi screen.
     */
    public static float getScreenDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    public static int dpToPx(float dp) {
        // The float result is truncated, not rounded: 1.5 dp at density 2.75 is 4.125 px and
        // returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, AppContext.getContext().getResources().getDisplayMetrics());
    }

    public static int dpToPxWithResources(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
    }

    public static int pxToDp(float pxValue) {
        float scale = getScreenDensity(AppContext.getContext());
        // Adding 0.5 before the cast rounds to the nearest dp: 101 px at density 2.75 is 36.73,
        // plus 0.5 is 37.23, and returns 37.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Falls back to 0 when no window service is returned, so callers may get a zero height.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point outPoint = new Point();
            display.getSize(outPoint);
            return outPoint.y;
        }
        return 0;
    }

    public static int getScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // Truncates: 1080 px at density 2.75 is 392.7 and returns 392.
        float dpWidth = displayMetrics.widthPixels / density;
        return (int) dpWidth;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns 0 without a window service, and GdtSplashAdapter would then size its skip label
        // 0 px tall.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point outPoint = new Point();
            display.getSize(outPoint);
            return outPoint.x;
        }
        return 0;
    }
}
