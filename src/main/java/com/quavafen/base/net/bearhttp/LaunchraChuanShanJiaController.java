package com.quavafen.base.net.bearhttp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Start-up requests of the bear services: activation on first start and on every start, and the
 * app configuration.
 */
public class LaunchraChuanShanJiaController {

    private static final LaunchraChuanShanJiaController sInstance = new LaunchraChuanShanJiaController();

    public static LaunchraChuanShanJiaController getInstance() {
        return sInstance;
    }

    /** Gets the answer's data, an empty object when it has none. */
    public interface LaunchraChuanShanJiaListener {
        void onSuccess(JSONObject jsonObject);

        void onFailed(String msg);
    }

    private static ApiService4Bear api() {
        return NetWorkManagerBear.getInstance().getRetrofit().create(ApiService4Bear.class);
    }

    private static JsonObject pheadBody() {
        JsonObject body = new JsonObject();
        body.add("phead", NetDataUtil.getPheadGson(ContextUtil.get().getContext()));
        return body;
    }

    /**
     * First activation; the channel key and time go out only when given.
     */
    public void requestAccessInfo(String channelKey, String channelTime, LaunchraChuanShanJiaListener listener) {
        JsonObject body = pheadBody();
        if (!TextUtils.isEmpty(channelKey)) {
            body.addProperty("channel", channelKey);
        }
        if (!TextUtils.isEmpty(channelTime)) {
            body.addProperty("channelTime", channelTime);
        }
        answer(api().requestAccessInfo(CustomBody.getData(body)), listener);
    }

    public void requestActiveEvery(LaunchraChuanShanJiaListener listener) {
        answer(api().requestActiveEvery(CustomBody.getData(pheadBody())), listener);
    }

    /**
     * Asks whether a newer version is out; the listener gets the data (needUpdate, forceUpdate,
     * description, downloadUrl).
     */
    public void checkUpdate(LaunchraChuanShanJiaListener listener) {
        answer(api().checkUpdate(CustomBody.getData(pheadBody())), listener);
    }

    /**
     * Keeps the configuration's data under APP_CASAR_CONFIG_INFO in the default preferences.
     */
    public void getCasarConfig() {
        api().getCasarConfig().subscribeOn(Schedulers.io()).subscribe(response -> {
            if (response.getData() != null) {
                PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext())
                        .putString(IConst.SharePreference.APP_CASAR_CONFIG_INFO, new Gson().toJson(response.getData()));
            }
        }, Throwable::printStackTrace);
    }

    private static void answer(Observable<ResponseBody> request, LaunchraChuanShanJiaListener listener) {
        request.map(body -> {
                    JSONObject data = new JSONObject(body.string()).optJSONObject("data");
                    return data == null ? new JSONObject() : data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, e -> listener.onFailed(e.toString()));
    }
}
