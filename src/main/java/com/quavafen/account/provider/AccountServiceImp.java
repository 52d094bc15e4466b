package com.quavafen.account.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.provider.IAccountService;
import com.quavafen.base.utils.PreferencesManager;

/**
 * The account provider: the logged-in user is the login result kept as JSON under USER_INFO in
 * the account's private preferences.
 */
@Route(path = IAccountService.PATH)
public class AccountServiceImp implements IAccountService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public CasarLoginResult getUserInfo() {
        String json = PreferencesManager.getAccountPrivatePreference(mContext)
                .getString(IConst.SharePreference.USER_INFO, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, CasarLoginResult.class);
    }
}
