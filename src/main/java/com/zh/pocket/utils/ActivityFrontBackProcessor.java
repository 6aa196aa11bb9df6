/*
 * Brings the app's launcher activity back to the front when the app returns to the foreground
 * after a long enough absence. Calling processor with false records the time the app went to the
 * background in shared static state. Calling it with true compares the elapsed time against
 * AdConfig's interval and may start the launcher activity over the current top one. That intent
 * carries a marker extra, which toFront later detects.
 */
package com.zh.pocket.utils;

import ads.ActivityStackTracker;
import ads.AdConfig;
import ads.AppContext;
import ads.IntentKeys;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class ActivityFrontBackProcessor {

    /**
     * Set only by the background call, so it is 0 before then and the first foreground check
     * passes for any non-negative interval.
     */
    private static long mQuitTime;

    /**
     * Resolves this package's MAIN/LAUNCHER activity, taking only the first match, and returns
     * null if the package info or a match is missing.
     */
    private static String getLaunchActivityClassName() {
        Application application = AppContext.getApplication();
        PackageInfo packageInfo;
        try {
            packageInfo = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageInfo.packageName);
        List<ResolveInfo> resolves = application.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);
        if (resolves != null) {
            Iterator<ResolveInfo> es = resolves.iterator();
            if (es.hasNext()) {
                ResolveInfo resolveinfo = es.next();
                if (resolveinfo != null) {
                    return resolveinfo.activityInfo.name;
                }
            }
        }
        return null;
    }

    public static void processor(boolean isFront) {
        if (isFront) {
            // 广告冷却时间
            long adGapTime = AdConfig.getLaunchIntervalTime();
            // A negative interval turns the relaunch off entirely.
            if (adGapTime < 0L) {
                return;
            }

            Activity topActivity = ActivityStackTracker.getInstance().getTopActivity(true);
            if (topActivity == null) {
                return;
            }

            String topActivityName = topActivity.getClass().getCanonicalName();
            String launchActivity = getLaunchActivityClassName();
            if (launchActivity == null) {
                return;
            }

            // The user is already on the launcher activity, so starting it again is skipped.
            if (TextUtils.equals(topActivityName, launchActivity)) {
                return;
            }
            long nowTime = System.currentTimeMillis();
            // The interval is scaled from seconds to milliseconds. With an interval of 30, a
            // return 20000 ms after quitting is skipped, while one 31000 ms after quitting
            // relaunches.
            boolean enable = nowTime - mQuitTime >= AdConfig.getLaunchIntervalTime() * 1000L;
            if (enable) {
                Intent intent = null;
                try {
                    // If the class lookup fails, nothing is started.
                    intent = new Intent(topActivity, Class.forName(launchActivity));
                    // The empty string is only a marker, because toFront checks whether the extra
                    // is present, not its value.
                    intent.putExtra(IntentKeys.ACTIVITY_TO_FRONT_FLAG, "");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    topActivity.startActivity(intent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mQuitTime = System.currentTimeMillis();
        }
    }

    public static boolean toFront(Intent intent) {
        return intent.hasExtra(IntentKeys.ACTIVITY_TO_FRONT_FLAG);
    }

}
