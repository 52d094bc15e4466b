package com.quavafen.whaleunique;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.consts.IConst;

/**
 * The launcher: a start from the icon ("jumpType" "icon" or none) opens the main page; a return
 * from the background ("other") goes back to the page the user left.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!"other".equals(getIntent().getStringExtra("jumpType"))) {
            ARouter.getInstance().build(IConst.JumpConsts.JUMP_MAIN).navigation(this);
        }
        finish();
    }
}
