package ads;

/**
 * Process-wide holder of the banner ad factory, created lazily on first getInstance call.
 */
public class AdProviderHolder {
    private static AdProviderHolder instance;
    private final BannerAdFactory factory;

    private AdProviderHolder() {
        // The factory is made once with the holder, so getProvider always returns the same one.
        factory = new BannerAdFactoryImpl();
    }

    public static AdProviderHolder getInstance() {
        if (instance == null) {
            synchronized (AdProviderHolder.class) {
                // Checked again under the lock so two first callers still make only one holder.
                if (instance == null) {
                    instance = new AdProviderHolder();
                }
            }
        }
        return instance;
    }

    public BannerAdFactory getProvider() {
        return factory;
    }
}
