package com.quavafen.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import backend.BackendServer;

import com.quavafen.TestBackend;
import com.quavafen.base.broadcast.GeneralReceiver;
import com.quavafen.base.utils.AlarmManagerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Jobs 4 and 20: the statistics alarm's receiver uploads the queue, which is then emptied. */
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
    public void alarmReceiverUploadsQueuedEventsAndDeletesThem() throws Exception {
        AlarmManagerUtils.getInstance(context).startWorkAlarmManager("ACTION_AUTO_STA_SERVICE", 5000);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(5000, Shadows.shadowOf(alarmManager).getNextScheduledAlarm().getIntervalMs());

        STAInfoManager manager = STAInfoManager.getInstance(context);
        manager.createOrUpdateSTAInfo("open", "{\"a\":1}");
        manager.createOrUpdateSTAInfo("click", "{\"b\":2}");
        manager.createOrUpdateSTAInfo("skipped", "");
        assertTrue(TestBackend.waitFor(() -> manager.getAllSTAInfo().size() == 2));

        new GeneralReceiver().onReceive(context, new Intent("ACTION_AUTO_STA_SERVICE"));
        assertTrue(TestBackend.waitFor(() -> manager.getAllSTAInfo().isEmpty()));
        assertEquals(2, backend.events.size());
        assertTrue(backend.events.toString().contains("\"eventName\":\"open\""));
    }

    @Test
    public void emptyQueuePostsNothing() throws Exception {
        new GeneralReceiver().onReceive(context, new Intent("ACTION_AUTO_STA_SERVICE"));
        TestBackend.waitFor(() -> false);
        assertTrue(backend.events.isEmpty());
    }
}
