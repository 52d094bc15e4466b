package com.quavafen.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Job 20: the statistics queue stores, lists and deletes what was sent. */
@RunWith(RobolectricTestRunner.class)
public class STAInfoManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private List<STAInfo> waitForRows(STAInfoManager manager, int count) throws InterruptedException {
        for (int i = 0; i < 100 && manager.getAllSTAInfo().size() < count; i++) {
            Thread.sleep(20);
        }
        return manager.getAllSTAInfo();
    }

    @Test
    public void queuesListsAndDeletesSentEvents() throws Exception {
        STAInfoManager manager = STAInfoManager.getInstance(context);
        manager.createOrUpdateSTAInfo("open", "{\"a\":1}");
        manager.createOrUpdateSTAInfo("click", "{\"b\":2}");
        manager.createOrUpdateSTAInfo("skipped", "");
        List<STAInfo> rows = waitForRows(manager, 2);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).getParameters().startsWith("{\""));
        assertTrue(rows.get(1).getTime() > 0);

        final List<STAInfo> found = new ArrayList<>();
        manager.findAllSTAInfo(new STAInfoManager.STAInfoListener() {
            @Override
            public void onSuccess(List<STAInfo> list) {
                found.addAll(list);
            }

            @Override
            public void onFailed(String error) {
            }
        });
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, found.size());

        manager.clearInfo(found.subList(0, 1));
        assertEquals(found.get(1).getEventName(), manager.getAllSTAInfo().get(0).getEventName());
        manager.clearInfo(manager.getAllSTAInfo());
        assertTrue(manager.getAllSTAInfo().isEmpty());
    }
}
