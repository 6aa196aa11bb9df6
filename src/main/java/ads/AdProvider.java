/*
 * Lazily created, process-wide holder for one native ad factory, built with double-checked
 * locking.
 */
package ads;

public class AdProvider {

    public static AdProvider instance;
    /**
     * Each provider owns one DefaultNativeAdFactory, and getFactory returns that same object every
     * time.
     */
    private final NativeAdFactory factory = new DefaultNativeAdFactory();
    private AdProvider() {
    }

    public static AdProvider getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer one from each creating a provider.
        if (instance == null) {
            synchronized (AdProvider.class) {
                if (instance == null) {
                    instance = new AdProvider();
                }
            }
        }
        return instance;
    }

    public NativeAdFactory getFactory() {
        return factory;
    }
}
