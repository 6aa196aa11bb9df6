/*
 * Tests RewardVideoAD for app "app1": play-through with reward and completion report on three
 * position ids, a failure followed by a second load, errors reaching the listener, and silence
 * after destroy. Every test gets its ad from load, which attaches the recording listener before
 * loadAD. playsRewardsAndReports waits for onADLoaded, calls showAD, and hands the exposure name
 * and report path to playsThrough before checking onReward.
 */
package com.zh.pocket.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdErrorCode;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;

import org.junit.Test;

import java.util.Collections;

public class RewardVideoADTest extends AdTestSupport {
    private final Events events = new Events();

    private RewardVideoAD load(String posId) {
        startApp("app1");
        RewardVideoAD ad = new RewardVideoAD(activity, posId);
        ad.setRewardVideoADListener(events.as(RewardVideoADListener.class));
        ad.loadAD();
        return ad;
    }

    private void playsRewardsAndReports(String posId) {
        RewardVideoAD ad = load(posId);
        idleUntil(() -> events.has("onADLoaded"));
        ad.showAD();
        playsThrough(events, "onADExpose", "ad/reward_video_play_complete");
        assertTrue(events.has("onReward"));
    }

    @Test
    public void playsTheFirstNetworkThroughRewardsAndReportsIt() {
        playsRewardsAndReports("reward_1");
        // Only the first position's test also requires onVideoCached.
        assertTrue(events.has("onVideoCached"));
    }

    @Test
    public void playsTheSecondNetwork() {
        playsRewardsAndReports("reward_2");
    }

    @Test
    public void playsTheThirdNetwork() {
        playsRewardsAndReports("reward_3");
    }

    @Test
    public void eachLoadMayFailOverToAnotherNetworkOnce() {
        RewardVideoAD ad = load("retry");
        failedOver(events, "onADLoaded");

        ad.loadAD();
        // The names list keeps repeats, so two onADLoaded entries mean both loads succeeded.
        idleUntil(() -> Collections.frequency(events.names, "onADLoaded") == 2);
        // The third token's ad/error_report must carry re_request "false", and the listener must
        // hold no error.
        assertEquals("false", awaitReport(tokens().get(2), "ad/error_report").params.get("re_request"));
        assertNull(events.error);
    }

    @Test
    public void aSecondFailureOrAFailedRequestReachesTheListener() {
        load("fail_twice");
        failedTwice(events, AdErrorCode.AD_ID_NULL.getCode());

        RewardVideoAD nowhere = new RewardVideoAD(activity, "nowhere");
        nowhere.setRewardVideoADListener(events.as(RewardVideoADListener.class));
        // showAD is called before any load. The test then expects only REQUEST_AD_FAIL from the
        // load, so that early call must not throw.
        nowhere.showAD();
        nowhere.loadAD();
        idleUntil(() -> events.error.getCode() == AdErrorCode.REQUEST_AD_FAIL.getCode());
    }

    @Test
    public void destroySilencesLaterCallbacks() {
        RewardVideoAD ad = load("reward_2");
        idleUntil(() -> events.has("onADLoaded"));
        ad.showAD();
        idleUntil(() -> events.has("onADExpose"));
        ad.destroy();
        // Waits 6000 ms so a late onADClosed would be recorded. Without the wait the assertion
        // would prove nothing.
        idleFor(6000);
        assertFalse(events.has("onADClosed"));
    }
}
