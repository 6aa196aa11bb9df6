package com.zh.pocket.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdErrorCode;

import android.view.View;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;


public class BannerADTest extends AdTestSupport {
    private final Events events = new Events();

    private BannerAD load(String posId) {
        startApp("app1");
        BannerAD banner = new BannerAD(activity, posId);
        banner.setBannerADListener(events.as(BannerADListener.class));
        banner.loadAD(container);
        return banner;
    }

    /** Loads the position's banner; checks exposure, a click and its close reach the listener and server. */
    private void loadsAndReports(String posId) {
        load(posId);
        idleUntil(() -> events.has("onADExposure"));
        String token = tokens().get(tokens().size() - 1);
        awaitReport(token, "ad/exposure");
        View ad = findAd(container);
        ad.performClick();
        idleUntil(() -> events.has("onADClicked"));
        awaitReport(token, "ad/click");
        corner(ad).performClick();
        assertTrue(events.has("onADClosed"));
        assertNull(findAd(container));
    }

    @Test
    public void loadsTheFirstNetworkIntoTheContainerAndReportsIt() {
        loadsAndReports("banner_1");
    }

    @Test
    public void loadsTheSecondNetwork() {
        loadsAndReports("banner_2");
        assertTrue(events.has("onSuccess"));
    }

    @Test
    public void aFailedNetworkIsReportedAndAnotherOneAskedFor() {
        load("retry");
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
        assertEquals(AdErrorCode.REQUEST_AD_FAIL.getCode(), events.error.getCode());

        int asked = requests("ad/info").size();
        new BannerAD(activity, "banner_1").loadAD(null);
        assertTrue(ShadowLog.getLogsForTag("LE_SDK").stream().anyMatch(log -> log.msg.equals("container容器不能为空")));
        idleFor(100);
        assertEquals(asked, requests("ad/info").size());
    }

    @Test
    public void destroySilencesLaterCallbacks() {
        BannerAD banner = load("banner_2");
        idleUntil(() -> events.has("onADExposure"));
        View ad = findAd(container);
        banner.destroy();
        ad.performClick();
        assertFalse(events.has("onADClicked"));
    }
}
