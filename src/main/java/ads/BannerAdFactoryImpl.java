package ads;

import android.app.Activity;

import com.zh.pocket.ads.banner.BannerADListener;

public class BannerAdFactoryImpl implements BannerAdFactory {
    @Override
    public BannerAdLoader createBannerAd(int adType, Activity activity, String posId, BannerADListener listener) {
        // Only TOUTIAO gets the Toutiao banner. Every other value, including unknown ones, gets the
        // GDT banner.
        if (adType == AdType.TOUTIAO) {
            return new ToutiaoBannerAd(activity, posId, listener);
        }
        return new GdtBannerAd(activity, posId, listener);
    }
}
