package com.quavafen.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.ChangeUserInfo;
import com.quavafen.base.callback.MallCallback;

/**
 * The account provider; its implementation is routed at PATH.
 */
public interface IAccountService extends IProvider {

    String PATH = "/account/provider/AccountServiceImp";

    CasarLoginResult getUserInfo();

    /** Whether a user is logged in. */
    boolean isNewHavedLogin();

    /** Whether the user's Taobao account still needs authorizing. */
    boolean needAutoWeb();

    String getSecondAutoUrl();

    /** Sends the change to the server and, once it took it, keeps the changed user. */
    void updateUserInfo(ChangeUserInfo userInfo, MallCallback callback);
}
