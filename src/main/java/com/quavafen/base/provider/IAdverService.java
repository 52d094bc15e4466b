package com.quavafen.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.data.LoadDataCallback;

/**
 * The ad task provider, routed at PATH.
 */
public interface IAdverService extends IProvider {

    String PATH = "/advertise/provider/AdvertiseTaskService";

    /** Opens the task's page (params: an Action JSON). */
    void launchTask(Activity activity, String params);

    /** Shows the coins a task gave (params: {"text": ...}). */
    void openJinDouToast(String params);

    /** Reports a finished task step; the callback gets the server's data. */
    void submitTask(int taskId, String value, LoadDataCallback callback);

    /** Plays the reward video of the first ad position in the list; success once it rewarded. */
    void openAdRewardVideo(Activity activity, String adConfigList, LoadDataCallback callback);
}
