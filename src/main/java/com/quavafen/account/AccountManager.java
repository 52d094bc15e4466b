package com.quavafen.account;

import android.text.TextUtils;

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
}
