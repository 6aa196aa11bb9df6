/*
 * Lazily created singleton that builds one DefaultRewardVideoAdFactory in its private constructor
 * and hands it out through getFactory as a RewardVideoAdProvider, so every caller shares the same
 * factory.
 */
package ads;

public class AdFactoryHolder {
    private final RewardVideoAdProvider factory;
    private static AdFactoryHolder instance;
    private AdFactoryHolder() {
        this.factory = new DefaultRewardVideoAdFactory();
    }
    public static AdFactoryHolder getInstance(){
        if (instance == null) {
            synchronized (AdFactoryHolder.class) {
                if (instance == null) {
                    instance = new AdFactoryHolder();
                }
            }
        }
        return instance;
    }

    public RewardVideoAdProvider getFactory() {
        return factory;
    }
}
