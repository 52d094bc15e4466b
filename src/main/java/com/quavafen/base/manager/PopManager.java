/*
 * Queues pop-up entries and opens at most one at a time. showPop takes the first queued entry
 * whose code matches and has an action, removes it so it never reopens, and routes to its launch
 * URI with the action as JSON in the "action" extra. closePop must run before another can open.
 */
package com.quavafen.base.manager;

import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.bean.PopInfo;
import com.quavafen.base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-ups by page code: showPop opens the first waiting pop-up of a page, once.
 */
public class PopManager {

    private static final PopManager sInstance = new PopManager();

    private final List<PopInfo> mPopInfos = new ArrayList<>();
    private PopInfo mShowing;

    public static PopManager getInstance() {
        return sInstance;
    }

    public synchronized void addPopInfos(List<PopInfo> infos) {
        mPopInfos.addAll(infos);
    }

    public boolean isShowPop() {
        return mShowing != null;
    }

    public void closePop() {
        mShowing = null;
    }

    public synchronized void showPop(String code) {
        if (mShowing != null) {
            return;
        }
        for (PopInfo info : mPopInfos) {
            if (code.equals(info.getCode()) && info.getAction() != null) {
                // The removal inside the loop is followed at once by return, so iteration never
                // continues over the changed list.
                mPopInfos.remove(info);
                mShowing = info;
                ARouter.getInstance().build(Uri.parse(info.getAction().getLaunch()))
                        .withString("action", GsonUtil.toJson(info.getAction())).navigation();
                return;
            }
        }
    }
}
