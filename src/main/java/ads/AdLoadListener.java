package ads;

/**
 * Told whether BaseAd.loadConfig fetched and applied the ad config.
 */
public interface AdLoadListener {
    void onSuccess();

    /**
     * Takes no argument, so no failure detail reaches the listener.
     */
    void onFailed();
}
