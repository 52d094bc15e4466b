/*
 * Runs AdWorker against TestBackend under Robolectric. Each test puts an ad position's config
 * items on the backend, loads a worker, and checks the exact order of IAdListener callbacks, which
 * a dynamic proxy records by method name. The tests set the system properties whale.advance.fail
 * and whale.advance.skip to change the ad outcome, and tearDown clears them; the last test calls
 * AdvancedBannerRender directly, without the backend.
 */
package com.obraren.sceneadsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import backend.BackendServer;

import com.google.gson.JsonParser;
import com.obraren.sceneadsdk.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.view.RoundImageView;
import com.quavafen.TestBackend;
import com.quavafen.base.net.NetDataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 23: an AdWorker load runs the YiXuan loader of each config item on the Advance stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private Activity activity;
    /**
     * Copy-on-write, so the test thread can read and clear the list while a callback on another
     * thread adds to it.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Every IAdListener call is recorded by its method name, in call order, and the proxy returns
     * null.
     */
    private final IAdListener listener = (IAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{IAdListener.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                return null;
            });

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(app);
        // Clears the static request queue left by an earlier test, so init starts without it.
        ReflectionHelpers.setStaticField(SceneAdSdk.class, "sRequestQueue", null);
        SceneAdSdk.init(app, SceneAdParams.builder()
                .requestHeaderHandler(() -> NetDataUtil.getObrarenPheadJson(app)).build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("whale.advance.fail");
        System.clearProperty("whale.advance.skip");
        backend.stop();
    }

    private AdWorker load(String position, String items, AdWorkerParams params) throws Exception {
        // The items are lenient JSON, with unquoted keys and single-quoted strings such as
        // [{adType:1,adId:'b1',sdkTag:'bayes'}], which JsonParser accepts.
        backend.adPositions.put(position, JsonParser.parseString("{\"adConfig\":" + items + "}").getAsJsonObject());
        AdWorker worker = new AdWorker(activity, position, params, listener);
        worker.load();
        // The result of waitFor is ignored here, so a timeout only shows up in the caller's
        // assertions.
        TestBackend.waitFor(() -> !calls.isEmpty());
        return worker;
    }

    @Test
    public void bannerShowsInContainerAndTapIsAClick() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = load("755", "[{adType:1,adId:'b1',sdkTag:'bayes'}]", params);
        // The request's phead object has at least one member, which shows that the header handler
        // from setUp reached the request.
        assertTrue(backend.adRequests.get(0).getAsJsonObject("phead").size() > 0);

        worker.show();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals("[onAdLoaded, onAdShowed, onAdClicked]", calls.toString());
    }

    @Test
    public void rewardVideoSkipsANonBayesItemAndPlaysThroughItsReward() throws Exception {
        // Of the two reward items, the csj one is passed over and the bayes one loads, so a single
        // onAdLoaded comes before show.
        AdWorker worker = load("755", "[{adType:5,adId:'r0',sdkTag:'csj'},{adType:5,adId:'r1',sdkTag:'bayes'}]", null);
        assertEquals("[onAdLoaded]", calls.toString());
        worker.show();
        assertEquals("[onAdLoaded, onAdShowed, onRewardFinish, onStimulateSuccess, onVideoFinish, onAdClosed]",
                calls.toString());
    }

    @Test
    public void fullScreenVideoCanBeSkipped() throws Exception {
        System.setProperty("whale.advance.skip", "true");
        AdWorker worker = load("756", "[{adType:6,adId:'f1',sdkTag:'bayes'}]", null);
        worker.show();
        assertEquals("[onAdLoaded, onAdShowed, onSkippedVideo, onAdClosed]", calls.toString());
    }

    @Test
    public void failingSourcesMoveOnUntilNoneIsLeft() throws Exception {
        System.setProperty("whale.advance.fail", "r1");
        // With r1 failing, the next item, a full-screen video, still loads, and no onAdFailed is
        // heard for r1.
        load("757", "[{adType:5,adId:'r1',sdkTag:'bayes'},{adType:6,adId:'f1',sdkTag:'bayes'}]", null);
        assertEquals("[onAdLoaded]", calls.toString());

        calls.clear();
        // Here the item after r1 is a banner with no params, and the load ends in a single
        // onAdFailed.
        load("758", "[{adType:5,adId:'r1',sdkTag:'bayes'},{adType:1,adId:'b1',sdkTag:'bayes'}]", null);
        assertEquals("[onAdFailed]", calls.toString());

        calls.clear();
        // A position the backend does not know also fails. This call bypasses load, so the result
        // of the wait is asserted here.
        new AdWorker(activity, "no-such-position", null, listener).load();
        assertTrue(TestBackend.waitFor(() -> calls.toString().equals("[onAdFailed]")));
    }

    @Test
    public void bannerRenderShowsTheAdvancedViewOrTheFirstImage() {
        FrameLayout container = new FrameLayout(activity);
        View advanced = new View(activity);
        new AdvancedBannerRender(container).render(new NativeAd<>(null, advanced, null));
        assertEquals(advanced, container.getChildAt(0));

        FrameLayout round = new FrameLayout(activity);
        // Passing true gives a round image: of the two image URLs, only one view is added, and it
        // is a RoundImageView.
        new AdvancedBannerRender(round, true).render(new NativeAd<>(null, null, Arrays.asList("file:///a.png", "file:///b.png")));
        assertEquals(1, round.getChildCount());
        assertTrue(round.getChildAt(0) instanceof RoundImageView);
    }
}
