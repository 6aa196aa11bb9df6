/*
 * Tests NativeAD, which takes the ViewGroup for its ad at construction. The cases are load,
 * exposure and click reports, sizing from that group, the close control, error reports and
 * destroy. load puts each ad in the support class's container, while the sizing test makes its own
 * 200 px high FrameLayout inside that container. showsAndReports waits for onAdLoader and then
 * shows the ad. It pairs exposure and click callbacks with server reports under the newest token
 * and returns the ad view found in the given box.
 */
package com.zh.pocket.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdErrorCode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;

import org.junit.Test;

public class NativeADTest extends AdTestSupport {
    private final Events events = new Events();

    private NativeAD load(String posId) {
        startApp("app1");
        NativeAD ad = new NativeAD(activity, container, posId);
        ad.setNativeADListener(events.as(NativeADListener.class));
        ad.loadAD();
        return ad;
    }

    /** Shows the loaded ad; checks exposure and a click reach the listener and server. */
    private View showsAndReports(NativeAD ad, ViewGroup box) {
        idleUntil(() -> events.has("onAdLoader"));
        ad.show();
        idleUntil(() -> events.has("onADExposure"));
        String token = tokens().get(tokens().size() - 1);
        awaitReport(token, "ad/exposure");
        View view = findAd(box);
        view.performClick();
        idleUntil(() -> events.has("onADClicked"));
        awaitReport(token, "ad/click");
        return view;
    }

    @Test
    public void showsTheFirstNetworkSizedFromTheContainerOnceLaidOut() {
        startApp("app1");
        FrameLayout box = new FrameLayout(activity);
        // The box gets MATCH_PARENT width and a fixed 200 px height. The ad's layout params are
        // checked below against those two values.
        container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        NativeAD ad = new NativeAD(activity, box, "native_1");
        ad.setNativeADListener(events.as(NativeADListener.class));
        ad.loadAD();
        View view = showsAndReports(ad, box);
        // The ad must carry the box's actual pixel width, read after showing, not the MATCH_PARENT
        // constant (-1). Its height must be exactly the box's 200 px.
        assertEquals(box.getWidth(), view.getLayoutParams().width);
        assertEquals(200, view.getLayoutParams().height);
        corner(view).performClick();
        assertTrue(events.has("onADClosed"));
        // Closing through the corner control must take the ad out of the box, leaving no child at
        // all.
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void showsTheSecondNetworkAndItsCloseControlRemovesIt() {
        // For this position the corner click is followed by pickDislikeReason before the ad must
        // be gone from container.
        corner(showsAndReports(load("native_2"), container)).performClick();
        pickDislikeReason();
        assertNull(findAd(container));
    }

    @Test
    public void showsTheThirdNetwork() {
        showsAndReports(load("native_3"), container);
    }

    @Test
    public void aFailedNetworkIsReportedAndAnotherOneAskedFor() {
        load("retry");
        // The first failure must be reported with code "40002", and onAdLoader must still be
        // recorded afterwards.
        assertEquals("40002", failedOver(events, "onAdLoader").get("code"));
    }

    @Test
    public void aNetworkWithoutASlotForThePositionFailsOverWithoutLoading() {
        load("no_first_slot");
        // onAdLoader is still expected even though the first token's ad/error_report must carry
        // AD_ID_NULL, written as a string.
        idleUntil(() -> events.has("onAdLoader"));
        assertEquals(String.valueOf(AdErrorCode.AD_ID_NULL.getCode()),
                awaitReport(tokens().get(0), "ad/error_report").params.get("code"));
    }

    @Test
    public void aSecondFailureOrAFailedRequestReachesTheListener() {
        load("fail_twice");
        // Unlike the other ad types, this second failure is checked against the literal code 40002
        // rather than AD_ID_NULL.
        failedTwice(events, 40002);

        NativeAD nowhere = new NativeAD(activity, container, "nowhere");
        nowhere.setNativeADListener(events.as(NativeADListener.class));
        nowhere.loadAD();
        // nowhere reports into the shared Events, so the wait looks for the REQUEST_AD_FAIL code
        // to replace the earlier error.
        idleUntil(() -> events.error.getCode() == AdErrorCode.REQUEST_AD_FAIL.getCode());
    }

    @Test
    public void destroySilencesLaterCallbacks() {
        NativeAD ad = load("native_3");
        idleUntil(() -> events.has("onAdLoader"));
        ad.show();
        idleUntil(() -> events.has("onADExposure"));
        ad.destroy();
        // findAd must still find the view in container after destroy. Clicking it must record no
        // onADClicked.
        findAd(container).performClick();
        assertFalse(events.has("onADClicked"));
    }
}
