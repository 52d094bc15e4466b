/*
 * Fetches the account and mall providers from ARouter by their PATH, and opens URLs through
 * NativeJumpUtil's web container.
 */
package com.quavafen.base.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.provider.IAccountService;
import com.quavafen.base.provider.IMallService;

/**
 * Shortcuts to the ARouter providers.
 */
public class ARouterUtils {

    public static IAccountService newAccountService() {
        // navigation() returns whatever is registered at the path, and the cast assumes it
        // implements IAccountService.
        return (IAccountService) ARouter.getInstance().build(IAccountService.PATH).navigation();
    }

    /** Opens a page (a URL) over the current one. */
    public static void launchTranslucentWeb(String page) {
        NativeJumpUtil.jumpWebPage(page);
    }

    /**
     * Does the same as launchTranslucentWeb: both pass the URL straight to jumpWebPage.
     */
    public static void launchTranslucentWeb2(String url) {
        NativeJumpUtil.jumpWebPage(url);
    }

    public static IMallService newIMallService() {
        return (IMallService) ARouter.getInstance().build(IMallService.PATH).navigation();
    }
}
