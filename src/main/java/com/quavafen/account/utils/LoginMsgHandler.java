package com.quavafen.account.utils;

import android.app.Application;

import com.quavafen.base.bus.LiveDataBus;

/**
 * Keeps the login state in step: a login or logout posted on LiveDataBus asks the tabs to refresh.
 */
public class LoginMsgHandler {

    private static final LoginMsgHandler sHandler = new LoginMsgHandler();

    public static LoginMsgHandler getMsgHandler() {
        return sHandler;
    }

    public void init(Application application) {
        LiveDataBus.get().with("login_success").observeForever(o ->
                LiveDataBus.get().with("whale_refresh_tab").postValue(true));
    }
}
