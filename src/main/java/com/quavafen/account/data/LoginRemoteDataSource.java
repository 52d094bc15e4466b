/*
 * Sends the phone-number login to the server. beginTask accepts only the "phone_number_login" task
 * and builds the JSON body from the common phead plus the task's phone and SMS code. It then hands
 * the Retrofit call to NetWorkManagerBear.answer with CasarLoginResult as the answer type, and
 * passes the callback on with it.
 */
package com.quavafen.account.data;

import com.google.gson.JsonObject;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.utils.ContextUtil;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The account's server calls; "phone_number_login" logs in with a phone number and its SMS code
 * and answers the logged-in user (CasarLoginResult).
 */
public class LoginRemoteDataSource {

    interface LoginApi {
        @POST("whale-user/login/phone")
        Observable<ResponseBody> phoneLogin(@Body RequestBody body);
    }

    public void beginTask(Task task, final LoadDataCallback<Object> callback) {
        // Any other loading type fails at once and sends no request; for example "email_login"
        // gives "unknown task email_login".
        if (!"phone_number_login".equals(task.getLoadingType())) {
            callback.onLoadingFailed("unknown task " + task.getLoadingType());
            return;
        }
        JsonObject body = new JsonObject();
        body.add("phead", NetDataUtil.getPheadGson(ContextUtil.get().getContext()));
        body.addProperty("phone", task.getUsername());
        body.addProperty("code", task.getCode());
        NetWorkManagerBear.answer(NetWorkManagerBear.getInstance().getRetrofit().create(LoginApi.class)
                .phoneLogin(CustomBody.getData(body)), CasarLoginResult.class, callback);
    }
}
