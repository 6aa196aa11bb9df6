/*
 * Holds one process-wide AdManager, made on the first getInstance call with double-checked
 * locking, which owns the single DefaultSplashProvider that getProvider returns.
 */
package ads;

public class AdManager {
    private static AdManager instance = null;
    private final SplashAdProvider provider;
    private AdManager() {
        provider = new DefaultSplashProvider();
    }

    public SplashAdProvider getProvider() {
        return provider;
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }
}
