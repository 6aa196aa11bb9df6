/*
 * Builds the native ad controller for a network number, container, position id and listener.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.nativ.NativeADListener;

public interface NativeAdFactory {


    AdController createNativeAd(int adType, Activity activity, ViewGroup container, String posId, NativeADListener listener);

}
