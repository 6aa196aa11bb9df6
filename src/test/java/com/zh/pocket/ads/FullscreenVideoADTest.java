/*
 * Drives FullscreenVideoAD for the app started as "app1" and records every listener callback in
 * one Events instance, which the support helpers read. Every test goes through load, which
 * attaches the recording listener and then calls loadAD. Tests then wait on recorded callback
 * names before they show or destroy the ad. The cases are: play-through with its completion report
 * on three position ids, a reported failure still ending in onADLoaded, two failures, a
 * REQUEST_AD_FAIL error, and silence after destroy.
 */
package com.zh.pocket.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ads.AdErrorCode;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

import org.junit.Test;

public class FullscreenVideoADTest extends AdTestSupport {
    /**
     * Holds the recorded callback names and the last error. JUnit creates a new test object for
     * each test method, so no records carry over between tests.
     */
    private final Events events = new Events();

    private FullscreenVideoAD load(String posId) {
        startApp("app1");
        FullscreenVideoAD ad = new FullscreenVideoAD(activity, posId);
        ad.setFullscreenVideoADListener(events.as(FullscreenVideoADListener.class));
        ad.loadAD();
        return ad;
    }

    private void playsAndReports(String posId) {
        FullscreenVideoAD ad = load(posId);
        idleUntil(() -> events.has("onADLoaded"));
        ad.showAD(activity);
        playsThrough(events, "onADExposure", "ad/full_screen_video_play_complete");
    }

    @Test
    public void playsTheFirstNetworkThroughAndReportsIt() {
        playsAndReports("full_1");
    }

    @Test
    public void playsTheSecondNetwork() {
        playsAndReports("full_2");
    }

    @Test
    public void playsTheThirdNetwork() {
        playsAndReports("full_3");
    }

    @Test
    public void aFailedNetworkIsReportedAndAnotherOneAskedFor() {
        load("retry");
        // The report returned by failedOver must carry code "40002", and onADLoaded is the
        // callback it is told to wait for after the failure.
        assertEquals("40002", failedOver(events, "onADLoaded").get("code"));
    }

    @Test
    public void aSecondFailureOrAFailedRequestReachesTheListener() {
        load("fail_twice");
        failedTwice(events, AdErrorCode.AD_ID_NULL.getCode());

        // This second ad reports into the same Events, which already holds an AD_ID_NULL error.
        // For that reason the wait checks for the REQUEST_AD_FAIL code instead of just any error.
        FullscreenVideoAD nowhere = new FullscreenVideoAD(activity, "nowhere");
        nowhere.setFullscreenVideoADListener(events.as(FullscreenVideoADListener.class));
        nowhere.loadAD();
        idleUntil(() -> events.error.getCode() == AdErrorCode.REQUEST_AD_FAIL.getCode());
    }

    @Test
    public void adInfoArrivingAfterDestroyLoadsNothing() {
        // destroy runs straight after loadAD and before adInfoHandled, so the position info only
        // arrives once the ad is already destroyed.
        load("full_1").destroy();
        adInfoHandled();
        assertFalse(events.has("onADLoaded"));
    }

    @Test
    public void destroySilencesLaterCallbacks() {
        FullscreenVideoAD ad = load("full_2");
        idleUntil(() -> events.has("onADLoaded"));
        ad.showAD(activity);
        idleUntil(() -> events.has("onADExposure"));
        ad.destroy();
        // Waits a fixed 6000 ms after destroy so that a late onADClosed would have time to be
        // recorded. Without this wait the assertion would pass trivially.
        idleFor(6000);
        assertFalse(events.has("onADClosed"));
    }
}
