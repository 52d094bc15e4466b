/*
 * Checks the statistics queue end to end against a local backend. Each test starts a fresh backend
 * and reads the queue through STAInfoManager. It then triggers an upload, either by sending the
 * alarm the launch scheduled or by calling GeneralReceiver directly, and checks what the backend
 * recorded. Both tests wait for the entry the launch queues before they add or clear anything.
 */
package com.quavafen.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import backend.BackendServer;

import com.quavafen.TestBackend;
import com.quavafen.base.broadcast.GeneralReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

/** Jobs 4 and 20: the statistics alarm that the launch sets uploads the queue, which is then emptied. */
@RunWith(RobolectricTestRunner.class)
public class STAInfoManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launchAlarmUploadsQueuedEventsAndDeletesThem() throws Exception {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The launch has already scheduled this alarm. Its operation is the PendingIntent sent
        // below, which starts the upload as the system would.
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(5000, alarm.getIntervalMs());

        STAInfoManager manager = STAInfoManager.getInstance(context);
        assertTrue(TestBackend.waitFor(() -> manager.getAllSTAInfo().size() == 1));
        manager.createOrUpdateSTAInfo("open", "{\"a\":1}");
        manager.createOrUpdateSTAInfo("skipped", "");
        // The count goes from one to two, not three: the test expects the entry with an empty
        // payload to add no row.
        assertTrue(TestBackend.waitFor(() -> manager.getAllSTAInfo().size() == 2));

        alarm.operation.send();
        assertTrue(TestBackend.waitFor(() -> manager.getAllSTAInfo().isEmpty()));
        // The two uploaded events are the entry found before the test added any and the one named
        // open.
        assertEquals(2, backend.events.size());
        assertTrue(backend.events.toString().contains("\"eventName\":\"open\""));
        assertTrue(backend.events.toString().contains("tk_baichuan_sdk"));
    }

    @Test
    public void emptyQueuePostsNothing() throws Exception {
        STAInfoManager manager = STAInfoManager.getInstance(context);
        assertTrue(TestBackend.waitFor(() -> !manager.getAllSTAInfo().isEmpty()));
        manager.clearAllSTAInfo(manager.getAllSTAInfo());
        assertTrue(TestBackend.waitFor(() -> manager.getAllSTAInfo().isEmpty()));
        new GeneralReceiver().onReceive(context, new Intent("ACTION_AUTO_STA_SERVICE"));
        // Nothing ends this wait, so it runs all 250 polls of 20 ms, about five seconds, idling
        // the main looper. A late upload would show up before the check.
        TestBackend.waitFor(() -> false);
        assertEquals("[]", backend.events.toString());
    }
}
