/*
 * Turns a JSON message handed in through the router service into a MessageInfo and passes it to
 * the PushManager singleton. init must run first, because saveMessageInfo uses the context it
 * stores.
 */
package com.quavafen.push.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.provider.IPushService;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.push.PushManager;
import com.quavafen.push.bean.MessageInfo;

/**
 * The push provider: messages from pages are stored through PushManager.
 */
@Route(path = IPushService.PATH)
public class PushProviderService implements IPushService {

    /**
     * Set only by init, and null until then.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void saveMessageInfo(String messageJson) {
        PushManager.getInstance(mContext).handleGetMsgData(GsonUtil.fromJson(messageJson, MessageInfo.class));
    }
}
