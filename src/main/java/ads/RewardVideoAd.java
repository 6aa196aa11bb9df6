/*
 * Reward video ad lifecycle: load before showing, destroy to release.
 */
package ads;

public interface RewardVideoAd {

    void destroy();

    void loadAD();

    void showAD();
}
