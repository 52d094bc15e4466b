package com.quavafen.base.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.consts.IConst;

/**
 * Jumps to the app's native pages.
 */
public class NativeJumpUtil {

    /**
     * Opens the main page on the tab with this id (0: the first tab).
     */
    public static void jumpHomePage4Caesar(int tabId) {
        ARouter.getInstance().build(IConst.JumpConsts.JUMP_MAIN).withInt("extraId", tabId).navigation();
    }
}
