package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The ad networks, by the source number that the ad server and the config give them. SOURCE
 * retention makes this only a compile-time marker. The int constants are what gets passed and
 * compared at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdType {

    int GDT = 1;
    int TOUTIAO = 2;
    int KUAISHOU = 3;
}
