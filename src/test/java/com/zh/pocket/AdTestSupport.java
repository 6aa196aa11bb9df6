package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.ActivityStackTracker;
import ads.AdConfig;
import ads.ApiClient;
import ads.SpUtils;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTADManager;
import com.zh.pocket.http.bean.ADError;
import com.zh.pocket.utils.ActivityFrontBackProcessor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AdServer;
import standin.StandIn;

/**
 * Runs each test as a fresh start of an app process against the stand-in ad server and the
 * stand-in network SDKs, with a visible activity whose content is an empty container.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestSupport {
    /**
     * Made when the class is first initialised, so the base url property is set before any test
     * runs.
     */
    protected static final AdServer SERVER = startServer();
    /**
     * findAd matches views whose background is a ColorDrawable of exactly this colour.
     */
    private static final int AD_COLOR = 0xff1b5e20;

    protected Application app;
    protected ActivityController<? extends Activity> controller;
    protected Activity activity;
    protected FrameLayout container;
    private int tokensBefore;
    private int requestsBefore;

    private static AdServer startServer() {
        try {
            AdServer server = new AdServer(AdTestSupport.class.getResourceAsStream("/ad_server.json"));
            // Requests go to this server through the pocket.ad.base_url property.
            System.setProperty("pocket.ad.base_url", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void freshProcess() {
        // These statics would otherwise carry state from one test into the next within the same
        // JVM.
        ReflectionHelpers.setStaticField(SpUtils.class, "mInstance", null);
        ReflectionHelpers.setStaticField(ActivityStackTracker.class, "instance", null);
        ReflectionHelpers.setStaticField(ActivityFrontBackProcessor.class, "mQuitTime", 0L);
        ReflectionHelpers.setStaticField(TTAdSdk.class, "config", null);
        ReflectionHelpers.setStaticField(KsAdSDK.class, "config", null);
        ReflectionHelpers.setField(GDTADManager.getInstance(), "appId", null);
        // startApp waits for this to become non-null again.
        AdConfig.config = null;
        List<?> interceptors = ReflectionHelpers.getField(ReflectionHelpers.getField(ApiClient.INSTANCE, "httpClient"), "interceptors");
        // Keeps only the first interceptor, so ones added during earlier tests do not pile up.
        interceptors.subList(1, interceptors.size()).clear();
        app = RuntimeEnvironment.getApplication();
        // PocketSdkTest expects this value as the device_id it sends.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The server is shared by all tests, so its lists grow; these counts mark where this test
        // begins.
        tokensBefore = SERVER.tokens().size();
        requestsBefore = SERVER.requests().size();
    }

    /** initSDK as an app calls it, then a visible activity; waits for the config of an app the server knows. */
    protected void startApp(String appId) {
        PocketSdk.initSDK(app, "test-channel", appId);
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // "nobody" gets no config, so waiting for one would time out.
        if (!appId.equals("nobody")) {
            idleUntil(() -> AdConfig.config != null);
        }
    }

    protected static void idleUntil(BooleanSupplier done) {
        // Wall-clock deadline of 10 s; the assert fails the test with "timed out" once it passes.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs what has been posted to the main looper, then sleeps 5 ms so other threads can
            // make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the server has answered the first ad/info and the answer has reached the main looper. */
    protected void adInfoHandled() {
        // Only the first ad/info is awaited; a second token is not looked for.
        idleUntil(() -> tokens().size() == 1);
        // A further 300 ms of real time for the answer to be posted and run.
        long settled = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > settled);
    }

    /** Lets ms of main-looper time pass: a stand-in splash or video plays for 5 s. */
    protected static void idleFor(long ms) {
        // Advances the looper's own clock rather than waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The requests the server saw since the test began. */
    protected List<AdServer.Request> requests(String path) {
        List<AdServer.Request> found = new ArrayList<>();
        List<AdServer.Request> all = SERVER.requests();
        // Only requests after requestsBefore, so earlier tests' traffic is ignored.
        for (AdServer.Request request : all.subList(requestsBefore, all.size())) {
            if (request.path.equals(path)) found.add(request);
        }
        return found;
    }

    /** The request tokens ad/info handed out since the test began. */
    protected List<String> tokens() {
        List<String> all = SERVER.tokens();
        // A subList view starting at this test's first token.
        return all.subList(tokensBefore, all.size());
    }

    /** Waits until the server has a report at path against the token; returns it. */
    protected AdServer.Request awaitReport(String token, String path) {
        AdServer.Request[] found = new AdServer.Request[1];
        idleUntil(() -> {
            for (AdServer.Request report : SERVER.reports(token)) {
                // When several reports match, the last one wins.
                if (report.path.equals(path)) found[0] = report;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected List<String> reportPaths(String token) {
        List<String> paths = new ArrayList<>();
        for (AdServer.Request report : SERVER.reports(token)) paths.add(report.path);
        return paths;
    }

    /**
     * After a load of "retry": the third network's failure was reported as a first one, ad/info was
     * asked again naming it, and the other network loaded. Returns the error report.
     */
    protected Map<String, String> failedOver(Events events, String loaded) {
        idleUntil(() -> events.has(loaded));
        // The second ad/info names source 3, the network that failed.
        assertEquals("3", requests("ad/info").get(1).params.get("source"));
        Map<String, String> report = awaitReport(tokens().get(0), "ad/error_report").params;
        // "false" marks the report of a first failure.
        assertEquals("false", report.get("re_request"));
        assertNull(events.error);
        return report;
    }

    /** After a load of "fail_twice": the second failure, reported as such, reached the listener. */
    protected void failedTwice(Events events, int code) {
        idleUntil(() -> events.error != null);
        assertEquals(code, events.error.getCode());
        // The second failure is reported against the second token with re_request "true".
        assertEquals("true", awaitReport(tokens().get(1), "ad/error_report").params.get("re_request"));
    }

    /**
     * For a video ad just shown: exposure and a click on it reach the listener and the server, then
     * it plays through, closes, and its completion is reported at completePath.
     */
    protected void playsThrough(Events events, String exposure, String completePath) {
        idleUntil(() -> events.has(exposure));
        // The latest token, so an earlier ad in the same test is not matched.
        String token = tokens().get(tokens().size() - 1);
        awaitReport(token, "ad/exposure");
        findAd(screen()).performClick();
        idleUntil(() -> events.has("onADClicked"));
        awaitReport(token, "ad/click");
        idleFor(StandIn.PLAY_MS);
        idleUntil(() -> events.has("onADClosed"));
        assertTrue(events.has("onVideoComplete"));
        awaitReport(token, completePath);
        // After closing, no ad view is left anywhere in the window.
        assertNull(findAd(screen()));
    }

    /** The stand-in ad view under root (the stand-ins draw it in one colour), or null. */
    protected static View findAd(View root) {
        if (root.getBackground() instanceof ColorDrawable && ((ColorDrawable) root.getBackground()).getColor() == AD_COLOR) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View ad = findAd(((ViewGroup) root).getChildAt(i));
                if (ad != null) return ad;
            }
        }
        return null;
    }

    /** The ad's own close or skip control. */
    protected static View corner(View ad) {
        // Assumes the close or skip control is the ad view's first child.
        return ((ViewGroup) ad).getChildAt(0);
    }

    /** Picks the one reason in the dislike dialog that an ad's close control opened. */
    protected static void pickDislikeReason() {
        // Clicks item 0 of the most recent alert dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    protected View screen() {
        return activity.getWindow().getDecorView();
    }

    /** Records what a listener hears: the names of the calls, and the last ADError. */
    public static class Events implements InvocationHandler {
        public final List<String> names = Collections.synchronizedList(new ArrayList<String>());
        public ADError error;

        public <T> T as(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Object methods are answered here and not recorded: equals is identity, hashCode is
            // the identity hash.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "Events";
            }
            names.add(method.getName());
            // Only a call with a single ADError argument sets error, and a later one replaces it.
            if (args != null && args.length == 1 && args[0] instanceof ADError) error = (ADError) args[0];
            return null;
        }

        public boolean has(String name) {
            return names.contains(name);
        }
    }
}
