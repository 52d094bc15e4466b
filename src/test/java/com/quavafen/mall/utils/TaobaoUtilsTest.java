/*
 * Drives TaobaoUtils through the IMallService and IWebService providers looked up with ARouter,
 * against a local backend started for each test. The whale.taobao_nick system property decides the
 * login outcome. Outcomes are collected through one MallCallback, and started pages are read from
 * the activity's shadow. Events reach the backend after an upload is triggered through
 * GeneralReceiver.
 */
package com.quavafen.mall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import backend.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.TestBackend;
import com.quavafen.base.broadcast.GeneralReceiver;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.provider.IMallService;
import com.quavafen.base.provider.IWebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 22: Taobao init, login, logout and pages through the mall and web providers. */
@RunWith(RobolectricTestRunner.class)
public class TaobaoUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private Activity activity;
    private IMallService mallService;
    private final List<String> results = new ArrayList<>();
    /**
     * Appends one word per callback in call order, so a test compares the whole list as a string
     * such as [success].
     */
    private final MallCallback callback = new MallCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailure(int code, String msg) {
            results.add("failure");
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mallService = (IMallService) ARouter.getInstance().build(IMallService.PATH).navigation();
    }

    @After
    public void tearDown() {
        // Clearing the nick stops a login in one test from turning the next test's login into a
        // success.
        System.clearProperty("whale.taobao_nick");
        backend.stop();
    }

    @Test
    public void initQueuesSuccessEventThatReachesBackend() throws Exception {
        TaobaoUtils.init(app);
        // The wait never succeeds, so it gives init about five seconds to queue its event before
        // the upload is triggered.
        TestBackend.waitFor(() -> false);
        new GeneralReceiver().onReceive(app, new Intent("ACTION_AUTO_STA_SERVICE"));
        assertTrue(TestBackend.waitFor(() -> backend.events.toString().contains("onSuccess")));
        assertTrue(backend.events.toString().contains("tk_baichuan_sdk"));
    }

    @Test
    public void loginThroughProviderThenLogout() throws Exception {
        // With a nick set the login succeeds; loginWithoutNickFailsAndToasts leaves it unset and
        // gets a failure.
        System.setProperty("whale.taobao_nick", "buyer");
        mallService.gotoCompatLogin(2, activity, callback, true);
        assertEquals("[success]", results.toString());
        assertTrue(mallService.isAuth(2));
        // The success also queues an event that reaches the backend without this test triggering
        // an upload.
        assertTrue(TestBackend.waitFor(() -> backend.events.toString().contains("一次授权")));

        TaobaoUtils.goTaoBaoLogout(activity, null);
        assertFalse(mallService.isAuth(2));
    }

    @Test
    public void loginWithoutNickFailsAndToasts() {
        mallService.gotoLogin(3, activity, callback);
        assertEquals("[failure]", results.toString());
        // The failed login for type 3 leaves type 2 unauthorised as well.
        assertFalse(mallService.isAuth(2));
        assertEquals("登录授权失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesOpenTheirUrlOrItem() {
        // The shadow records every activity started from this activity; each
        // getNextStartedActivity call removes and returns one.
        ShadowActivity shadow = Shadows.shadowOf(activity);
        mallService.gotoMallPage(2, "https://s.click.taobao.com/x", activity, null);
        assertEquals("https://s.click.taobao.com/x", shadow.getNextStartedActivity().getDataString());
        IWebService webService = (IWebService) ARouter.getInstance().build(IWebService.PATH).navigation();
        webService.launchTBAutoActivity(activity, "https://oauth.taobao.com/a", false);
        assertEquals("https://oauth.taobao.com/a", shadow.getNextStartedActivity().getDataString());
        TaobaoUtils.openTaoBaoCodePage(activity, "6001");
        // The item id is appended to the address, so 6001 gives a URL ending in id=6001.
        assertTrue(shadow.getNextStartedActivity().getDataString().endsWith("id=6001"));
        TaobaoUtils.openTaoBaoCart(activity);
        assertTrue(shadow.getNextStartedActivity().getDataString().contains("cart"));

        // An empty URL and an empty item id start nothing, as the null below checks.
        TaobaoUtils.openTaoBaoPage(activity, "");
        TaobaoUtils.openTaoBaoCodePage(activity, "");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void openTaoBaoOnlyWhenInstalled() {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // No package resolves yet, so openTaoBao starts nothing.
        mallService.openTaoBao(activity);
        assertNull(shadow.getNextStartedActivity());
        assertFalse(TaobaoUtils.hasInstallTaobao(activity));

        // Registering a main launcher activity for com.taobao.taobao in the shadow package manager
        // is what turns hasInstallTaobao true.
        ComponentName main = new ComponentName("com.taobao.taobao", "com.taobao.Main");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        assertTrue(TaobaoUtils.hasInstallTaobao(activity));
        mallService.openTaoBao(activity);
        assertEquals("com.taobao.taobao", shadow.getNextStartedActivity().getPackage());
    }
}
