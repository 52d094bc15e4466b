/*
 * Opens the web login page with the intent's "from" extra, which is null when absent, then
 * finishes at once, so this activity never shows a screen of its own.
 */
package com.quavafen.whaleunique.login;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.utils.NativeJumpUtil;

/**
 * The login page: the login is the web login page.
 */
@Route(path = IConst.JumpConsts.LOGIN_PAGE)
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeJumpUtil.jumpWebLoginPage(getIntent().getStringExtra("from"));
        finish();
    }
}
