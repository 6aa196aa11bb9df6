package ads;

/**
 * Process-wide holder of the interstitial ad factory, created lazily on first getInstance call.
 */
public class AdSourceHolder {
    private static AdSourceHolder instance;
    private final InterstitialAdProvider factory;

    private AdSourceHolder() {
        // The factory is made once with the holder, so getFactory always returns the same one.
        factory = new DefaultInterstitialProvider();
    }

    public static AdSourceHolder getInstance() {
        if (instance == null) {
            synchronized (AdSourceHolder.class) {
                // Checked again under the lock so two first callers still make only one holder.
                if (instance == null) {
                    instance = new AdSourceHolder();
                }
            }
        }
        return instance;
    }

    public InterstitialAdProvider getFactory() {
        return factory;
    }
}
