/*
 * Loads an ad synchronously and may throw IOException; LoaderFactory builds a loader from an
 * AdRequest.
 */
package ads;

import java.io.IOException;

public interface AdLoader<T> {
    void setListener(AdLoadCallback<T> listener);

    AdResponse<T> load() throws IOException;


    interface LoaderFactory {
        AdLoader<?> create(AdRequest request);
    }
}
