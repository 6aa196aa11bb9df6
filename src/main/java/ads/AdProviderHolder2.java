/*
 * Lazily creates a single holder on the first getInstance call, using a double-checked lock on the
 * class. The holder builds one DefaultRewardVideoAdFactoryV2 in its constructor and returns that
 * same factory from every getProvider call.
 */
package ads;

/**
 * 持有广告工厂的单例
 */
public class AdProviderHolder2 {
  private static AdProviderHolder2 instance;
  private final RewardVideoAdFactory provider;

  private AdProviderHolder2() {
    provider = new DefaultRewardVideoAdFactoryV2();
  }

  public static AdProviderHolder2 getInstance() {
    if (instance == null) {
      synchronized (AdProviderHolder2.class) {
        if (instance == null) {
          instance = new AdProviderHolder2();
        }
      }
    }
    return instance;
  }

  public RewardVideoAdFactory getProvider() {
    return provider;
  }
}
