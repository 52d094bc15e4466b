package com.quavafen.mall.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.provider.IRedPacketService;
import com.quavafen.base.utils.NativeJumpUtil;

/**
 * The red packet provider: the new-user red packet shows once while the main page lives.
 */
@Route(path = "/mall/provider/RedPacketService")
public class RedPacketServiceImp implements IRedPacketService {

    public static boolean isRedBagShow;
    public static boolean isClickCoupon;

    @Override
    public void init(Context context) {
    }

    @Override
    public void handRedPacketEvent(Activity activity) {
        if (!isRedBagShow) {
            isRedBagShow = true;
            NativeJumpUtil.jumpNewUserRedPacket();
        }
    }
}
