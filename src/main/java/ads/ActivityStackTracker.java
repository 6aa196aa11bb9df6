/*
 * Tracks the app's live activities and whether any is started, using callbacks that
 * registerLifecycle installs on the Application; nothing is recorded before that call. Created
 * activities are appended as weak references, so the last entry is the top, and destroyed ones are
 * removed. A started-activity counter flips a foreground flag, and each flip is passed to the
 * registered ForegroundListener objects in the order they were added. One lazily created instance
 * is shared by all callers.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStackTracker {
    private static ActivityStackTracker instance;
    private final List<WeakReference<Activity>> activityRefs;
    private final List<ForegroundListener> listeners;
    private int startedCount;
    /**
     * Starts true, so the first activity start after launch sends no notification; the first drop
     * to zero started activities is the first change reported.
     */
    private boolean foreground;

    private ActivityStackTracker() {
        activityRefs = new ArrayList<>();
        listeners = new ArrayList<>();
        startedCount = 0;
        foreground = true;
    }

    public static ActivityStackTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStackTracker.class) {
                if (instance == null) {
                    instance = new ActivityStackTracker();
                }
            }
        }
        return instance;
    }

    private void notifyListeners(boolean isForeground) {
        for (final ForegroundListener listener : listeners) {
            listener.onForegroundChanged(isForeground);
        }
    }

    public Activity getTopActivity(boolean autoClean) {
        if (activityRefs.isEmpty()) {
            return null;
        }
        WeakReference<Activity> weakReference = activityRefs.get(activityRefs.size() - 1);
        Activity activity = weakReference.get();
        // && binds tighter than ||, so isDestroyed is only consulted on API 17 and up, where it
        // exists; a finishing or destroyed top is dropped and the search repeats on the new last
        // entry, giving null once the list is empty.
        if (autoClean && (activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            activityRefs.remove(weakReference);
            return getTopActivity(true);
        } else {
            return activity;
        }
    }

    public void addListener(final ForegroundListener listener) {
        // Duplicates are judged by equals, so adding the same listener twice registers it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityRefs.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (final WeakReference<Activity> ref : activityRefs) {
                    if (ref != null && ref.get() == activity) {
                        activityRefs.remove(ref);
                        // Leaving the loop right after the removal stops the for-each iterator
                        // from advancing over a modified list, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // Foreground is reported only when coming back from the background state.
                if (!foreground && startedCount > 0) {
                    foreground = true;
                    notifyListeners(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // Using <= rather than == means a count that has gone below zero also ends the
                // foreground state.
                if (startedCount <= 0 && foreground) {
                    foreground = false;
                    notifyListeners(false);
                }
            }
        });
    }

    public void removeListener(final ForegroundListener listener) {
        listeners.remove(listener);
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean isForegrounded);
    }
}
