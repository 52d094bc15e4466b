package com.quavafen.base.utils;

import android.content.Context;
import android.content.Intent;

import com.quavafen.base.bus.LiveDataBus;

/**
 * WeChat authorization. The WeChat SDK is a sign-in service that is not part of this build: with
 * WeChat installed it is opened; without it the authorization fails at once (sdhWxAuthFail).
 */
public class WxAuthLoginHelper {

    public void gotoWeiXin() {
        Context context = ContextUtil.get().getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.showSingleToast(context, "你未安装微信！");
            LiveDataBus.get().with("sdhWxAuthFail").postValue(null);
            return;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
