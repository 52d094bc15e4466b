/*
 * Robolectric tests of MainActivity against a BackendServer whose fields (mainTabs, update,
 * newUserWelfare, adPositions) are set before the activity starts, and whose recorded paths and
 * events are checked afterwards. start() destroys any earlier controller, builds a fresh activity,
 * reads its private mBinding and waits for two tabs, so tests that change backend fields do so
 * before calling it. Tab switching, intent-driven selection, badges, popups, updates, ads and back
 * presses are checked through views, toasts, started intents or the backend's records. tearDown
 * destroys the last controller before stopping the backend.
 */
package com.quavafen.whaleunique.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonParser;
import com.obraren.sceneadsdk.web.event.WebMessageBean;
import com.obraren.sceneadsdk.web.event.WebMessageEvent;
import com.quavafen.TestBackend;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.database.STAInfoManager;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.web.CommonWebViewActivity;
import com.quavafen.web.WebCallBackUtils;
import com.quavafen.web.callback.WebCallBackManager;
import com.quavafen.whaleunique.R;
import com.quavafen.whaleunique.databinding.ActivityMainBinding;
import com.quavafen.whaleunique.login.LoginActivity;
import com.quavafen.whaleunique.update.UpdateDailogActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Jobs 5-11: the main screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A two-tab config in lenient JSON (unquoted keys, single quotes), which Gson's JsonParser
     * accepts. Tab id 1 has group home, a badge with text "3" and no launch params. Tab id 2 has
     * group welfare and launch params that point at about:blank.
     */
    private static final String TABS = "{items:["
            + "{id:1,title:'首页',group:'home',sort:1,badge:{status:2,text:'3'},"
            + "action:{launch:'/tab/mainPage'}},"
            + "{id:2,title:'福利',group:'welfare',sort:2,"
            + "action:{launch:'/tab/webPage',mustLogin:false,launchParams:{title:'福利',htmlUrl:'about:blank'}}}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private ActivityController<MainActivity> controller;
    private ActivityMainBinding binding;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(app);
        // Every test begins with the two-tab config; a test that needs another config overwrites
        // it before building the activity.
        backend.mainTabs = JsonParser.parseString(TABS).getAsJsonObject();
    }

    @After
    public void tearDown() {
        // The null check covers a test that fails before any activity is built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private MainActivity start() throws Exception {
        // Destroying the previous activity first means a test that calls start() twice never has
        // two live MainActivity instances.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        binding = ReflectionHelpers.getField(controller.get(), "mBinding");
        // The boolean from waitFor is not asserted here, so a timeout shows up in the caller's
        // later assertions on tabs or pager.
        TestBackend.waitFor(() -> binding.tabs.getChildCount() == 2);
        return controller.get();
    }

    @Test
    public void tabsFromConfigSwitchPagesAndRecordClicks() throws Exception {
        start();
        // The pager adapter holds one page per configured tab, so two tabs give two pages.
        assertEquals(2, binding.viewPager.getAdapter().getCount());
        binding.tabs.getChildAt(1).performClick();
        assertEquals(1, binding.viewPager.getCurrentItem());
        // The first tab's action has no launch params.
        binding.tabs.getChildAt(0).performClick();
        assertEquals(0, binding.viewPager.getCurrentItem());
        STAInfoManager queue = STAInfoManager.getInstance(app);
        // Each tab click is recorded as an entry_click event in the STAInfoManager queue. The
        // record may land after the click returns, so the queue is polled.
        assertTrue(TestBackend.waitFor(() -> queue.getAllSTAInfo().stream()
                .anyMatch(info -> "entry_click".equals(info.getEventName()))));
    }

    @Test
    public void failedTabsShowNoDataAndRetryLoadsThem() throws Exception {
        // An empty items list is the failure case: the no-data layout must show instead of tabs.
        backend.mainTabs = JsonParser.parseString("{items:[]}").getAsJsonObject();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        binding = ReflectionHelpers.getField(controller.get(), "mBinding");
        assertTrue(TestBackend.waitFor(() -> binding.noDataLayout.getVisibility() == View.VISIBLE));
        backend.mainTabs = JsonParser.parseString(TABS).getAsJsonObject();
        // Counting earlier tab requests lets the test prove that the retry makes exactly one more.
        long asked = backend.paths.stream().filter("/whale-app/main/tabs"::equals).count();
        // The no-data layout's second child is the retry control.
        binding.noDataLayout.getChildAt(1).performClick();
        assertTrue(TestBackend.waitFor(() -> binding.tabs.getChildCount() == 2));
        assertEquals(asked + 1, backend.paths.stream().filter("/whale-app/main/tabs"::equals).count());
        assertEquals(View.GONE, binding.noDataLayout.getVisibility());
    }

    @Test
    public void intentSelectsTabByNameOrId() throws Exception {
        start();
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("tabName", "welfare"));
        // tabName "welfare" matches the second tab's group; the switch can happen after newIntent
        // returns, so it is polled.
        TestBackend.waitFor(() -> binding.viewPager.getCurrentItem() == 1);
        assertEquals(1, binding.viewPager.getCurrentItem());
        // extraId 0 must move the pager back to position 0 with no wait. extraId 2 matches the
        // second tab's id and moves it to position 1.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("extraId", 0));
        assertEquals(0, binding.viewPager.getCurrentItem());
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("extraId", 2));
        TestBackend.waitFor(() -> binding.viewPager.getCurrentItem() == 1);
        assertEquals(1, binding.viewPager.getCurrentItem());
    }

    @Test
    public void tipBarBadgesAndPopups() throws Exception {
        start();
        // With no access token stored, the login tip bar is visible. Clicking it must show the
        // authorization-failure toast and send an event named main_register_taobao_bar to the
        // backend.
        assertEquals(View.VISIBLE, binding.rlLogin.getVisibility());
        binding.rlLogin.performClick();
        assertEquals("登录授权失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.waitFor(() -> backend.events.toString().contains("main_register_taobao_bar")));

        // The first tab's badge shows the config's text "3". After leaving that tab and coming
        // back, the badge must be INVISIBLE, not GONE.
        TextView badge = binding.tabs.getChildAt(0).findViewById(R.id.red_point_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        binding.tabs.getChildAt(1).performClick();
        binding.tabs.getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // A showPopInfoList web message queues a popup whose action routes to
        // /account/LoginActivity. Setting pop_show to null then shows it, and the popup starts
        // LoginActivity through the application.
        EventBus.getDefault().post(new WebMessageEvent(0, new WebMessageBean("showPopInfoList",
                "[{id:7,code:'1',action:'{\"launch\":\"/account/LoginActivity\"}'}]")));
        LiveDataBus.get().with("pop_show").setValue(null);
        Intent pop = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), pop.getComponent().getClassName());
    }

    @Test
    public void tipBarHiddenWhenLoggedIn() throws Exception {
        // Storing an access token before start makes the user count as logged in, so the tip bar
        // must be GONE.
        PreferencesManager.getAccountPrivatePreference(app).putString("access_token", "token-1");
        start();
        assertEquals(View.GONE, binding.rlLogin.getVisibility());
    }

    @Test
    public void newUserWelfareOpensTheRedPacketPage() throws Exception {
        // With newUserWelfare set, start() opens a web page. The loop drains every started intent
        // and keeps the last CommonWebViewActivity one, because other activities may start too.
        backend.newUserWelfare = true;
        start();
        Intent page = null;
        for (Intent next; (next = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(CommonWebViewActivity.class.getName())) {
                page = next;
            }
        }
        assertTrue(page.getStringExtra("action").contains("funname=new-user-guidance"));
    }

    @Test
    public void newerVersionOpensUpdateDialogOnceADayAndDownloads() throws Exception {
        // The update JSON has no strong_update field. The extra is read with a default of true, so
        // it passes only if the activity actually sends false.
        backend.update = JsonParser.parseString(
                "{needUpdate:true,description:'新版本',downloadUrl:'http://localhost/x/app.apk'}").getAsJsonObject();
        MainActivity activity = start();
        Intent update = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateDailogActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("新版本", update.getStringExtra("content"));
        assertFalse(update.getBooleanExtra("strong_update", true));

        UpdateDailogActivity dialog = Robolectric.buildActivity(UpdateDailogActivity.class, update).setup().get();
        // The dialog layout's root is the first child of the content view, and that root's second
        // child is the button that starts the download, giving one DownloadManager request.
        View button = ((android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        button.performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());

        // A second start right after the first must not open UpdateDailogActivity; the loop checks
        // every intent it started.
        MainActivity again = start();
        for (Intent next; (next = Shadows.shadowOf(again).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(UpdateDailogActivity.class.getName()));
        }
    }

    @Test
    public void adLoadsAndShowsAndWebMessagesReachCallbacks() throws Exception {
        // Ad position 755 gets a single ad config. With no user input, the ad must go from
        // onAdLoaded through to onAdClosed, as shown by toasts.
        backend.adPositions.put("755", JsonParser.parseString(
                "{adConfig:[{adType:6,adId:'f1',sdkTag:'bayes'}]}").getAsJsonObject());
        start();
        // The test waits for the closed toast first, so the loaded toast can then be checked
        // without polling.
        assertTrue(TestBackend.waitFor(() -> ShadowToast.showedToast("onAdClosed:")));
        assertTrue(ShadowToast.showedToast("onAdLoaded:"));

        List<Object> messages = new ArrayList<>();
        // The callback is registered under the code that translateWhatFromWeb gives for "refresh".
        // Posting a WebMessageEvent with that name must hand its data "page-1" to the callback as
        // msg.obj before post returns.
        WebCallBackManager.getInstance().registerCallBack(WebCallBackUtils.translateWhatFromWeb("refresh"), msg -> {
            messages.add(msg.obj);
            return true;
        });
        EventBus.getDefault().post(new WebMessageEvent(0, new WebMessageBean("refresh", "page-1")));
        assertEquals("[page-1]", messages.toString());
    }

    @Test
    public void secondBackPressWithinTimeExits() throws Exception {
        MainActivity activity = start();
        // The first back press only shows the exit toast and leaves the activity running; a second
        // press within the allowed time finishes it.
        activity.onBackPressed();
        assertTrue(TestBackend.waitFor(() -> ShadowToast.showedToast("连续点击，退出app！")));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(TestBackend.waitFor(activity::isFinishing));
    }
}
