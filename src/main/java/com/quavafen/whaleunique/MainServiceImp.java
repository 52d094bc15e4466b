package com.quavafen.whaleunique;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.bean.Action;
import com.quavafen.base.provider.IMainService;
import com.quavafen.base.utils.GsonUtil;

/**
 * The main module's provider.
 */
@Route(path = IMainService.PATH)
public class MainServiceImp implements IMainService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void comSkipwithWebview(Context context, String actionJson, WebView webView) {
        Action action = GsonUtil.fromJson(actionJson, Action.class);
        if (action != null && action.getLaunch() != null) {
            ARouter.getInstance().build(Uri.parse(action.getLaunch())).withString("action", actionJson)
                    .navigation(context);
        }
    }
}
