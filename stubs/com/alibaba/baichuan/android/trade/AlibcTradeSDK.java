// Stand-in for Alibaba Baichuan's trade SDK entry: init answers success once the app context is set.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {

    private static AlibcTaokeParams sTaokeParams;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (application == null) {
            callback.onFailure(-1, "no application");
        } else {
            callback.onSuccess();
        }
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        sTaokeParams = params;
    }
}
