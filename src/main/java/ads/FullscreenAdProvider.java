package ads;

/**
 * Process-wide holder of the fullscreen video ad factory, created lazily on first getInstance call.
 */
public class FullscreenAdProvider {
    /**
     * The factory is made once with the provider, so getProvider always returns the same one.
     */
    private static FullscreenAdProvider instance;
    private final FullscreenAdFactory factory;

    private FullscreenAdProvider() {
        factory = new DefaultFullscreenAdFactory();
    }

    public static FullscreenAdProvider getInstance() {
        if (instance == null) {
            synchronized (FullscreenAdProvider.class) {
                // Checked again under the lock so two first callers still make only one provider.
                if (instance == null) {
                    instance = new FullscreenAdProvider();
                }
            }
        }
        return instance;
    }

    public FullscreenAdFactory getProvider() {
        return factory;
    }
}
