/*
 * Annotation type that declares no elements, only three int ad-type constants.
 */
package ads;

public @interface AdTypeConstants {
    int
            TYPE_NORMAL = 0,
            TYPE_FULLSCREEN = 1,
            TYPE_REWARD = 2;
}
