/*
 * Tests RewardVideoAD2, which reports through the same RewardVideoADListener type as
 * RewardVideoAD. The cases are a full play with show, reward and completion report, a failure
 * followed by a second load, errors reaching the listener, ad info passed in directly, and
 * destroy. Every test builds its ad through load, which attaches the recording listener and calls
 * loadAD for app "app1".
 */
package com.zh.pocket.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdErrorCode;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.ads.reward_video_2.RewardVideoAD2;
import com.zh.pocket.http.bean.ADInfoBean;

import org.junit.Test;

import java.util.Collections;

public class RewardVideoAD2Test extends AdTestSupport {
    private final Events events = new Events();

    private RewardVideoAD2 load(String posId) {
        startApp("app1");
        RewardVideoAD2 ad = new RewardVideoAD2(activity, posId);
        ad.setRewardVideoADListener(events.as(RewardVideoADListener.class));
        ad.loadAD();
        return ad;
    }

    @Test
    public void playsTheFirstNetworksExpressVideoThroughRewardsAndReportsIt() {
        RewardVideoAD2 ad = load("reward_1");
        idleUntil(() -> events.has("onADLoaded"));
        ad.showAD();
        playsThrough(events, "onADExpose", "ad/reward_video_play_complete");
        // Besides the onADExpose that playsThrough waits for, this video must also record onADShow
        // and onReward.
        assertTrue(events.has("onADShow"));
        assertTrue(events.has("onReward"));
    }

    @Test
    public void eachLoadMayFailOverToAnotherNetworkOnce() {
        RewardVideoAD2 ad = load("retry");
        failedOver(events, "onADLoaded");

        // Loads again on the same ad. events.names keeps every callback, including repeats, so the
        // wait is for a second onADLoaded rather than any one.
        ad.loadAD();
        idleUntil(() -> Collections.frequency(events.names, "onADLoaded") == 2);
        // The report under the third token must carry re_request "false", and no error may reach
        // the listener across both loads.
        assertEquals("false", awaitReport(tokens().get(2), "ad/error_report").params.get("re_request"));
        assertNull(events.error);
    }

    @Test
    public void aSecondFailureOrAFailedRequestReachesTheListener() {
        load("fail_twice");
        failedTwice(events, AdErrorCode.AD_ID_NULL.getCode());

        RewardVideoAD2 nowhere = new RewardVideoAD2(activity, "nowhere");
        nowhere.setRewardVideoADListener(events.as(RewardVideoADListener.class));
        nowhere.loadAD();
        idleUntil(() -> events.error.getCode() == AdErrorCode.REQUEST_AD_FAIL.getCode());

        // Clears the recorded error so the next assertion sees only what onAdInfoLoaded reports.
        events.error = null;
        // An empty ADInfoBean passed straight to onAdInfoLoaded must report REQUEST_AD_FAIL before
        // the call returns, since the assertion follows with no wait.
        nowhere.onAdInfoLoaded(new ADInfoBean());
        assertEquals(AdErrorCode.REQUEST_AD_FAIL.getCode(), events.error.getCode());
    }

    @Test
    public void adInfoArrivingAfterDestroyLoadsNothing() {
        // destroy runs before adInfoHandled, so the position info arrives for an ad that is
        // already destroyed.
        load("reward_1").destroy();
        adInfoHandled();
        assertFalse(events.has("onADLoaded"));
    }

    @Test
    public void destroySilencesLaterCallbacks() {
        RewardVideoAD2 ad = load("reward_1");
        idleUntil(() -> events.has("onADLoaded"));
        ad.showAD();
        idleUntil(() -> events.has("onADExpose"));
        ad.destroy();
        // The 6000 ms idle gives a late onADClosed time to be recorded. Without it the assertion
        // would pass trivially.
        idleFor(6000);
        assertFalse(events.has("onADClosed"));
    }
}
