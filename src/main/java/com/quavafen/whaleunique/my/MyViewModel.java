/*
 * Asks LaunchraChuanShanJiaController for the app's update info. The answer is parsed with
 * GsonUtil into a ConfigBean.ProjectBean and published on one LiveData, which callers observe
 * after calling getAppUpdateInfo.
 */
package com.quavafen.whaleunique.my;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavafen.base.bean.ConfigBean;
import com.quavafen.base.net.bearhttp.LaunchraChuanShanJiaController;
import com.quavafen.base.utils.GsonUtil;

import org.json.JSONObject;

/**
 * The "my" pages' data: the newest version of the app, from the update check.
 */
public class MyViewModel extends AndroidViewModel {

    private final MutableLiveData<ConfigBean.ProjectBean> mAppUpdateInfo = new MutableLiveData<>();

    public MyViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returned as MutableLiveData, so callers can set it too.
     */
    public MutableLiveData<ConfigBean.ProjectBean> getAppUpdateInfoMutableLiveData() {
        return mAppUpdateInfo;
    }

    public void getAppUpdateInfo() {
        LaunchraChuanShanJiaController.getInstance().checkUpdate(
                new LaunchraChuanShanJiaController.LaunchraChuanShanJiaListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mAppUpdateInfo.setValue(GsonUtil.fromJson(data.toString(), ConfigBean.ProjectBean.class));
                    }

                    // A failure sets nothing, so observers keep the previous value, or none, and
                    // hear no event.
                    @Override
                    public void onFailed(String msg) {
                    }
                });
    }
}
