package com.quavafen.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.bean.CasarLoginResult;

/**
 * The account provider; its implementation is routed at PATH.
 */
public interface IAccountService extends IProvider {

    String PATH = "/account/provider/AccountServiceImp";

    CasarLoginResult getUserInfo();
}
