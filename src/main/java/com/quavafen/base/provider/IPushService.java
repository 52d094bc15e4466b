package com.quavafen.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push provider, routed at PATH.
 */
public interface IPushService extends IProvider {

    String PATH = "/push/provider/PushProviderService";

    /**
     * Stores a push message given as JSON.
     */
    void saveMessageInfo(String messageJson);
}
