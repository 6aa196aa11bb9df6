package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention makes this only a compile-time marker. The int constants are what gets passed
 * and compared at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdType {

    int NATIVE_EXPRESS = 1;
    int BANNER = 2;
    int FEED = 3;
}
