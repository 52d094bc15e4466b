/*
 * Router service for web actions; its one real job is opening an authorization URL in the given
 * activity through the helper.
 */
package com.quavafen.web.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.provider.IWebService;
import com.quavafen.mall.utils.TaobaoUtils;

/**
 * The web provider: the Taobao authorization page opens through TaobaoUtils.
 */
@Route(path = IWebService.PATH)
public class WebServiceImp implements IWebService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchTBAutoActivity(Activity activity, String url, boolean fromSetting) {
        // The helper's last three arguments are passed as null.
        TaobaoUtils.openTaoBaoAutoPage(activity, url, null, null, null);
    }
}
