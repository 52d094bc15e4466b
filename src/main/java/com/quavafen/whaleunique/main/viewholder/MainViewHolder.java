/*
 * Loads the main page's tab configuration, either from a cache in the default preferences or from
 * the server with that cache as fallback, and turns it into one page fragment per tab. Each usable
 * parse also sets noData to false and publishes the guide pop-ups, so those observers hear from
 * every load; onLoadingError is where noData turns true. The indexTab methods then find a tab's
 * position in the parsed list, by group or by id.
 */
package com.quavafen.whaleunique.main.viewholder;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.web.ThirdWebFragment;
import com.quavafen.whaleunique.data.request.MainPageService;
import com.quavafen.whaleunique.home.SDHHomeFragment;
import com.quavafen.whaleunique.main.bean.AdvertiseGuideBean;
import com.quavafen.whaleunique.main.bean.MainTab4Caesar;
import com.quavafen.whaleunique.main.bean.MainTabBeanList;
import com.quavafen.whaleunique.my.MyFragment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The main page's data: the tabs from the server (kept as the cache when there are any) or from
 * the cache, the home guide, and whether the no-data view shows.
 */
public class MainViewHolder extends AndroidViewModel {

    /**
     * Holds the raw data object of the last server answer that parsed to at least one tab.
     */
    private static final String CACHE_KEY = "main_tabs_cache";

    private final MutableLiveData<AdvertiseGuideBean> mAdGuide = new MutableLiveData<>();
    /** True while the no-data view shows. */
    public final MutableLiveData<Boolean> noData = new MutableLiveData<>();

    public MainViewHolder(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the tabs: from the cache first when isFromCache, else from the server, which falls
     * back to the cache. Null when neither has them.
     */
    public LiveData<MainTabBeanList> begin(boolean isFromCache) {
        // Each call gets a new LiveData. On the server path it has no value until the request
        // ends, and that value may be null.
        final MutableLiveData<MainTabBeanList> result = new MutableLiveData<>();
        final PreferencesManager preferences = PreferencesManager.getDefaultSharedPreference(getApplication());
        final String cache = preferences.getString(CACHE_KEY, "");
        // setValue needs the main thread, so begin must run there. For example, isFromCache true
        // with an empty cache goes to the server, just as isFromCache false does.
        if (isFromCache && !TextUtils.isEmpty(cache)) {
            result.setValue(parse(cache));
            return result;
        }
        JsonObject body = new JsonObject();
        body.add("phead", NetDataUtil.getPheadGson(getApplication()));
        // A body without a data object makes the map step throw. That lands in the error handler
        // below, which falls back to the cache as it does for a network failure. Observing on the
        // main thread lets both handlers call setValue.
        NetWorkManagerBear.getInstance().getRetrofit().create(MainPageService.class)
                .getMainTabs(CustomBody.getData(body))
                .map(response -> new JSONObject(response.string()).getJSONObject("data").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    MainTabBeanList tabs = parse(data);
                    // Only a config with at least one tab is cached, so an empty or unusable
                    // answer never overwrites a good cache.
                    if (tabs != null) {
                        preferences.putString(CACHE_KEY, data);
                    }
                    result.setValue(tabs);
                }, e -> result.setValue(TextUtils.isEmpty(cache) ? null : parse(cache)));
        return result;
    }

    /**
     * Returns null when the config or its items list is null or empty, before noData or the ad
     * guide are touched, so those side effects happen only for usable configs.
     */
    private MainTabBeanList parse(String json) {
        MainTab4Caesar config = GsonUtil.fromJson(json, MainTab4Caesar.class);
        if (config == null || config.getItems() == null || config.getItems().isEmpty()) {
            return null;
        }
        noData.setValue(false);
        mAdGuide.setValue(config.getAdGuide());
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Builds one fragment per tab in item order, even when two tabs share an action, so
        // positions line up with getTabData.
        for (MainTab4Caesar.ItemsBean tab : config.getItems()) {
            fragments.add(createPage(tab));
        }
        return new MainTabBeanList(fragments, config.getItems());
    }

    /**
     * The home and my tabs are native pages; any other tab shows its web page.
     */
    private Fragment createPage(MainTab4Caesar.ItemsBean tab) {
        // TAB_MAIN is checked before TAB_MY. A tab with no action or an unknown launch gets a web
        // page, and one without launch params gets empty arguments with no url key.
        MainTab4Caesar.ItemsBean.ActionBean action = tab.getAction();
        if (action != null && IConst.JumpConsts.TAB_MAIN.equals(action.getLaunch())) {
            return new SDHHomeFragment();
        }
        if (action != null && IConst.JumpConsts.TAB_MY.equals(action.getLaunch())) {
            return new MyFragment();
        }
        ThirdWebFragment page = new ThirdWebFragment();
        Bundle args = new Bundle();
        if (action != null && action.getLaunchParams() != null) {
            args.putString("url", action.getLaunchParams().getHtmlUrl());
        }
        page.setArguments(args);
        return page;
    }

    public void onLoadingError() {
        noData.setValue(true);
    }

    public LiveData<AdvertiseGuideBean> getAdGuideLiveData() {
        return mAdGuide;
    }

    /** The index of the tab of this group, -1 when none. */
    public int indexTab(List<MainTab4Caesar.ItemsBean> tabs, String tabName) {
        // Scans in list order and returns the first match; null tabs gives -1. For example, groups
        // home, video, my with tabName my gives 2.
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            if (tabName.equals(tabs.get(i).getGroup())) {
                return i;
            }
        }
        return -1;
    }

    /** The index of the tab with this id, -1 when none. */
    public int indexTab4Bear(List<MainTab4Caesar.ItemsBean> tabs, int tabId) {
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                return i;
            }
        }
        return -1;
    }
}
