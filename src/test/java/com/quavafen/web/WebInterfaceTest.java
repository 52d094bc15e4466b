/*
 * Opens CommonWebViewActivity under Robolectric with an action extra carrying the page URL, then
 * calls the JavaScript bridge the way a page would. Results are read through the shadow WebView:
 * the last loaded URL for javascript: callbacks and the last evaluated script for evaluated ones.
 * Most bridge methods post their work to the main looper, so tests idle it before asserting. Calls
 * that go through the network are polled with TestBackend.waitFor. Each test has its own backend,
 * which supplies the SMS code and the ad positions some tests set up.
 */
package com.quavafen.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;

import com.google.gson.JsonParser;
import com.quavafen.TestBackend;
import com.quavafen.base.database.STAInfoManager;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.push.database.DatabaseHelper;
import com.quavafen.web.webinterface.WebInterface;
import com.quavafen.whaleunique.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Job 18: the web container with the JS bridge, method groups as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class WebInterfaceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    /**
     * Bundles the parts of one opened page that a test reaches: the activity, its WebFragment, the
     * shadow of its WebView and the bridge object registered on it.
     */
    private static class Page {
        CommonWebViewActivity activity;
        WebFragment fragment;
        ShadowWebView web;
        WebInterface bridge;
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Page open(String url) {
        // The URL is put into the JSON text without escaping, so it must not contain quotes or
        // backslashes.
        Intent intent = new Intent(app, CommonWebViewActivity.class)
                .putExtra("action", "{\"launch\":\"/web/CommonWebViewActivity\",\"launchParams\":{\"htmlUrl\":\"" + url + "\"}}");
        Page page = new Page();
        page.activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // The fragment is read from the private field mWebFragment by reflection.
        page.fragment = ReflectionHelpers.getField(page.activity, "mWebFragment");
        page.web = Shadows.shadowOf(page.fragment.getWebView());
        // Null when no object was added under JS_INTERFACE_NAME, which the first test checks.
        page.bridge = (WebInterface) page.web.getJavascriptInterface(WebFragment.JS_INTERFACE_NAME);
        return page;
    }

    /**
     * Runs every task queued on the main looper, where the bridge's UI work lands.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void containerOpensThePageWithTheBridgeAndPageControlWorks() {
        Page page = open("https://page.example/a");
        assertEquals("https://page.example/a", page.web.getLastLoadedUrl());
        assertNotNull(page.bridge);

        page.bridge.enablePullToRefresh(true);
        idle();
        assertTrue(((SwipeRefreshLayout) page.fragment.getWebView().getParent()).isEnabled());
        // With back presses intercepted, back loads the bridge's back-press callback script rather
        // than closing the page.
        page.bridge.interceptBackPress(true);
        idle();
        page.activity.onBackPressed();
        assertEquals(WebInterface.CALLBACK_JS_ON_BACKPRESSED, page.web.getLastLoadedUrl());
        assertFalse(page.activity.isFinishing());
        page.bridge.finishSelf();
        idle();
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void requestDataAnswersThroughCallbacks() {
        Page page = open("https://page.example/a");
        // The bridge reloads the current URL with the Referer from the JSON as an extra header.
        page.bridge.setReferer("{\"Referer\":\"https://ref.example/\"}");
        idle();
        assertEquals("https://page.example/a", page.web.getLastLoadedUrl());
        assertEquals("https://ref.example/", page.web.getLastAdditionalHttpHeaders().get("Referer"));

        page.bridge.getPheadJsonString("phead");
        idle();
        // The phead arrives as a quoted JSON string argument to the named function.
        assertTrue(page.web.getLastEvaluatedJavascript().startsWith("phead(\""));
        assertTrue(page.web.getLastEvaluatedJavascript().contains("phoneId"));

        page.bridge.dataEncrypt("{\"data\":\"abc\",\"success_callback_js\":\"enc\"}");
        idle();
        // The prefix javascript:enc(" is 16 characters and the tail ") is 2, so the slice is the
        // Base64 text, which decodes to 256 bytes.
        String js = page.web.getLastLoadedUrl();
        assertTrue(js.startsWith("javascript:enc(\""));
        assertEquals(256, Base64.decode(js.substring(16, js.length() - 2), Base64.DEFAULT).length);
    }

    @Test
    public void pagesMessageEachOther() {
        Page sender = open("https://page.example/a");
        Page receiver = open("https://page.example/b");
        // A registered page gets messages at once, without idling, as a javascript: call with the
        // quoted value. After it unregisters, y is not delivered and the receiver's last URL stays
        // at x.
        receiver.bridge.registerMessage("refresh");
        sender.bridge.sendMessage("refresh", "x");
        assertEquals("javascript:refresh(\"x\")", receiver.web.getLastLoadedUrl());
        receiver.bridge.unregisterMessage("refresh");
        sender.bridge.sendMessage("refresh", "y");
        assertEquals("javascript:refresh(\"x\")", receiver.web.getLastLoadedUrl());
    }

    @Test
    public void navigationAndClipboard() {
        Page page = open("https://page.example/a");
        // The launch JSON uses the same route format as the container's action extra.
        page.bridge.launch("{\"launch\":\"/account/LoginActivity\"}");
        idle();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());

        page.bridge.copyToClipboard("hello");
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The clipboard text set above comes back to the page through its success callback.
        page.bridge.getClipeBoardContent("{\"success_callback_js\":\"clip\"}");
        idle();
        assertEquals("javascript:clip(\"hello\")", page.web.getLastLoadedUrl());
    }

    @Test
    public void phoneLoginKeepsTheUserAndAnswers() throws Exception {
        backend.smsCode = "1234";
        Page page = open("https://page.example/a");
        // The backend accepts only its smsCode 1234, so code 0000 answers the failure callback.
        // String.valueOf turns a null URL into the text null, so the check stays false instead of
        // throwing.
        page.bridge.loginByPhone("{\"phone\":\"13800000000\",\"code\":\"0000\",\"fail_callback_js\":\"no\"}");
        assertTrue(TestBackend.waitFor(() -> String.valueOf(page.web.getLastLoadedUrl()).startsWith("javascript:no(")));
        page.bridge.loginByPhone("{\"phone\":\"13800000000\",\"code\":\"1234\",\"success_callback_js\":\"ok\"}");
        assertTrue(TestBackend.waitFor(() -> String.valueOf(page.web.getLastLoadedUrl()).startsWith("javascript:ok(")));
        // A successful login keeps the backend's token for this phone in the account preferences.
        assertEquals("token-13800000000",
                PreferencesManager.getAccountPrivatePreference(app).getString("access_token", ""));
    }

    @Test
    public void pageLoginAnswersTheCallerOnceKept() throws Exception {
        backend.smsCode = "1234";
        Page page = open("https://page.example/a");
        // The bridge opens the login page and keeps the callback name. A phone login made later
        // from a different page answers this first page with onPhone(true).
        page.bridge.gotoPhoneLogin("onPhone");
        idle();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
        Page login = open("https://page.example/login");
        login.bridge.loginByPhone("{\"phone\":\"13800000000\",\"code\":\"1234\"}");
        assertTrue(TestBackend.waitFor(() -> "javascript:onPhone(true)".equals(page.web.getLastLoadedUrl())));
    }

    @Test
    public void taobaoLoginWithoutTypeAnswers() {
        Page page = open("https://page.example/a");
        // Without a type in the JSON the callback gets 0.
        page.bridge.taobaoLogin("{\"callback_js\":\"tb\"}");
        idle();
        assertEquals("javascript:tb(0)", page.web.getLastLoadedUrl());
    }

    @Test
    public void statisticsAndPushMessagesAreKept() throws Exception {
        Page page = open("https://page.example/a");
        // The event lands in the STAInfoManager queue, where it is found by its event name.
        page.bridge.takeLog2Queue("page_open", "{\"from\":\"web\"}");
        idle();
        STAInfoManager queue = STAInfoManager.getInstance(app);
        assertTrue(TestBackend.waitFor(() -> queue.getAllSTAInfo().stream()
                .anyMatch(info -> "page_open".equals(info.getEventName()))));
        // Page messages are stored in the push database under their server id.
        page.bridge.saveNotifyMessageInfo("{\"serverId\":\"w1\",\"title\":\"from page\"}");
        assertTrue(TestBackend.waitFor(() -> DatabaseHelper.getInstance(app).getMessageInfoDao().findById("w1") != null));
    }

    @Test
    public void adCallsLoadAndShowThroughAdWorker() throws Exception {
        // Position 900 is configured with one ad of type 6. Loading answers status 1 inside an
        // escaped JSON string, hence the backslashes in the match.
        backend.adPositions.put("900", JsonParser.parseString(
                "{adConfig:[{adType:6,adId:'f9',sdkTag:'bayes'}]}").getAsJsonObject());
        Page page = open("https://page.example/a");
        page.bridge.loadAdSdk("{\"position\":\"900\",\"callback_js\":\"ad\"}");
        assertTrue(TestBackend.waitFor(() -> String.valueOf(page.web.getLastLoadedUrl()).contains("\\\"status\\\":1")));
        // The video plays through: showed (4), finished (7), closed (6) is its last answer.
        page.bridge.showAd("{\"position\":\"900\"}");
        assertTrue(TestBackend.waitFor(() -> String.valueOf(page.web.getLastLoadedUrl()).contains("\\\"status\\\":6")));

        // A position the backend does not know answers status 2.
        page.bridge.loadAdSdk("{\"position\":\"missing\",\"callback_js\":\"ad\"}");
        assertTrue(TestBackend.waitFor(() -> String.valueOf(page.web.getLastLoadedUrl()).contains("\\\"status\\\":2")));

        // The type 1 ad at position 901 answers status 9 after its load and is added as the first
        // child of the fragment's banner container. showAdView and hideAdView then switch it
        // between VISIBLE and GONE.
        backend.adPositions.put("901", JsonParser.parseString(
                "{adConfig:[{adType:1,adId:'b9',sdkTag:'bayes'}]}").getAsJsonObject());
        page.bridge.loadAdView("{\"position\":\"901\",\"callback_js\":\"view\",\"width\":300}");
        assertTrue(TestBackend.waitFor(() -> String.valueOf(page.web.getLastLoadedUrl()).contains("\\\"status\\\":9")));
        android.view.ViewGroup adView = (android.view.ViewGroup) page.fragment.getBannerContainer().getChildAt(0);
        assertEquals(1, adView.getChildCount());
        page.bridge.showAdView("{\"position\":\"901\",\"x\":0,\"y\":0}");
        idle();
        assertEquals(android.view.View.VISIBLE, adView.getVisibility());
        page.bridge.hideAdView("{\"position\":\"901\"}");
        idle();
        assertEquals(android.view.View.GONE, adView.getVisibility());
    }

    @Test
    public void titleBarAndItsButtons() {
        Page page = open("https://page.example/a");
        page.bridge.settitlestyle("{\"text\":\"活动\",\"startColor\":\"#FF5722\",\"gravity\":\"center\"}");
        // Each button in the JSON array shows its src text; clicking it evaluates the script named
        // in callback.
        page.bridge.addRightButton("[{\"style\":\"text\",\"src\":\"规则\",\"callback\":\"rule\"}]");
        idle();
        assertEquals("活动", page.fragment.getWebviewTitle());
        android.widget.LinearLayout buttons = ReflectionHelpers.getField(page.fragment, "mRightButtons");
        buttons.getChildAt(0).performClick();
        idle();
        assertEquals("rule", page.web.getLastEvaluatedJavascript());
    }

    @Test
    public void notificationStateShareAndToast() {
        Page page = open("https://page.example/a");
        // Enabled notifications answer "1" and disabled ones "0", each as a quoted argument.
        page.bridge.notifyStatus("ns");
        idle();
        assertEquals("ns(\"1\")", page.web.getLastEvaluatedJavascript());
        Shadows.shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        page.bridge.notifyStatus("ns");
        idle();
        assertEquals("ns(\"0\")", page.web.getLastEvaluatedJavascript());
        page.bridge.openNotify();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                Shadows.shadowOf(page.activity).getNextStartedActivity().getAction());

        // The share goes through a chooser whose wrapped intent joins shareContent and shareLink
        // with a space.
        page.bridge.gotoWechatShare("{\"shareTitle\":\"t\",\"shareContent\":\"c\",\"shareLink\":\"https://x.example\","
                + "\"shareChannel\":\"WECHAT_FRIEND\"}");
        Intent share = Shadows.shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("c https://x.example", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        page.bridge.toast("你好");
        assertEquals("你好", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Feeds a GPS location at latitude 30.25 and longitude 120.17, stamped with the current time,
     * into the shadow LocationManager before a page asks for it.
     */
    private static void simulateFix() {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void locationAnswersTheLastFix() {
        // Granting the permission before the page opens lets getLocationInfo answer straight away
        // with the simulated latitude.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        simulateFix();
        Page page = open("https://page.example/a");
        page.bridge.getLocationInfo("{\"result\":\"loc\"}");
        idle();
        assertTrue(page.web.getLastEvaluatedJavascript().contains("30.25"));
    }

    @Test
    public void openLocationAsksThePermissionThenAnswers() {
        simulateFix();
        Page page = open("https://page.example/a");
        page.bridge.openLocationInfo("{\"result\":\"onLoc\"}");
        idle();
        // Without the permission nothing is evaluated; instead the activity asks for fine
        // location.
        assertEquals(null, page.web.getLastEvaluatedJavascript());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(page.activity).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Passing the grant back to the activity lets the pending request answer onLoc. The second
        // call below answers at once because the permission is now held.
        page.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(page.web.getLastEvaluatedJavascript().matches("onLoc\\(.*30\\.25.*"));
        page.bridge.openLocationInfo("{\"result\":\"again\"}");
        idle();
        assertTrue(page.web.getLastEvaluatedJavascript().matches("again\\(.*30\\.25.*"));
    }

    @Test
    public void screenshotAndDownload() {
        Page page = open("https://page.example/a");
        page.bridge.takeScreenShot("{\"startX\":0,\"startY\":0,\"base64_callback_js\":\"shot\"}");
        idle();
        String js = page.web.getLastLoadedUrl();
        assertTrue(js.startsWith("javascript:shot(\""));
        // The prefix javascript:shot(" is 17 characters. The escaped line breaks in the Base64
        // text are removed before decoding, and the first two bytes, 0x89 and P, open the PNG
        // signature.
        byte[] png = Base64.decode(js.substring(17, js.length() - 2).replace("\\n", ""), Base64.DEFAULT);
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);

        page.bridge.downloadFile("https://cdn.example/app.apk", "dl");
        android.app.DownloadManager downloads = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Download requests go to the system DownloadManager, whose shadow counts one.
        assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());
    }
}
