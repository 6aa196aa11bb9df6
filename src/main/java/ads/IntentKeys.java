/*
 * Holds one shared string key for an activity-to-front flag.
 */
package ads;

public class IntentKeys {

    public static final String ACTIVITY_TO_FRONT_FLAG = "flag_activity_to_front";
}
