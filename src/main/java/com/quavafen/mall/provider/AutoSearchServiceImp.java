/*
 * An ARouter provider whose startAutoService opens the auto search result page only on its first
 * call. The flag is public and static, so setting it back to false lets the next call open the
 * page again.
 */
package com.quavafen.mall.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.provider.ISearchService;

/**
 * The search provider: the clipboard search opens once while the main page lives.
 */
@Route(path = "/mall/provider/AutoSearchService")
public class AutoSearchServiceImp implements ISearchService {

    public static boolean isShowKouLing;

    @Override
    public void init(Context context) {
    }

    @Override
    public void startAutoService() {
        if (!isShowKouLing) {
            isShowKouLing = true;
            ARouter.getInstance().build(IConst.JumpConsts.AUTO_SEARCH_RESULT_PAGE).navigation();
        }
    }
}
