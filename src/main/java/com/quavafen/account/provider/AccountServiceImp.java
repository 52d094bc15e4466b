/*
 * Holds the logged-in user for other modules. A login result is stored in the account's private
 * preferences as a token, an optional unionid and the user JSON under USER_INFO. Each read parses
 * that JSON anew, so changes to a returned object are not kept. Login state comes from the token
 * through AccountManager, not from USER_INFO. updateUserInfo sends a change and, on code 0,
 * replaces USER_INFO with the server's data. init must run first, because the preference methods
 * use mContext.
 */
package com.quavafen.account.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavafen.account.AccountManager;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.bean.ChangeUserInfo;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.provider.IAccountService;
import com.quavafen.base.utils.PreferencesManager;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The account provider: the logged-in user is the login result kept as JSON under USER_INFO in
 * the account's private preferences.
 */
@Route(path = IAccountService.PATH)
public class AccountServiceImp implements IAccountService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public CasarLoginResult getUserInfo() {
        String json = PreferencesManager.getAccountPrivatePreference(mContext)
                .getString(IConst.SharePreference.USER_INFO, "");
        // An empty or missing entry means there is no user, so null is returned without parsing.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, CasarLoginResult.class);
    }

    @Override
    public boolean isNewHavedLogin() {
        return AccountManager.getInstance().isNewLogin();
    }

    @Override
    public boolean needAutoWeb() {
        CasarLoginResult user = getUserInfo();
        // True only for a stored user whose Taobao account is not bound; with no stored user it is
        // false.
        return user != null && !user.isTbAuth();
    }

    @Override
    public String getSecondAutoUrl() {
        CasarLoginResult user = getUserInfo();
        return user == null ? null : user.getSecondAutoUrl();
    }

    @Override
    public void saveNewLoginResult(String accessToken, String unionid, CasarLoginResult result, boolean notify) {
        PreferencesManager account = PreferencesManager.getAccountPrivatePreference(mContext);
        // A null token keeps the token already stored, and an empty unionid keeps the stored
        // unionid, but the user JSON is always overwritten.
        if (accessToken != null) {
            account.putString("access_token", accessToken);
        }
        if (!TextUtils.isEmpty(unionid)) {
            account.putString("unionid", unionid);
        }
        account.putString(IConst.SharePreference.USER_INFO, new Gson().toJson(result));
        if (notify) {
            // Posted on LiveDataBus under "login_success", which LoginMsgHandler turns into a tab
            // refresh; observers that start later do not get it.
            LiveDataBus.get().with("login_success").postValue(result);
        }
    }

    @Override
    public void saveLoginResult(String userJson) {
        saveLoginResult(userJson, false);
    }

    @Override
    public void saveLoginResult(String userJson, boolean notify) {
        CasarLoginResult result = new Gson().fromJson(userJson, CasarLoginResult.class);
        // The token comes from the result itself and no unionid is passed, so a stored unionid
        // stays.
        saveNewLoginResult(result.getAccess_token(), null, result, notify);
    }

    @Override
    public String getUnionid() {
        return PreferencesManager.getAccountPrivatePreference(mContext).getString("unionid", "");
    }

    @Override
    public void updateUserInfo(ChangeUserInfo userInfo, final MallCallback callback) {
        // Gson leaves out null fields by default, so only the ChangeUserInfo setters that were
        // called reach the server.
        JsonObject body = new Gson().toJsonTree(userInfo).getAsJsonObject();
        body.add("phead", NetDataUtil.getPheadGson(mContext));
        NetWorkManagerBear.getInstance().getRetrofit().create(AccountApi.class)
                .updateUserInfo(CustomBody.getData(body))
                .map(response -> new JSONObject(response.string()))
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> {
                    // A missing code counts as -1 and fails like any nonzero code. The callback
                    // runs on an io thread, since there is no observeOn.
                    if (answer.optInt("code", -1) != 0) {
                        callback.onFailure(answer.optInt("code", -1), answer.optString("msg"));
                        return;
                    }
                    PreferencesManager.getAccountPrivatePreference(mContext).putString(
                            IConst.SharePreference.USER_INFO, answer.getJSONObject("data").toString());
                    callback.onSuccess();
                }, e -> callback.onFailure(-1, e.getMessage()));
    }

    interface AccountApi {
        @POST("whale-user/user/update")
        Observable<ResponseBody> updateUserInfo(@Body RequestBody body);
    }
}
