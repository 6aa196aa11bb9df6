package ads;

import android.view.ViewGroup;

/**
 * A banner that loads into a container the caller supplies.
 */
public interface BannerAdLoader {
    /**
     * The container is given on each load rather than at construction.
     */
    void loadAD(ViewGroup container);

    void destroy();
}
