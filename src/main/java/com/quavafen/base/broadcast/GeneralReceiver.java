/*
 * Handles the statistics alarm broadcast and ignores any other action. It reads every stored
 * STAInfo record through STAInfoManager and passes the list to Statistics.upload.
 */
package com.quavafen.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavafen.base.database.STAInfo;
import com.quavafen.base.database.STAInfoManager;
import com.quavafen.base.net.bearhttp.Statistics;

import java.util.List;

/**
 * On ACTION_AUTO_STA_SERVICE (the statistics alarm) uploads the queued statistics events.
 */
public class GeneralReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_AUTO_STA_SERVICE".equals(intent.getAction())) {
            // Records come back through the listener; a failed lookup uploads nothing and is not
            // retried here.
            STAInfoManager.getInstance(context.getApplicationContext()).findAllSTAInfo(new STAInfoManager.STAInfoListener() {
                @Override
                public void onSuccess(List<STAInfo> list) {
                    Statistics.getInstance().upload(list);
                }

                @Override
                public void onFailed(String error) {
                }
            });
        }
    }
}
