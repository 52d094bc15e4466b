/*
 * Carries out ad tasks for other modules. launchTask opens the route named in an action JSON,
 * openJinDouToast shows the text of a JSON message, and submitTask reports a task value to the
 * server. openAdRewardVideo loads a rewarded video, shows it once loaded, and reports success only
 * when the reward is granted.
 */
package com.quavafen.advertise.provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.obraren.sceneadsdk.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.quavafen.base.bean.Action;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.net.bearhttp.ApiService4Bear;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.provider.IAdverService;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad task provider.
 */
@Route(path = IAdverService.PATH)
public class AdvertiseTaskService implements IAdverService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchTask(Activity activity, String params) {
        Action action = GsonUtil.fromJson(params, Action.class);
        // If the params give no action or no launch route, nothing opens. The whole params string
        // goes with the route as "action", so the page can read it again.
        if (action != null && action.getLaunch() != null) {
            ARouter.getInstance().build(Uri.parse(action.getLaunch())).withString("action", params).navigation(activity);
        }
    }

    @Override
    public void openJinDouToast(String params) {
        try {
            // Unparseable params are printed and nothing shows; a missing "text" shows an empty
            // toast.
            ToastUtils.showSingleToast(ContextUtil.get().getContext(), new JSONObject(params).optString("text"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitTask(int taskId, String value, final LoadDataCallback callback) {
        JsonObject body = new JsonObject();
        body.add("phead", NetDataUtil.getPheadGson(ContextUtil.get().getContext()));
        body.addProperty("taskId", taskId);
        body.addProperty("value", value);
        // No answer class is passed, unlike the login call.
        NetWorkManagerBear.answer(NetWorkManagerBear.getInstance().getRetrofit().create(ApiService4Bear.class)
                .getVideoCallBack(CustomBody.getData(body)), null, callback);
    }

    @Override
    public void openAdRewardVideo(Activity activity, String adConfigList, final LoadDataCallback callback) {
        String position;
        try {
            // Only the first entry's position is used. An empty array or bad JSON fails the
            // callback with "no ad position" before any ad is made.
            position = new JSONArray(adConfigList).getJSONObject(0).optString("position");
        } catch (Exception e) {
            callback.onLoadingFailed("no ad position");
            return;
        }
        // The listener is built before the worker exists, so it reaches the worker through this
        // one-slot array to show it once loaded.
        final AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, position, null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                worker[0].show();
            }

            @Override
            public void onAdFailed(String msg) {
                callback.onLoadingFailed(msg);
            }

            @Override
            public void onStimulateSuccess() {
                callback.onLoadingSuccess(null);
            }
        });
        worker[0].load();
    }
}
