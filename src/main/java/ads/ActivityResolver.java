package ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Turns a possibly cleared or null weak reference into an activity or null.
 */
public class ActivityResolver {

    /**
     * The activity behind the reference, or null when the reference was cleared or never set.
     */
    public static Activity resolve(WeakReference<Activity> activityRef) {
        return activityRef == null ? null : activityRef.get();
    }
}
