/*
 * Exercises InterstitialAD for the app "app1": load, show, exposure and click reports, closing,
 * error reports and destroy. Every test builds its ad through load, which attaches the recording
 * listener before loadAD. Most tests then wait for the recorded name onAdLoader before calling
 * show. loadsShowsAndReports pairs each listener callback with the matching server report under
 * the newest token. It returns the clicked ad view so a test can click that view's corner next.
 */
package com.zh.pocket.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdErrorCode;

import android.view.View;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;

import org.junit.Test;

public class InterstitialADTest extends AdTestSupport {
    private final Events events = new Events();

    private InterstitialAD load(String posId) {
        startApp("app1");
        InterstitialAD ad = new InterstitialAD(activity, posId);
        ad.setInterstitialADListener(events.as(InterstitialADListener.class));
        ad.loadAD();
        return ad;
    }

    /** Loads and shows the position's ad; checks exposure and a click reach the listener and server. */
    private View loadsShowsAndReports(InterstitialAD ad) {
        idleUntil(() -> events.has("onAdLoader"));
        ad.show();
        idleUntil(() -> events.has("onADExposure"));
        // Takes the last entry of tokens(), so both awaitReport calls look for their reports under
        // the newest token rather than the first one.
        String token = tokens().get(tokens().size() - 1);
        awaitReport(token, "ad/exposure");
        // The ad is looked up in screen() rather than in a container, because the test never gives
        // the ad a container.
        View view = findAd(screen());
        view.performClick();
        idleUntil(() -> events.has("onADClicked"));
        awaitReport(token, "ad/click");
        return view;
    }

    @Test
    public void loadsShowsAndClosesTheFirstNetwork() {
        InterstitialAD ad = load("inter_1");
        loadsShowsAndReports(ad);
        assertTrue(events.has("onSuccess"));
        // The assertions follow close with no idle wait. So onADClosed must already be recorded,
        // and the ad gone from screen(), by the time close returns.
        ad.close();
        assertTrue(events.has("onADClosed"));
        assertNull(findAd(screen()));
    }

    @Test
    public void loadsTheSecondNetworkAndItsCloseControlClosesIt() {
        // Clicks the corner of the view returned after the click check. onADClosed must already be
        // recorded, with no wait between the click and the assertion.
        corner(loadsShowsAndReports(load("inter_2"))).performClick();
        assertTrue(events.has("onSuccess"));
        assertTrue(events.has("onADClosed"));
    }

    @Test
    public void loadsTheThirdNetworkAndItsCloseControlClosesIt() {
        corner(loadsShowsAndReports(load("inter_3"))).performClick();
        assertTrue(events.has("onADClosed"));
    }

    @Test
    public void aFailedNetworkIsReportedAndAnotherOneAskedFor() {
        load("retry");
        // The failure must be reported with code "40002", while loading still goes on to record
        // onAdLoader.
        assertEquals("40002", failedOver(events, "onAdLoader").get("code"));
    }

    @Test
    public void aSecondFailureReachesTheListener() {
        load("fail_twice");
        failedTwice(events, AdErrorCode.AD_ID_NULL.getCode());
    }

    @Test
    public void anUnknownOrUnservedPositionFails() {
        load("app2_only");
        idleUntil(() -> events.has("onFailed"));
        // The same AD_ID_NULL code must reach both the listener and the first token's
        // ad/error_report. The report's params hold it as a string, hence String.valueOf.
        assertEquals(AdErrorCode.AD_ID_NULL.getCode(), events.error.getCode());
        assertEquals(String.valueOf(AdErrorCode.AD_ID_NULL.getCode()),
                awaitReport(tokens().get(0), "ad/error_report").params.get("code"));

        // Shares the Events that already holds AD_ID_NULL, so the wait passes only once the
        // recorded code changes to REQUEST_AD_FAIL.
        InterstitialAD nowhere = new InterstitialAD(activity, "nowhere");
        nowhere.setInterstitialADListener(events.as(InterstitialADListener.class));
        nowhere.loadAD();
        idleUntil(() -> events.error.getCode() == AdErrorCode.REQUEST_AD_FAIL.getCode());
    }

    @Test
    public void destroySilencesLaterCallbacks() {
        InterstitialAD ad = load("inter_3");
        idleUntil(() -> events.has("onAdLoader"));
        ad.show();
        idleUntil(() -> events.has("onADExposure"));
        ad.destroy();
        // findAd must still return the view after destroy, or performClick would throw. The click
        // must then leave no onADClicked behind.
        findAd(screen()).performClick();
        assertFalse(events.has("onADClicked"));
    }
}
