/*
 * Lifecycle of an interstitial ad: load, show, close and destroy.
 */
package ads;

public interface InterstitialAd {
    void loadAD();

    void show();

    void close();

    void destroy();
}
