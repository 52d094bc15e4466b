package com.quavafen.base.manager;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.quavafen.base.bean.PopUpListInfo;
import com.quavafen.base.net.bearhttp.ApiService4Bear;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The web pop-up windows from the server (whale-app/pop-up), shown one after another: the pointer
 * is the next one to show.
 */
public class PopUpManager {

    private static PopUpManager sInstance;

    private volatile List<PopUpListInfo> mPopUps = new ArrayList<>();
    private int mPointer;

    public static synchronized PopUpManager getInstance() {
        if (sInstance == null) {
            sInstance = new PopUpManager();
            sInstance.load();
        }
        return sInstance;
    }

    private void load() {
        NetWorkManagerBear.getInstance().getRetrofit().create(ApiService4Bear.class).getPopUpData()
                .map(body -> new JSONObject(body.string()).optJSONArray("data"))
                .subscribeOn(Schedulers.io())
                .subscribe(data -> mPopUps = new Gson().fromJson(data.toString(),
                        new TypeToken<List<PopUpListInfo>>() { }.getType()), Throwable::printStackTrace);
    }

    /** The pop-up with this id, or null. */
    public PopUpListInfo getPopupListInfo(String id) {
        for (PopUpListInfo info : mPopUps) {
            if (id.equals(info.getId())) {
                return info;
            }
        }
        return null;
    }

    /** The current pop-up was handled: the next one is due. */
    public void movePointer() {
        mPointer++;
    }
}
