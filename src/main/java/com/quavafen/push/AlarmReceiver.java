package com.quavafen.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.socks.library.KLog;

/**
 * Receiver of the push alarm ("alarm_action", PushManager.CAST_ACTION_ALARM); it logs each alarm it gets.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("alarm_action".equals(intent.getAction())) {
            KLog.i("AlarmReceiver", "alarm " + intent.getAction());
        }
    }
}
