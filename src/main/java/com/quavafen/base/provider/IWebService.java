/*
 * Declares the ARouter provider that opens a web page for a URL; callers look it up by PATH.
 */
package com.quavafen.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The web provider, routed at PATH.
 */
public interface IWebService extends IProvider {

    String PATH = "/web/provider/WebService";

    void launchTBAutoActivity(Activity activity, String url, boolean fromSetting);
}
