/*
 * Tests SplashAD, which takes its listener at construction and starts with show(container) rather
 * than a separate load call. The cases are exposure, click and dismissal with matching server
 * reports, and the parameters sent with ad/info. They also cover error reports, the errors its
 * argument checks give, a KsSplashAd destroyed right after show, and silence after destroy. show
 * starts the app "app1" and builds the splash with the recording listener.
 */
package com.zh.pocket.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdErrorCode;
import ads.KsSplashAd;

import android.view.View;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.http.bean.ADInfoBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;


public class SplashADTest extends AdTestSupport {
    private final Events events = new Events();

    private SplashAD show(String posId) {
        startApp("app1");
        SplashAD splash = new SplashAD(activity, posId, events.as(SplashADListener.class));
        splash.show(container);
        return splash;
    }

    /** Shows the position's splash; checks its exposure and a click reach the listener and the server. */
    private void showsAndReports(String posId) {
        show(posId);
        idleUntil(() -> events.has("onADExposure"));
        String token = tokens().get(tokens().size() - 1);
        awaitReport(token, "ad/exposure");
        findAd(container).performClick();
        idleUntil(() -> events.has("onADClicked"));
        awaitReport(token, "ad/click");
        // onADDismissed is expected only after 6000 ms of idling following the click, so the
        // splash must end within that time.
        idleFor(6000);
        assertTrue(events.has("onADDismissed"));
    }

    @Test
    public void showsTheNetworkTheServerNamesAndReportsIt() {
        showsAndReports("splash_1");
        Map<String, String> info = requests("ad/info").get(0).params;
        assertEquals("splash_1", info.get("adsense_id"));
        assertEquals("test-channel", info.get("channel"));
        // The first ad/info request must send the position id as adsense_id, "test-channel" as
        // channel and "-1" as source.
        assertEquals("-1", info.get("source"));
        assertTrue(events.has("onADTick"));
    }

    @Test
    public void showsOnTheSecondNetwork() {
        showsAndReports("splash_2");
    }

    @Test
    public void showsOnTheThirdNetwork() {
        showsAndReports("splash_3");
    }

    @Test
    public void aFailedNetworkIsReportedAndAnotherOneAskedFor() {
        show("retry");
        Map<String, String> report = failedOver(events, "onADExposure");
        assertEquals("40002", report.get("code"));
        // The failure report must carry both code "40002" and the message "empty slot id".
        assertEquals("empty slot id", report.get("message"));
    }

    @Test
    public void aSecondFailureReachesTheListener() {
        show("fail_twice");
        failedTwice(events, AdErrorCode.AD_ID_NULL.getCode());
        // Exactly two ad/info requests must have gone out by the time the second failure is
        // recorded.
        assertEquals(2, requests("ad/info").size());
    }

    @Test
    public void theMistakesItChecksAnswerAsWritten() {
        show("");
        idleUntil(() -> events.has("onFailed"));
        assertEquals(AdErrorCode.AD_ID_NULL.getCode(), events.error.getCode());
        // medium/config must have been requested exactly twice by the time AD_ID_NULL is recorded.
        assertEquals(2, requests("medium/config").size());

        new SplashAD(activity, "nowhere", events.as(SplashADListener.class)).show(container);
        // Reports into the shared Events, so the wait is for the code to become REQUEST_AD_FAIL
        // instead of the earlier AD_ID_NULL.
        idleUntil(() -> events.error.getCode() == AdErrorCode.REQUEST_AD_FAIL.getCode());

        events.error = null;
        // An empty ADInfoBean passed directly to onAdInfoLoaded must give REQUEST_AD_FAIL before
        // the call returns.
        new SplashAD(activity, "splash_1", events.as(SplashADListener.class)).onAdInfoLoaded(new ADInfoBean());
        assertEquals(AdErrorCode.REQUEST_AD_FAIL.getCode(), events.error.getCode());

        int asked = requests("ad/info").size();
        // A null container must be logged under the tag LE_SDK. The ad/info count taken just
        // before must not grow even after 100 ms of idling.
        new SplashAD(activity, "splash_1", events.as(SplashADListener.class)).show(null);
        assertTrue(ShadowLog.getLogsForTag("LE_SDK").stream().anyMatch(log -> log.msg.equals("ViewGroup容器不能为空")));
        idleFor(100);
        assertEquals(asked, requests("ad/info").size());
    }

    @Test
    public void theThirdNetworksSplashDestroyedWhileLoadingShowsNothing() {
        startApp("app1");
        // Builds KsSplashAd directly, without SplashAD, and destroys it right after show. After
        // 100 ms the container must hold no ad.
        KsSplashAd splash = new KsSplashAd(activity, "splash_3", events.as(SplashADListener.class));
        splash.show(container);
        splash.destroy();
        idleFor(100);
        assertNull(findAd(container));
    }

    @Test
    public void destroySilencesLaterCallbacks() {
        SplashAD splash = show("splash_1");
        idleUntil(() -> events.has("onADExposure"));
        // The view is fetched before destroy so it can still be clicked afterwards.
        View ad = findAd(container);
        splash.destroy();
        ad.performClick();
        idleFor(6000);
        assertFalse(events.has("onADClicked"));
        assertFalse(events.has("onADDismissed"));
    }
}
