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

    /**
     * Keeps a login: the token, the WeChat unionid (when given) and the user; notify posts
     * login_success.
     */
    void saveNewLoginResult(String accessToken, String unionid, CasarLoginResult result, boolean notify);

    /** Keeps the user a page sends (CasarLoginResult JSON). */
    void saveLoginResult(String userJson);

    void saveLoginResult(String userJson, boolean notify);

    /** The WeChat unionid of the user, "" when WeChat is not bound. */
    String getUnionid();

    /** Sends the change to the server and, once it took it, keeps the changed user. */
    void updateUserInfo(ChangeUserInfo userInfo, MallCallback callback);
}
