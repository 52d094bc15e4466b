package com.quavafen.account;

import android.text.TextUtils;

import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferencesManager;

/**
 * The logged-in account, as kept in the account's private preferences.
 */
public class AccountManager {

    private static final AccountManager sInstance = new AccountManager();

    public static AccountManager getInstance() {
        return sInstance;
    }

    private PreferencesManager preferences() {
        return PreferencesManager.getAccountPrivatePreference(ContextUtil.get().getContext());
    }

    /** The access token, or null when logged out. */
    public String getAccessToken() {
        String token = preferences().getString("access_token", "");
        return TextUtils.isEmpty(token) ? null : token;
    }

    /** Whether a user is logged in. */
    public boolean isNewLogin() {
        return getAccessToken() != null;
    }

    /** 0 man, 1 woman, -1 unknown (also when logged out). */
    public int getGender() {
        CasarLoginResult user = ARouterUtils.newAccountService().getUserInfo();
        return user == null ? -1 : user.getGender();
    }

    public CasarLoginResult getUserInfo() {
        return ARouterUtils.newAccountService().getUserInfo();
    }

    /** Keeps that the user is a member (is_member, sent in the request header). */
    public void saveMember(boolean member) {
        preferences().putBoolean("is_member", member);
    }

    /** Logs out: the token and the user are forgotten. */
    public void clearLoginInfo() {
        PreferencesManager preferences = preferences();
        preferences.clear();
        preferences.commit();
    }
}
