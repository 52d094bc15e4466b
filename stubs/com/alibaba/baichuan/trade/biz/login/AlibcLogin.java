// Stand-in for Alibaba Baichuan's Taobao sign-in (a service not rebuilt): the nick comes from -Dwhale.taobao_nick.
package com.alibaba.baichuan.trade.biz.login;

import android.text.TextUtils;

public class AlibcLogin {

    public static class Session {
        public String nick;
    }

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Answers at once on the calling thread and shows no sign-in page, unlike Baichuan, which
     * opens one.
     */
    public void showLogin(AlibcLoginCallback callback) {
        String nick = System.getProperty("whale.taobao_nick", "");
        if (TextUtils.isEmpty(nick)) {
            callback.onFailure(-1, "login cancelled");
            return;
        }
        session = new Session();
        session.nick = nick;
        callback.onSuccess(0, "openid-" + nick, nick);
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(0, null, null);
    }
}
