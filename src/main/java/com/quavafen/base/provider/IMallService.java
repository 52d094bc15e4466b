package com.quavafen.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.data.LoadDataCallback;

/**
 * The mall provider, routed at PATH; mall type 1 is the app account, other types are Taobao.
 */
public interface IMallService extends IProvider {

    String PATH = "/mall/provider/MallService";

    boolean isAuth(int type);

    void gotoLogin(int type, Activity activity, MallCallback callback);

    void gotoCompatLogin(int type, Activity activity, MallCallback callback, boolean compat);

    void gotoCompatLogin(int type, Activity activity, MallCallback callback, boolean compat, boolean bind);

    void gotoMallPage(int type, String url, Activity activity, MallCallback callback);

    void openTaoBao(Activity activity);

    /** Opens the page that binds a phone number to the account. */
    void gotoBindPhone(Activity activity, int from);

    /** Binds the user's Taobao account: a Taobao login, then the server's binding (a LoginResult). */
    void gotoNewAssociate(Activity activity, LoadDataCallback callback);
}
