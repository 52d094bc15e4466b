/*
 * Exercises PushManager against a local backend: client id upload, notification and storage of
 * messages, routing of taps through RouterBroadcastReceiver, and storage through the IPushService
 * provider. The test registers itself on the default EventBus to collect every PushEvent posted.
 * It reads posted notifications from the shadow NotificationManager and stored messages from
 * DatabaseHelper's message DAO. setUp clears the cached PushManager so each test gets an instance
 * built for the current application.
 */
package com.quavafen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import backend.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.TestBackend;
import com.quavafen.base.provider.IPushService;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.push.bean.MessageInfo;
import com.quavafen.push.database.DatabaseHelper;
import com.quavafen.push.event.PushEvent;
import com.quavafen.whaleunique.login.LoginActivity;
import com.quavafen.whaleunique.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 19: client id, stored and notified messages, taps and the push provider. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private PushManager pushManager;
    private ShadowNotificationManager notifications;
    /**
     * Written by the subscriber and read by polling lambdas, so a copy-on-write list keeps adds
     * and reads from clashing across threads.
     */
    public final List<PushEvent> events = new CopyOnWriteArrayList<>();

    /**
     * Registered in setUp and unregistered in tearDown, so only events of the current test are
     * collected.
     */
    @Subscribe
    public void onPushEvent(PushEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(app);
        // Clears the static sSelf so getInstance below makes a new manager instead of returning
        // one built in an earlier test.
        ReflectionHelpers.setStaticField(PushManager.class, "sSelf", null);
        pushManager = PushManager.getInstance(app);
        notifications = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /**
     * Title and content carry the server id, so a message made for s1 has the title "title s1".
     */
    private static MessageInfo message(String serverId, int notifyType, int passThrough) {
        MessageInfo info = new MessageInfo();
        info.setServerId(serverId);
        info.setNotifyType(notifyType);
        info.setPassThrough(passThrough);
        info.setTitle("title " + serverId);
        info.setContent("content " + serverId);
        return info;
    }

    @Test
    public void clientIdIsStoredAndOnlyANonEmptyOneIsSent() throws Exception {
        pushManager.updateClientId(1, "cid-1");
        assertTrue(TestBackend.waitFor(() -> backend.clientIds.contains("cid-1")));
        // An empty id is still stored with its type, but only the non-empty one is sent. That
        // leaves one id on the backend after the five-second wait.
        pushManager.updateClientId(2, "");
        PreferencesManager preferences = PreferencesManager.getDefaultSharedPreference(app);
        assertEquals("", preferences.getString("push_key_clientid_getui", null));
        assertEquals(2, preferences.getInt("push_key_type_getui", 0));
        TestBackend.waitFor(() -> false);
        assertEquals(1, backend.clientIds.size());
    }

    @Test
    public void messageIsNotifiedAndStoredOnce() throws Exception {
        pushManager.handlePushDataByNotification(message("s1", 1, 0));
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("title s1", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("com.quavafen.whaleunique.whalenotify", notification.getChannelId());
        assertTrue(TestBackend.waitFor(() -> events.size() == 1));
        assertEquals(4, events.get(0).getType());

        // A second message with the same server id posts no further PushEvent.
        pushManager.handlePushDataByNotification(message("s1", 1, 0));
        TestBackend.waitFor(() -> false);
        assertEquals(1, events.size());
        MessageInfo stored = DatabaseHelper.getInstance(app).getMessageInfoDao().findById("s1");
        // Without a user id the stored message is kept for all users, and a time stamp is set when
        // it is stored.
        assertEquals(MessageInfo.USERID_FOR_ALL, stored.getUserId());
        assertTrue(stored.getTime() > 0);
        assertTrue(PreferencesManager.getDefaultSharedPreference(app).getBoolean("has_new_message", false));
    }

    @Test
    public void notifyTypeAndPassThroughDecideTheNotification() throws Exception {
        // notifyType 2, passThrough 1 and the not-notification path each show nothing. Each still
        // posts an event, and s3 is stored.
        pushManager.handlePushDataByNotification(message("s2", 2, 0));
        pushManager.handlePushDataByNotification(message("s3", 1, 1));
        pushManager.handlePushDataNotNotification(message("s4", 1, 0));
        assertTrue(notifications.getAllNotifications().isEmpty());
        assertTrue(TestBackend.waitFor(() -> events.size() >= 3));
        assertNotNull(DatabaseHelper.getInstance(app).getMessageInfoDao().findById("s3"));

        // With Build.MANUFACTURER changed through reflection, notifyType 3 with passThrough 1 is
        // shown, giving one notification.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        pushManager.handlePushDataByNotification(message("s5", 3, 1));
        assertEquals(1, notifications.getAllNotifications().size());
    }

    @Test
    public void tapIsRoutedAndBadJsonIsCaught() throws Exception {
        // An empty router string with server id s6. Tapping runs its content intent, which reports
        // app_wakeup and opens MainActivity but does not report receive_push.
        pushManager.sendNotification(null, "t", "c", "", 0, "s6");
        notifications.getAllNotifications().get(0).contentIntent.send();
        assertTrue(TestBackend.waitFor(() -> backend.events.toString().contains("app_wakeup")));
        assertFalse(backend.events.toString().contains("receive_push"));
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        // Malformed router JSON is caught: the tap still reports receive_push, making two backend
        // events, and starts no activity.
        Intent tap = new Intent(PushManager.ROUTER_ACTION).putExtra(PushManager.INTENT_ROUTER_KEY, "{bad")
                .putExtra(PushManager.INTENT_SERVERID, "s7");
        new PushManager.RouterBroadcastReceiver().onReceive(app, tap);
        assertTrue(TestBackend.waitFor(() -> backend.events.toString().contains("receive_push")));
        assertEquals(2, backend.events.size());
        assertNull(shadowApp.getNextStartedActivity());

        tap.putExtra(PushManager.INTENT_ROUTER_KEY, "{\"launch\":\"go_to_tab\",\"secondLaunch\":\"welfare\"}");
        new PushManager.RouterBroadcastReceiver().onReceive(app, tap);
        // The newest start comes first: the tab, after the main page.
        assertEquals("welfare", shadowApp.getNextStartedActivity().getStringExtra("tabName"));
        // Drops the main page start so the next read sees only the login launch.
        shadowApp.getNextStartedActivity();
        tap.putExtra(PushManager.INTENT_ROUTER_KEY, "{\"launch\":\"/account/LoginActivity\"}");
        new PushManager.RouterBroadcastReceiver().onReceive(app, tap);
        Intent launch = shadowApp.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // The launched activity receives the whole router JSON as its action extra.
        assertEquals("{\"launch\":\"/account/LoginActivity\"}", launch.getStringExtra("action"));
    }

    @Test
    public void pageMessageIsStoredThroughProvider() throws Exception {
        IPushService pushService = (IPushService) ARouter.getInstance().build(IPushService.PATH).navigation();
        // A userId given in the page's JSON is kept instead of the all-users value.
        pushService.saveMessageInfo("{\"serverId\":\"s8\",\"title\":\"from page\",\"userId\":\"u1\"}");
        assertTrue(TestBackend.waitFor(() -> events.size() == 1));
        MessageInfo stored = DatabaseHelper.getInstance(app).getMessageInfoDao().findById("s8");
        assertNotNull(stored);
        assertEquals("u1", stored.getUserId());
    }
}
