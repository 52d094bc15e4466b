package com.quavafen.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The red packet provider.
 */
public interface IRedPacketService extends IProvider {

    /** Shows the new-user red packet once, after the home guide. */
    void handRedPacketEvent(Activity activity);
}
