/*
 * Robolectric tests of app start-up, each run against a BackendServer that setUp starts and
 * tearDown stops. The launch test checks the ad SDK params set during application init and that
 * SplashActivity forwards to MainActivity. The clipboard tests put text on the clipboard, run the
 * application-like object's onCreate again, then wait for the backend to record an activation.
 * setUp must run first, because firstStartWithClipboard uses both `like` and `backend`.
 */
package com.quavafen.whaleunique.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import backend.BackendServer;

import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.quavafen.TestBackend;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.whaleunique.R;
import com.quavafen.whaleunique.SplashActivity;
import com.quavafen.whaleunique.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1-3: the launch's init chain, the channel from the clipboard, the return from background. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private MyApplicationLike like;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(app);
        // The MyApplicationLike instance is reached by reflection: the application's mBridge field
        // holds an object whose mApplicationLike field is that instance, so its onCreate can be
        // run again with new clipboard text.
        like = ReflectionHelpers.getField(ReflectionHelpers.getField(app, "mBridge"), "mApplicationLike");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launchRunsTheInitChainAndSplashOpensMain() {
        // The SDK params were set when the application started, before any test code ran, so the
        // app name must already match the string resource.
        assertEquals(app.getString(R.string.app_name), SceneAdSdk.getParams().getAppName());
        // setup() drives create, start and resume, and by then the splash must already have
        // started MainActivity and called finish.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private void firstStartWithClipboard(String text) throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        // Running onCreate again takes the first-start path with this clipboard. The activation
        // can arrive after onCreate returns, so waitFor polls until the backend holds at least
        // one.
        like.onCreate();
        assertTrue(TestBackend.waitFor(() -> !backend.activations.isEmpty()));
    }

    @Test
    public void channelFromClipboardIsStoredAndSent() throws Exception {
        // The clipboard JSON carries the channel as the string "12", which must end up as the int
        // 12 in preferences and as "12" in the activation's channel field.
        firstStartWithClipboard("{\"whale_channel_key\":\"12\",\"whale_channel_time\":\"1700000000\"}");
        assertEquals(12, PreferenceUtils.getOriginalChannel());
        assertEquals("12", backend.activations.get(0).get("channel").getAsString());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip is still present after start-up, but its text must no longer contain the channel
        // key.
        assertFalse(clipboard.getPrimaryClip().getItemAt(0).coerceToText(app).toString().contains("whale_channel_key"));
    }

    @Test
    public void badClipboardTextStillActivatesWithoutChannel() throws Exception {
        // Text that is not JSON yields no channel: the stored channel stays at -1, and the
        // activation is still sent, with no channel field.
        firstStartWithClipboard("whale_channel_key=12");
        assertEquals(-1, PreferenceUtils.getOriginalChannel());
        assertFalse(backend.activations.get(0).has("channel"));
    }

    @Test
    public void returnFromBackgroundRelaunchesSplashAndFontScaleIsReset() {
        // A plain Activity has no code of its own, so any relaunch seen here comes from app-level
        // lifecycle handling.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop();
        // Restarting after stop counts as a return from background; the next started intent must
        // target SplashActivity with jumpType "other".
        controller.restart().start().resume();
        Intent relaunch = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals("other", relaunch.getStringExtra("jumpType"));

        // The app must undo a font scale of 1.5, so its resources still report 1.
        RuntimeEnvironment.setFontScale(1.5f);
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0f);
    }
}
