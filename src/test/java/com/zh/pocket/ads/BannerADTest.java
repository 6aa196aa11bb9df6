/*
 * Tests BannerAD loading into the test activity's container, with listener calls recorded through
 * an Events proxy. Each test starts app1 and loads a position whose name picks the server's answer
 * for it. They cover exposure and click reports, closing by the corner control or a dislike
 * reason, and failover after a first failure. They also cover a second failure, a bad position, a
 * null container and destroy.
 */
package com.zh.pocket.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdErrorCode;

import android.view.View;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;


public class BannerADTest extends AdTestSupport {
    /**
     * JUnit makes a new instance for each test, so the recorded names start empty.
     */
    private final Events events = new Events();

    private BannerAD load(String posId) {
        startApp("app1");
        BannerAD banner = new BannerAD(activity, posId);
        banner.setBannerADListener(events.as(BannerADListener.class));
        banner.loadAD(container);
        return banner;
    }

    /** Loads the position's banner; checks exposure and a click reach the listener and server; returns the ad. */
    private View loadsAndReports(String posId) {
        load(posId);
        idleUntil(() -> events.has("onADExposure"));
        // The latest token belongs to the ad now shown, after any retry.
        String token = tokens().get(tokens().size() - 1);
        awaitReport(token, "ad/exposure");
        View ad = findAd(container);
        ad.performClick();
        idleUntil(() -> events.has("onADClicked"));
        awaitReport(token, "ad/click");
        return ad;
    }

    /**
     * Closing must both notify the listener and remove the ad view.
     */
    private void closed() {
        assertTrue(events.has("onADClosed"));
        assertNull(findAd(container));
    }

    @Test
    public void loadsTheFirstNetworkIntoTheContainerAndReportsIt() {
        corner(loadsAndReports("banner_1")).performClick();
        closed();
    }

    @Test
    public void loadsTheSecondNetworkWhichClosesOnADislikeReasonOnly() {
        View ad = loadsAndReports("banner_2");
        assertTrue(events.has("onSuccess"));
        corner(ad).performClick();
        // For this network the corner opens a dislike dialog; cancelling it must leave the ad
        // shown.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // Lets main-looper time pass so a delayed close would show up before the check.
        idleFor(100);
        assertFalse(events.has("onADClosed"));
        assertNotNull(findAd(container));
        corner(ad).performClick();
        pickDislikeReason();
        closed();
    }

    @Test
    public void aFailedNetworkIsReportedAndAnotherOneAskedFor() {
        load("retry");
        // The first failure's report carries the AD_ID_NULL code as text.
        assertEquals(String.valueOf(AdErrorCode.AD_ID_NULL.getCode()), failedOver(events, "onSuccess").get("code"));
    }

    @Test
    public void aSecondFailureReachesTheListener() {
        load("fail_twice");
        failedTwice(events, AdErrorCode.AD_ID_NULL.getCode());
    }

    @Test
    public void theMistakesItChecksAnswerAsWritten() {
        load("nowhere");
        idleUntil(() -> events.has("onFailed"));
        // A position with no ad fails ad/info itself, which reaches the listener as
        // REQUEST_AD_FAIL.
        assertEquals(AdErrorCode.REQUEST_AD_FAIL.getCode(), events.error.getCode());

        int asked = requests("ad/info").size();
        // A null container is refused with a log line before any request; the ad/info count stays
        // the same after idle time.
        new BannerAD(activity, "banner_1").loadAD(null);
        assertTrue(ShadowLog.getLogsForTag("LE_SDK").stream().anyMatch(log -> log.msg.equals("container容器不能为空")));
        idleFor(100);
        assertEquals(asked, requests("ad/info").size());
    }

    @Test
    public void theFirstNetworksCloseAfterDestroyReachesNobody() {
        BannerAD banner = load("banner_1");
        idleUntil(() -> events.has("onADExposure"));
        // The close control is taken before destroy so it can still be clicked afterwards.
        View close = corner(findAd(container));
        banner.destroy();
        close.performClick();
        assertFalse(events.has("onADClosed"));
    }

    @Test
    public void destroySilencesLaterCallbacks() {
        BannerAD banner = load("banner_2");
        idleUntil(() -> events.has("onADExposure"));
        View ad = findAd(container);
        banner.destroy();
        // A click after destroy must not reach the listener.
        ad.performClick();
        assertFalse(events.has("onADClicked"));
    }
}
