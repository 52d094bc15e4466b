package com.quavafen.mall.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.provider.IMallService;
import com.quavafen.mall.utils.TaobaoUtils;

/**
 * The mall provider: Taobao calls go through TaobaoUtils, the app account login opens the login
 * page.
 */
@Route(path = IMallService.PATH)
public class MallServiceImp implements IMallService {

    private static final int TYPE_ACCOUNT = 1;

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isAuth(int type) {
        return TaobaoUtils.isTaobaoAutho(AlibcLogin.getInstance());
    }

    @Override
    public void gotoLogin(int type, Activity activity, MallCallback callback) {
        if (type == TYPE_ACCOUNT) {
            ARouter.getInstance().build(IConst.JumpConsts.LOGIN_PAGE).navigation(activity);
        } else {
            TaobaoUtils.goTaoBaoLogin(activity, callback);
        }
    }

    @Override
    public void gotoCompatLogin(int type, Activity activity, MallCallback callback, boolean compat) {
        gotoLogin(type, activity, callback);
    }

    @Override
    public void gotoCompatLogin(int type, Activity activity, MallCallback callback, boolean compat, boolean bind) {
        gotoLogin(type, activity, callback);
    }

    @Override
    public void gotoMallPage(int type, String url, Activity activity, MallCallback callback) {
        TaobaoUtils.openTaoBaoCompatPage(activity, url);
    }

    @Override
    public void openTaoBao(Activity activity) {
        TaobaoUtils.openTaoBao(activity);
    }
}
