/*
 * Runs the app's main screen: a ViewPager of server-configured fragments under a row of tab views
 * built at runtime, plus startup work such as the update check, the new-user welfare check and an
 * ad load. onCreate binds the layout and the MainViewHolder view model, then loadData defers the
 * tab loading to a posted runnable. After that, each delivery of tab data rebuilds the adapter,
 * the tab row, the badges, the login tip bar and the tab asked for by the last intent. LiveDataBus
 * channels and EventBus web messages feed refreshes, dialogs, pop-ups and web callbacks into the
 * same state, mainly mainTabs, mCurrentItem and isPause. The back button needs two presses within
 * two seconds, and it may open a retention web page instead of finishing all activities.
 */
package com.quavafen.whaleunique.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.account.AccountManager;
import com.quavafen.account.autoLogin.JGAutoLoginController;
import com.quavafen.account.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.bean.Action;
import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.bean.BadgeBean;
import com.quavafen.base.bean.ConfigBean;
import com.quavafen.base.bean.PopInfo;
import com.quavafen.base.bean.SdhBaseBean;
import com.quavafen.base.broadcast.GeneralReceiver;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.consts.Constants;
import com.quavafen.base.download.QuavafenDownloadManager;
import com.quavafen.base.manager.PopManager;
import com.quavafen.base.manager.PopUpManager;
import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.net.bearhttp.LaunchraChuanShanJiaController;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.permissions.PermissionsListener;
import com.quavafen.base.permissions.PermissionsUtils;
import com.quavafen.base.provider.IMainService;
import com.quavafen.base.provider.IMallService;
import com.quavafen.base.provider.IRedPacketService;
import com.quavafen.base.provider.ISearchService;
import com.quavafen.base.statistics.StatisticsManager;
import com.quavafen.base.utils.ActivityStackManager;
import com.quavafen.base.utils.ClipeBoardUtil;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.DateUtil;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.RegxUtil;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.widge.NoDataView;
import com.quavafen.base.widge.TabFrameLayout;
import com.quavafen.mall.provider.AutoSearchServiceImp;
import com.quavafen.mall.provider.RedPacketServiceImp;
import com.quavafen.push.PushUtils;
import com.quavafen.web.ThirdWebFragment;
import com.quavafen.web.WebCallBackUtils;
import com.quavafen.web.callback.WebCallBackManager;
import com.quavafen.whaleunique.R;
import com.quavafen.whaleunique.ViewModelFactory;
import com.quavafen.whaleunique.application.MyApplicationLike;
import com.quavafen.whaleunique.data.request.MainPageService;
import com.quavafen.whaleunique.databinding.ActivityMainBinding;
import com.quavafen.whaleunique.home.SDHHomeFragment;
import com.quavafen.whaleunique.main.adapter.MainSectionsPagerAdapter;
import com.quavafen.whaleunique.main.badge.BadgeManager;
import com.quavafen.whaleunique.main.bean.AdvertiseGuideBean;
import com.quavafen.whaleunique.main.bean.MainTab4Caesar;
import com.quavafen.whaleunique.main.bean.MainTabBeanList;
import com.quavafen.whaleunique.main.viewholder.MainViewHolder;
import com.quavafen.whaleunique.update.UpdateDailogActivity;
import com.obraren.sceneadsdk.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.web.event.WebMessageBean;
import com.obraren.sceneadsdk.web.event.WebMessageEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity {
    /**
     * Set once in onCreate before any other step runs, because every later method reaches the
     * views through it.
     */
    private ActivityMainBinding mBinding;
    /**
     * Passed as the forceLogin flag to the bind-phone dialog built by the show_bind_phone_dialog
     * observer.
     */
    private boolean forceLogin;

    /**
     * Created in onCreate when null; onRequestPermissionsResult forwards results only while it is
     * set.
     */
    @Nullable
    private PermissionsUtils permissionsUtils;

    /**
     * Source of the tab LiveData and the ad-guide LiveData, and the lookup that turns a tab name
     * or id into a pager index.
     */
    private MainViewHolder mMainViewHolder;
    /**
     * Shared by loadingTabData and the retry listener, so startup, refresh and retry all run the
     * same rebuild.
     */
    private Observer<MainTabBeanList> observer; // 配置信息获取结果观察者
    private Observer<AdvertiseGuideBean> adGuideObserver; // 引导页观察者
    /**
     * Replaced on every successful tab delivery; resetTab destroys the previous instance first.
     */
    private MainSectionsPagerAdapter mAdapter; // 适配器
    private int mCurrentIndex; // 当前选中的tab index
    private boolean isDestroy; // Activity 是否销毁
    private boolean isFirstIn;
    /**
     * Tab position to switch to when login_success arrives while isJumpTab is true.
     */
    private int mIndex = 0;
    /**
     * homeBack compares the current time with this value; a second press within 2000 ms of it
     * counts as an exit.
     */
    private long exitTime = 0;  //上一次点击按钮的时间
    /**
     * Last intent from onNewIntent, replayed by the tab observer so a tab requested before the
     * tabs existed is still selected once they arrive.
     */
    private Intent mNewIntent;
    /**
     * Set true when a tab that needs login started the login flow; it stays true until a click on
     * a tab whose mustLogin is false clears it.
     */
    private boolean isJumpTab = false;
    /**
     * Tab configs from the latest delivery; entry i matches child i of the tab row and page i of
     * the pager, since both are built from this list in order.
     */
    private List<MainTab4Caesar.ItemsBean> mainTabs;
    private int getPopupCount = 0;
    /**
     * Pager position, updated by onPageSelected; used by showPop and getCurrentFragment, and
     * passed back to setCurrentItem when a new adapter replaces the old one.
     */
    private int mCurrentItem = 0;
    /**
     * True between onPause and onResume; the guide dialog and showPop both check it so nothing
     * pops up while the screen is in the background.
     */
    private boolean isPause;
    /**
     * Keeps homeBack from starting a second exit flow while the zero-buy request is pending; each
     * result path of canBuyZeroProduct clears it.
     */
    private boolean mExiting = false;
    private int loginStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An exception from the base class onCreate is only printed, and the rest of setup still
        // runs.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        StatusBarUtil.setTranslate(this, false);
        mBinding.noDataLayout.setStyle(2);
        // Obtained before loadData, because initObserver subscribes to this view model's LiveData.
        mMainViewHolder = obtainViewModel(this);
        mBinding.setViewmodel(mMainViewHolder);
        // Registers the observers now and defers tab loading until the decor view has run its
        // posted work.
        loadData();
        // Exists from here on so permission results always have a handler to reach.
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        // These three start asynchronous work whose callbacks arrive later; none of them waits for
        // the tab data.
        checkUpdate();
        newUserRedPacket();
        showAd();
        // Registered last and unregistered in onDestroy. Web messages reach getObrarenWebMessage
        // only while this instance is registered.
        EventBus.getDefault().register(this);
    }

    /**
     * 新用户福利
     */
    private void newUserRedPacket() {
        MainPageService pageService = NetWorkManagerBear.getInstance().getRetrofit().create(MainPageService.class);
        // The welfare request sends an empty JSON object as its body through the
        // NetWorkManagerBear Retrofit instance.
        JSONObject jsonObject = new JSONObject();
        // The call runs on the io scheduler and is observed on the main thread, because a positive
        // answer navigates to another page.
        pageService.getNewUserWelfare(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                // Only a body shaped like
                                // {"result":{"status":1},"data":{"hasOpportunity":true}} leads to
                                // the new-user red packet page; any other status, or a missing
                                // result or data, does nothing.
                                String body = responseBody.string().trim();
                                JSONObject response = new JSONObject(body);
                                JSONObject result = response.optJSONObject("result");
                                if (result != null && result.optInt("status") == 1) {
                                    JSONObject data = response.optJSONObject("data");
                                    // getBoolean throws JSONException when hasOpportunity is
                                    // missing or not a boolean; the catch below prints it and no
                                    // jump happens.
                                    if (data != null && data.getBoolean("hasOpportunity")) {
                                        NativeJumpUtil.jumpNewUserRedPacket();
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only printed; the welfare check is not retried in
                        // this instance.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /* 加载数据 */
    private void loadData() {
        // Must run first so observer is non-null by the time loadingTabData subscribes with it.
        initObserver();
        // Runs after the decor view processes its queue, in this order: the retry listener, the
        // tab request, the page-change listener, then push and ad-SDK channel setup.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                initNoDataListener();
                loadingTabData(false);
                initViewPager();
                initConfig();
            }
        });
    }

    /**
     * Asks for storage, phone-state and fine-location permissions with request code 100; the
     * result comes back through onRequestPermissionsResult into dealResult, and both listener
     * callbacks do nothing.
     */
    private void setApplyPermission() {
        permissionsUtils//
                .setPermissionsListener(new PermissionsListener() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(String[] deniedPermissions) {

                    }
                })//
                .withActivity(MainActivity.this)//
                .getPermissions(MainActivity.this, 100,
                        Manifest.permission.READ_EXTERNAL_STORAGE, //
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);  // 定位

    }

    /**
     * 获取tab配置信息
     */
    private void loadingTabData(boolean isFromCache) {
        // isFromCache is false for the first load and true for the whale_refresh_tab reload; each
        // call subscribes the shared observer with this activity as lifecycle owner.
        mMainViewHolder.begin(isFromCache).observe(this, observer);
    }


    /**
     * 初始化配置信息获取结果观察者
     */
    private void initObserver() {
        // Rebuilds the whole tab area from one MainTabBeanList delivery.
        observer = new Observer<MainTabBeanList>() {
            @Override
            public void onChanged(@Nullable MainTabBeanList dataSourceBean) {
                try {
                    //判断是否为数据异常，如果是就直接展示失败页面
                    if (dataSourceBean == null
                            || dataSourceBean.getPageFragment() == null
                            || dataSourceBean.getTabData() == null
                            || dataSourceBean.getPageFragment().size() == 0
                            || dataSourceBean.getTabData().size() == 0) {
                        mMainViewHolder.onLoadingError();
                        return;
                    }
                    //根据返回结果设置tab
                    resetTab();
                    mAdapter = new MainSectionsPagerAdapter(getSupportFragmentManager());
                    mFragmentList = dataSourceBean.getPageFragment();
                    mAdapter.setFragments(mFragmentList);
                    mBinding.viewPager.setAdapter(mAdapter);
                    if (mFragmentList != null) {
                        // A limit equal to the page count keeps every page alive once it is
                        // created, so switching tabs never recreates a fragment.
                        mBinding.viewPager.setOffscreenPageLimit(mFragmentList.size());
                    }
                    // Assigned before updateTab, because the addTab loop and the shared click
                    // listener both read it.
                    mainTabs = dataSourceBean.getTabData();
                    // Then badges parsed from the tab list are saved under MAIN_TAB, and the pager
                    // returns to mCurrentItem, which ViewPager clamps to the new page range, so a
                    // refresh keeps the user on the same position when it still exists.
                    updateTab();
                    //获取角标
                    BadgeManager.getInstance().saveLocalBadges(BadgeManager.BadgeType.MAIN_TAB,
                            BadgeManager.getInstance().parseBadgeInfoFromService(mainTabs));
                    //设置当前页
                    mBinding.viewPager.setCurrentItem(mCurrentItem);
                    mAdapter.notifyDataSetChanged();


                    // currentFragment is always page 0 here, whatever mCurrentItem is, and
                    // handleLoginTipBar decides from it; goSelectTab then replays the tabName of
                    // the last intent, and ignores a null intent at first start.
                    initCurrentFragment();
                    handleLoginTipBar();
                    goSelectTab(mNewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        //首页引到页
        adGuideObserver = new Observer<AdvertiseGuideBean>() {
            @Override
            public void onChanged(@Nullable final AdvertiseGuideBean advertiseGuideBean) {
                try {
                    // Nothing is shown unless display_pop_ups is 1 and the pop-up list has at
                    // least one entry.
                    if (advertiseGuideBean == null || advertiseGuideBean.getDisplay_pop_ups() != 1
                            || advertiseGuideBean.getPop_ups_info_list() == null
                            || advertiseGuideBean.getPop_ups_info_list().size() <= 0) {
                        return;
                    }
                    boolean isShow = false;
                    // Per pop-up state is read from the dialog preference under "guideNum" plus
                    // the id (times shown) and "guideInter" plus the id (last shown time in ms);
                    // this observer only reads these keys.
                    PreferencesManager preferencesManager =
                            PreferencesManager.getDialogPreference(getApplicationContext());
                    final SdhBaseBean data;
                    SdhBaseBean sdhBaseBean = null;
                    // Picks the first eligible pop-up: a display_limit_time of -1 means no count
                    // limit; otherwise guideNum must be at most the limit, and when
                    // display_limit_time_duration is not -1 the seconds since guideInter must
                    // exceed it. Example: limit 3, guideNum 2, duration 86400, last shown 3600 s
                    // ago gives 3600 > 86400 false, so the loop moves on.
                    for (int i = 0; i < advertiseGuideBean.getPop_ups_info_list().size(); i++) {
                        sdhBaseBean = advertiseGuideBean.getPop_ups_info_list().get(i);
                        int guideNum =
                                preferencesManager.getInt("guideNum" + sdhBaseBean.getId(), 0);
                        if (sdhBaseBean.getDisplay_limit_time() != -1) {
                            if (guideNum <= sdhBaseBean.getDisplay_limit_time()) {
                                if (sdhBaseBean.getDisplay_limit_time_duration() != -1) {
                                    long guideInterTime = preferencesManager
                                            .getLong("guideInter" + sdhBaseBean.getId(), 0);
                                    if ((System.currentTimeMillis() - guideInterTime) / 1000
                                            > sdhBaseBean.getDisplay_limit_time_duration()) {
                                        isShow = true;
                                    }
                                } else {
                                    isShow = true;
                                }
                            }
                        } else {
                            isShow = true;
                        }
                        // isShow is never reset inside the loop, so the first eligible entry ends
                        // it.
                        if (isShow) {
                            break;
                        }
                    }
                    // After a break, sdhBaseBean is the eligible entry; when no entry qualifies,
                    // isShow is false and nothing is shown.
                    if (isShow && sdhBaseBean != null) {
                        data = sdhBaseBean;
                        data.setListPositon(mCurrentIndex);
                        // isPause is checked again when the runnable runs, so the dialog is
                        // skipped if the activity paused between the delivery and the UI-thread
                        // hop.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isPause) {
                                    return;
                                }
                                GuildDialogFragment fragment = new GuildDialogFragment();
                                Bundle bundle = new Bundle();
                                // The chosen pop-up reaches the dialog as a JSON string under the
                                // GuildData argument.
                                bundle.putString("GuildData", GsonUtil.toJson(data));
                                fragment.setArguments(bundle);
                                fragment.show(getSupportFragmentManager(), "GuildShow");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mMainViewHolder.getAdGuideLiveData().observe(this, adGuideObserver);
        // 监听注销事件
        LiveDataBus.get().with("logout_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleLoginTipBar();
            }
        });

        LiveDataBus.get().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Only after a click on a tab that needed login does a login success move the
                // pager, without animation, to the tab recorded in mIndex.
                if (isJumpTab) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mBinding.viewPager.getCurrentItem() != mIndex) {
                                mBinding.viewPager.setCurrentItem(mIndex, false);
                            }
                        }
                    });
                }
            }
        });

        LiveDataBus.get().with("show_bind_phone_dialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // forceLoginPhone comes from the constraint_associate switch of the app config and
                // stays false when the config or its switch block is missing.
                ConfigBean config = AppConfigInfo.getIntance().getConfig();
                boolean forceLoginPhone = false;
                if (config != null && config.getConfig_switch() != null) {
                    forceLoginPhone = config.getConfig_switch().isConstraint_associate();
                }
                //绑定手机号
                DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance()
                        .build("/account/BindingPhoneFragment")
                        .withBoolean("forceLoginPhone", forceLoginPhone)
                        .withBoolean("forceLogin", forceLogin)
                        .withString("entryType", "register_bindphone")
                        .withTransition(R.anim.enter_anim, R.anim.exit_anim)
                        .navigation();
                // The dialog is built through its ARouter route with the two force flags and an
                // entry type, and shown under the tag bind_phone.
                dialogFragment.show(getSupportFragmentManager(), "bind_phone");

            }
        });

        LiveDataBus.get().with("move_pointer").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Forwards the event to PopUpManager without reading the payload.
                PopUpManager.getInstance().movePointer();
            }
        });
        LiveDataBus.get().with("sdhWxAuthSuccess").observe(this,
                new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        // The success payload becomes the ad SDK user identity through toString;
                        // the fail event below resets the identity to an empty string.
                        SceneAdSdk.updateUserIdentify(o.toString());
                    }
                });
        LiveDataBus.get().with("sdhWxAuthFail").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                SceneAdSdk.updateUserIdentify("");
            }
        });
        LiveDataBus.get().with("whale_refresh_tab").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh reloads the tab config with isFromCache true, then, only for a
                        // user with an access token, asks for the member type.
                        loadingTabData(true);
                        AccountManager accountManager = AccountManager.getInstance();
                        if (accountManager.getAccessToken() != null) {
                            NetWorkManager netWorkManager = NetWorkManager.getInstance();
                            Retrofit retrofit = netWorkManager.getRetrofit();
                            MainPageService mainPageService =
                                    retrofit.create(MainPageService.class);
                            Observable<ResponseBody> memberObservable =
                                    mainPageService.isMember(accountManager.getAccessToken());
                            // There is no observeOn, so onNext runs on the io thread; it only
                            // parses the body and updates the analytics profile.
                            memberObservable.subscribeOn(Schedulers.io())
                                    .subscribe(new io.reactivex.Observer<ResponseBody>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(ResponseBody responseBody) {
                                            if (responseBody != null) {
                                                try {
                                                    String body = responseBody.string().trim();
                                                    JSONObject response = new JSONObject(body);
                                                    JSONObject result =
                                                            response.optJSONObject("result");
                                                    // A body like
                                                    // {"result":{"status":1},"data":{"memberType":"x"}}
                                                    // stores "x" as the vip_type profile property; other
                                                    // shapes are ignored.
                                                    if (result != null
                                                            && result.optInt("status") == 1) {
                                                        JSONObject dataObj =
                                                                response.optJSONObject("data");
                                                        if (dataObj != null) {
                                                            String memberType =
                                                                    dataObj.optString("memberType");
                                                            JSONObject jsonObject =
                                                                    new JSONObject();
                                                            jsonObject.put("vip_type", memberType);
                                                            SensorsAnalyticsUtil.updateData(jsonObject);
                                                        }
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                });
            }
        });

        LiveDataBus.get().with("pop_show").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Asks PopManager for the pop-up that belongs to the current tab.
                showPop();
            }
        });
        LiveDataBus.get().with("pop_close").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // A pop-up that is showing is closed first, then showPop asks for the next one for
                // the current tab.
                if (PopManager.getInstance().isShowPop()) {
                    PopManager.getInstance().closePop();
                }
                showPop();
            }
        });
    }



    /**
     * Long toast used by the ad listener callbacks.
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Kept as a field so the listener can call show on the same worker once loading finishes.
     */
    AdWorker mAdWorker;

    private void showAd() {
        // The params carry a null banner container, and the ad is shown as soon as onAdLoaded
        // fires; each listener callback toasts, logs, or both.
        final AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(null);
        mAdWorker = new AdWorker(this, "755", params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mAdWorker.show();
                showToast("onAdLoaded:");
            }

            @Override
            public void onAdFailed(String s) {
                showToast("onAdFailed:" + s);
                Log.d("CJY", "onAdFailed:" + s);
            }

            @Override
            public void onAdClicked() {
                showToast("onAdClicked:");
                Log.d("CJY", "onAdClicked:");
            }

            @Override
            public void onAdShowed() {
                showToast("onAdShowed:");
                Log.d("CJY", "onAdShowed:");
            }

            @Override
            public void onAdShowFailed() {
                showToast("onAdShowFailed:");
                Log.d("CJY", "onAdShowFailed:");
            }

            @Override
            public void onAdClosed() {
                showToast("onAdClosed:");
            }

            @Override
            public void onVideoFinish() {
                showToast("onVideoFinish:");
            }

            @Override
            public void onStimulateSuccess() {
                Log.d("CJY", "onStimulateSuccess:");
            }
        });
        // Starts loading; every later step runs in the listener callbacks.
        mAdWorker.load();
    }

    /**
     * One listener shared by all tab views; it finds the tab from the view's position in its
     * parent.
     */
    View.OnClickListener tabOnClickListener;

    private void updateTab() {
        // Rebuilds the listener and the tab row from mainTabs.
        tabOnClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    // The position in the tab row equals the index in mainTabs, because addTab
                    // appends views in list order.
                    int index = ((ViewGroup) parent).indexOfChild(view);

                    MainTab4Caesar.ItemsBean.ActionBean action =
                            mainTabs.get(index).getAction();
                    // 根据点击事件动态判断是否需要登录
                    if (mainTabs != null && action != null && action.getMustLogin() != null) {
                        if ((Boolean) action.getMustLogin()) {
                            Context context = ContextUtil.get().getContext();
                            PreferencesManager preferencesManager =
                                    PreferencesManager.getAccountPrivatePreference(context);
                            String accessToken =
                                    preferencesManager.getString("access_token", "");
                            if (TextUtils.isEmpty(accessToken)) {
                                // A failed auto login, or a success without a token, falls back to
                                // the web login page.
                                JGAutoLoginController.gotoAutoLoginActivity(
                                        getApplication(), null, new JGAutoLoginController.LoginListener() {

                                            @Override
                                            public void onSuccess(String token, boolean loginSuccess) {
                                                if (!TextUtils.isEmpty(token) && loginSuccess) {
                                                } else {
                                                    NativeJumpUtil.jumpWebLoginPage(null);
                                                }
                                            }

                                            @Override
                                            public void onFailed() {
                                                NativeJumpUtil.jumpWebLoginPage(null);
                                            }

                                            @Override
                                            public void onEvent(int i) {
                                                // Codes 2, 6 and 8 each record a statistic carrying
                                                // the tab's launch title; other codes are ignored.
                                                String title = "";
                                                if (action.getLaunchParams() != null) {
                                                    title = action.getLaunchParams().getTitle();
                                                }
                                                if (i == 2) {
                                                    JGAutoLoginController.setStatistic("page_view",
                                                            title, null, null);
                                                } else if (i == 6) {
                                                    JGAutoLoginController.setStatistic("bj_click",
                                                            title, "勾选协议", null);
                                                } else if (i == 8) {
                                                    JGAutoLoginController.setStatistic("bj_click",
                                                            title, "一键登录", "已勾选");
                                                }
                                            }

                                            @Override
                                            public void onLoginSuccess() {
                                            }
                                        }, false);
                                // Remembers the tapped tab so login_success can open it after the
                                // login finishes.
                                mIndex = index;
                                isJumpTab = true;
                                // This path returns early, so it records the analytics click here
                                // instead of at the end of onClick.
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                        } else {
                            mIndex = mBinding.viewPager.getCurrentItem();
                            isJumpTab = false;
                        }
                    }
                    // The index is checked against the adapter count, so a tab without a matching
                    // page does not move the pager.
                    if (index >= 0
                            && index < mBinding.viewPager.getAdapter().getCount()) {
                        mBinding.viewPager.setCurrentItem(index, false);
                    }
                    // An entry_click event is submitted for every tab click that reaches this
                    // point.
                    MainTab4Caesar.ItemsBean tabEntity = mainTabs.get(index);
                    setTabClickStatistic(tabEntity);
                }
                // Records the click for the analytics SDK on the normal path.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // Old tab views are removed first; each new tab starts selected only when its index equals
        // the pager's current item.
        mBinding.tabs.removeAllViews();
        if (mainTabs != null) {
            for (int i = 0; i < mainTabs.size(); i++) {
                addTab(mBinding.tabs, mainTabs.get(i),
                        mBinding.viewPager.getCurrentItem() == i, tabOnClickListener);
            }
        }
    }

    /**
     * Builds the entry_click event from the tab config: title, subtitle, group, sort order and the
     * launch params of the tab's action.
     */
    private void setTabClickStatistic(MainTab4Caesar.ItemsBean tabsBean) {
        String page_name = tabsBean.getTitle();
        String entry_subtitle = tabsBean.getSubtitle();
        // A tab without an action or launch params leaves their fields out. entry_name and
        // entry_launch_type both carry the launch title.
        Action.LaunchParams launchParams = tabsBean.getAction() != null ? tabsBean.getAction().getLaunchParams() : null;
        String entry_name = launchParams != null ? launchParams.getTitle() : null;
        // entry_source is the tab group unless the tab has its own entry_source, which wins.
        // Example: group "main" with entry_source "push" gives "push", and with entry_source null
        // gives "main".
        String entry_source = tabsBean.getGroup();
        if (tabsBean.getEntry_source() != null) {
            entry_source = tabsBean.getEntry_source();
        }
        // The sort value goes into the event as a string.
        String entry_index = String.valueOf(tabsBean.getSort());
        String entry_launch_type = launchParams != null ? launchParams.getTitle() : null;
        String entry_launch_key = launchParams != null ? launchParams.getHtmlUrl() : null;
        try {
            JSONObject statisticsJson = new JSONObject();
            statisticsJson.put("page_name", page_name);
            statisticsJson.put("page_enter", tabsBean.getGroup());
            statisticsJson.put("entry_subtitle", entry_subtitle);
            statisticsJson.put("entry_source", entry_source);
            statisticsJson.put("entry_style", "icon");
            statisticsJson.put("entry_name", entry_name);
            statisticsJson.put("entry_index", entry_index);
            statisticsJson.put("entry_launch_type", entry_launch_type);
            statisticsJson.put("entry_launch_key", entry_launch_key);
            // Submitted through the Statistics singleton; a JSONException while building the event
            // is only printed.
            Statistics.getInstance().submit("entry_click", statisticsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initCurrentFragment() {
        // Only called from the tab observer after the fragment list has been checked non-empty, so
        // get(0) has an element.
        if (null == mAdapter || mAdapter.getFragments() == null) {
            return;
        }
        currentFragment = mAdapter.getFragments().get(0);
    }

    private void initConfig() {
        try {
            // Push setup and the ad SDK channel both run here; a failure in either is only
            // printed.
            PushUtils.initPushConfig(this);
            SceneAdSdk.updateActivityChannel(String.valueOf(PreferenceUtils.getOriginalChannel()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initNoDataListener() {
        mBinding.noDataLayout
                .setmListener(new NoDataView.OnRetryListener() {
                    @Override
                    public void onReload() {
                        // Retry reloads with isFromCache true and sends the result to the same
                        // observer as the first load.
                        mMainViewHolder.begin(true).observe(MainActivity.this, observer);
                    }
                });
    }


    private void onGuideViewDismiss() {
        // Looks up the red packet service through ARouter and hands it this activity.
        final IRedPacketService redPacketService = ARouter.getInstance().navigation(IRedPacketService.class);
        redPacketService.handRedPacketEvent(this);
    }

    /**
     * Unregistered and cleared in onDestroy when it is non-null.
     */
    private GeneralReceiver generalReceiver;

    /**
     * 处理登录条
     */
    private void handleLoginTipBar() {
        // The bar belongs to the home fragment only; currentFragment is whatever
        // initCurrentFragment last set, which is page 0.
        if (!(currentFragment instanceof SDHHomeFragment)) {
            mBinding.rlLogin.setVisibility(View.GONE);
            return;
        }
        // A logged-in user never sees the bar; it is hidden only when visible to avoid redundant
        // updates.
        if (AccountManager.getInstance().isNewLogin()) {
            if (mBinding.rlLogin.getVisibility() == View.VISIBLE) {
                mBinding.rlLogin.setVisibility(View.GONE);
            }
        } else {
            // The view statistic is recorded only when the bar goes from GONE to VISIBLE, so
            // repeated calls while it is already shown do not count again.
            if (mBinding.rlLogin.getVisibility() == View.GONE) {
                mBinding.rlLogin.setVisibility(View.VISIBLE);
                StatisticsManager.get().doStatistics("view", null,
                        "main_register_taobao_bar", -1, null, null);
            }
            // The click handler is set again on every call for a logged-out user and replaces the
            // previous one.
            mBinding.rlLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    IMallService mallService = (IMallService) ARouter.getInstance()
                            .build("/mall/provider/MallService").navigation();
                    // Starts the mall's compat login from this activity; both callback methods do
                    // nothing, so any change after login comes from the LiveDataBus login events.
                    mallService.gotoCompatLogin(2, MainActivity.this, //
                            new MallCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFailure(int code, String message) {

                                }
                            }, true);
                    // Each bar click records one click statistic for the same key as the view
                    // statistic.
                    StatisticsManager.get().doStatistics("click", null,
                            "main_register_taobao_bar", -1, null, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void initViewPager() {
        // Page changes, from swipes or setCurrentItem calls, keep the tab row, the badges and the
        // pop-ups in step with the pager.
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("Don", "onPageSelected position: " + position);
                // Stored before anything else, because showPop below reads it.
                mCurrentItem = position;
                for (int index = 0; index < mBinding.tabs.getChildCount(); index++) {
                    View tabView = mBinding.tabs.getChildAt(index);
                    // Exactly one tab view is marked selected, the one whose index equals the page
                    // position.
                    tabView.setSelected(position == index);
                    if (position == index) {
                        // The selected tab's stored BadgeBean (its view tag) goes to
                        // BadgeManager.performClick, and the returned badge is drawn on the tab.
                        updateBadgeView((ViewGroup) tabView, BadgeManager.getInstance()
                                .performClick(BadgeManager.BadgeType.MAIN_TAB, (BadgeBean) tabView.getTag()));
                    }
                }
                // Each page change asks for the pop-ups of the newly selected tab.
                showPop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //重置Tab信息
    private void resetTab() {
        // The adapter is destroyed and notified so the old fragments are released before a new
        // adapter is set.
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter.notifyDataSetChanged();
        }
        if (mBinding.viewPager != null) {
            // Removes the pager's child views without requesting a new layout pass.
            mBinding.viewPager.removeAllViewsInLayout();
        }
    }

    private ArrayList<Fragment> mFragmentList;

    /**
     * Returns null while no fragments are loaded; otherwise the fragment at that index of the
     * latest list.
     */
    private Fragment getFragment(int index) {
        if (mFragmentList != null && mFragmentList.size() > 0) {
            return mFragmentList.get(index);
        }
        return null;
    }

    /**
     * Set only by initCurrentFragment and read by handleLoginTipBar.
     */
    private Fragment currentFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so the next tab delivery can replay it; an intent with a tabName selects by name,
        // any other intent by the integer extraId.
        mNewIntent = intent;
        if (TextUtils.isEmpty(intent.getStringExtra("tabName"))) {
            goSelectTab4Bear(intent);
        } else {
            goSelectTab(intent);
        }
    }

    private void goSelectTab(Intent intent) {
        if (intent != null) {
            String tabName = intent.getStringExtra("tabName");
            if (tabName != null && !TextUtils.isEmpty(tabName)) {
                // indexTab returns -1 when no tab has that name; the switch is posted to the UI
                // thread and skipped for -1.
                final int index = mMainViewHolder.indexTab(mainTabs, tabName);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (index != -1) {
                            mBinding.viewPager.setCurrentItem(index);
                        }
                    }
                });

            }
        }
    }

    private void goSelectTab4Bear(Intent intent) {
        if (intent != null) {
            // extraId 0, which is also the value when the extra is missing, selects the first page
            // at once; any other value goes through indexTab4Bear, and -1 from it leaves the page
            // unchanged.
            int tabIndex = intent.getIntExtra("extraId", 0);
            if (tabIndex == 0) {
                mBinding.viewPager.setCurrentItem(0);
            } else {
                final int index = mMainViewHolder.indexTab4Bear(mainTabs, tabIndex);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (index != -1) {
                            mBinding.viewPager.setCurrentItem(index);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before showPop, which returns early while the activity counts as paused.
        isPause = false;
        showPop();
        // The clipboard search check waits 1000 ms after resuming.
        ThreadUtils.runInUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                showSearchDialog();
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Fragment获取
     */
    public Fragment getCurrentFragment() {
        return getFragment(mCurrentItem);
    }

    @Override
    protected void onDestroy() {
        // Resets the guide flag and the static flags of the search and red packet services, so the
        // next main activity starts from a clean state; EventBus is unregistered to match the
        // register call in onCreate.
        AppConfigInfo.getIntance().setHasShowGuideDone(false);
        Glide.get(getApplicationContext()).clearMemory();
        AutoSearchServiceImp.isShowKouLing = false;
        RedPacketServiceImp.isRedBagShow = false;
        RedPacketServiceImp.isClickCoupon = false;
        if (generalReceiver != null) {
            unregisterReceiver(generalReceiver);
            generalReceiver = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @NonNull
    public static MainViewHolder obtainViewModel(FragmentActivity activity) {
        // Use a Factory to inject dependencies into the ViewModel
        ViewModelFactory factory = ViewModelFactory.getInstance(
                activity.getApplication());

        // ViewModelProviders scopes the view model to the activity, so the same instance comes
        // back after a configuration change.
        return ViewModelProviders.of(activity, factory).get(MainViewHolder.class);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only when permissionsUtils exists, where dealResult matches them
        // by request code.
        if (permissionsUtils != null) {
            permissionsUtils.dealResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        boolean backHandled = false;
        // A ThirdWebFragment on the current page may consume the back press, for example to
        // navigate its own history; any other page goes straight to homeBack.
        if (mAdapter != null && mAdapter.mCurrentFragment != null) {
            if (mAdapter.mCurrentFragment instanceof ThirdWebFragment) {
                backHandled = ((ThirdWebFragment) mAdapter.mCurrentFragment).takeOverBackPress();
            }
        }
        if (backHandled) {
            return;
        }
        homeBack();
    }

    private void homeBack() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // First press, or a press more than 2000 ms after the last, only shows the hint
                // and records the time. Example: presses at 10000 ms and 11500 ms give 1500 <=
                // 2000, so the second one starts the exit.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(getApplicationContext(), "连续点击，退出app！", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    if (mExiting) {
                        return;
                    }
                    mExiting = true;
                    String accessToken = PreferencesManager
                            .getAccountPrivatePreference(getApplication())
                            .getString("access_token", "");
                    // A user without an access token exits at once.
                    if (StringUtils.isEmpty(accessToken)) {
                        mExiting = false;
                        ActivityStackManager.getInstance().finishAllActivity();
                    } else {
                        PreferencesManager preferencesManager =
                                PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The day of the last exit check is stored as yyyy-MM-dd and replaced with
                        // today before comparing; the default 2000-01-01 makes the first logged-in
                        // exit ever go to the zero-buy check.
                        String windowTime = preferencesManager.getString("showWindowTime",
                                "2000-01-01");
                        String nowDate = dateFormat.format(new Date());
                        preferencesManager.putString("showWindowTime", nowDate);
                        preferencesManager.commit();
                        try {
                            Date windowDate = dateFormat.parse(windowTime);
                            // Only the first exit of a day asks canBuyZeroProduct; a second exit
                            // on the same day finishes all activities directly.
                            if (dateFormat.parse(nowDate).compareTo(windowDate) > 0) {
                                canBuyZeroProduct(accessToken);
                            } else {
                                mExiting = false;
                                ActivityStackManager.getInstance().finishAllActivity();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ThreadUtils.removeFromUIThread(this::run);
            }
        });
    }

    private void showSearchDialog() {
        // A one-shot check: the static flag is cleared on first use, and the check runs only while
        // this activity is on top of the stack.
        if (MyApplicationLike.NEED_SHOW_SEARCH_DIALOG && ActivityStackManager.getInstance().getTopActivity() == this) {
            MyApplicationLike.NEED_SHOW_SEARCH_DIALOG = false;
            {
                // 大搜索自动弹窗功能
                try {
                    ClipeBoardUtil.getClipeBoardContent(ContextUtil.get().getContext(),
                            new ClipeBoardUtil.Function() {
                                @Override
                                public void invoke(String content) {
                                    // Blank clipboard content, or content that
                                    // RegxUtil.matchNumber accepts, does not start the search
                                    // service.
                                    if (content == null || content.trim().isEmpty() || RegxUtil.matchNumber(content)) {
                                        return;
                                    }
                                    ISearchService iSearchService = ARouter.getInstance(). // 启动大搜索
                                            navigation(ISearchService.class);
                                    iSearchService.startAutoService();
                                }
                            });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Asks for the user's ZERO_BUY opportunity while the user is leaving, and decides from the
     * answer whether to exit or show a retention page.
     */
    private void canBuyZeroProduct(String accessToken) {
        MainPageService mainPageService =
                NetWorkManager.getInstance().getRetrofit().create(MainPageService.class);
        Observable<ResponseBody> opportunityObservable =
                mainPageService.getOpportunity(accessToken, "ZERO_BUY");
        // There is no observeOn, so onNext and onError run on the io thread.
        opportunityObservable.subscribeOn(Schedulers.io()).subscribe(new io.reactivex.Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (responseBody != null) {
                    try {
                        String body = responseBody.string().trim();
                        JSONObject response = new JSONObject(body);
                        JSONObject result = response.optJSONObject("result");
                        if (result != null && result.optInt("status") == 1) {
                            JSONObject dataObj = response.optJSONObject("data");
                            if (dataObj != null) {
                                int times = dataObj.optInt("times");
                                // With remaining times above 0 the app exits; otherwise a stored
                                // keepWindow route is opened as a translucent web page instead of
                                // exiting, and without one the app exits.
                                if (times > 0) {
                                    ActivityStackManager.getInstance().finishAllActivity();
                                } else {
                                    PreferencesManager preferencesManager =
                                            PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
                                    String keepWindow = preferencesManager.getString("keepWindow",
                                            "");
                                    if (!StringUtils.isEmpty(keepWindow)) {
                                        // The stored route's CommonWebViewActivity path is swapped
                                        // for TranslucentWebViewActivity before it is opened
                                        // through MainService.
                                        keepWindow = keepWindow.replace("/web/CommonWebViewActivity"
                                                , "/web/TranslucentWebViewActivity");
                                        IMainService iMainService =
                                                (IMainService) ARouter.getInstance()
                                                        .build("/main/provider/MainService").navigation();
                                        iMainService.comSkipwithWebview(ContextUtil.get().getContext(),
                                                keepWindow, null);
                                    } else {
                                        ActivityStackManager.getInstance().finishAllActivity();
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared after every onNext, whether the app exited, opened the page or failed to
                // parse, so a later back press can start a new exit flow.
                mExiting = false;
            }

            @Override
            public void onError(Throwable e) {
                mExiting = false;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void checkUpdate() {
        // Today's date string decides whether a non-forced update dialog was already shown today.
        String today = DateUtil.long2Date(System.currentTimeMillis());
        SharedPreferences sp =
                getSharedPreferences("update_app_sp_name", Context.MODE_PRIVATE);
        LaunchraChuanShanJiaController controller =
                LaunchraChuanShanJiaController.getInstance();
        controller.checkUpdate(new LaunchraChuanShanJiaController.LaunchraChuanShanJiaListener() {
            @Override
            public void onSuccess(JSONObject resultJson) {
                boolean needUpdate = resultJson.optBoolean("needUpdate");
                boolean forceUpdate = resultJson.optBoolean("forceUpdate");
                String description = resultJson.optString("description");
                String downloadUrl = resultJson.optString("downloadUrl");
                StringBuilder fileNameBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // The local file name is the last path segment of the download URL with a
                    // leading slash, for example ".../pkg/v2.apk" gives "/v2.apk"; an empty URL
                    // gives "/whaleunique.apk".
                    int end = downloadUrl.lastIndexOf("/");
                    fileNameBuilder.append("/");
                    fileNameBuilder.append(downloadUrl.substring(end + 1));
                } else {
                    fileNameBuilder.append("/whaleunique.apk");
                }
                File file = new File(Constants.Path.DOWNLOAD_FILE_PATH + fileNameBuilder);
                String filePath = file.getAbsolutePath();
                // An APK with the same name already in the download folder is deleted before any
                // dialog opens.
                if (file.exists()) {
                    QuavafenDownloadManager.deleteApk(filePath);
                }
                // A forced update opens the dialog every time; a normal update opens it at most
                // once per day, and the date is saved under is_tody before the dialog starts.
                if (forceUpdate) {
                    Intent intent = new Intent(MainActivity.this, UpdateDailogActivity.class);
                    intent.putExtra("content", description);
                    intent.putExtra("down_link", downloadUrl);
                    intent.putExtra("strong_update", true);
                    startActivity(intent);
                } else if (needUpdate && !today.equals(sp.getString("is_tody", ""))) {
                    sp.edit()
                            .putString("is_tody", DateUtil.long2Date(System.currentTimeMillis()))
                            .apply();
                    Intent intent = new Intent(MainActivity.this, UpdateDailogActivity.class);
                    intent.putExtra("content", description);
                    intent.putExtra("down_link", downloadUrl);
                    intent.putExtra("strong_update", false);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(String resultMsg) {
            }
        });
    }


    private void showPop() {
        // Needs loaded tabs, mCurrentItem inside the tab list and a resumed activity; the pop-up
        // key is the current tab's sort value as a string.
        if (mainTabs != null && mainTabs.size() > 0 && mainTabs.size() > mCurrentItem) {
            if (!isPause) {
                PopManager.getInstance().showPop(String.valueOf(mainTabs.get(mCurrentItem).getSort()));
            }
        }

    }

    private void setAdGuild() {
    }


    /**
     * Inflates one tab with a before icon and an after icon plus their colors and styles, which
     * TabFrameLayout switches between on selection; both images load through Glide.
     */
    private void addTab(LinearLayout container, final MainTab4Caesar.ItemsBean tab, boolean checked,//
                        final View.OnClickListener clickListener) {
        TabFrameLayout tabLayout =
                (TabFrameLayout) getLayoutInflater().inflate(R.layout.item_main_big_icon_tab_notitle, null);
        ImageView tabImg = tabLayout.findViewById(R.id.icon);
        ImageView tabImg_af = tabLayout.findViewById(R.id.icon_af);
        TextView tabTitle = tabLayout.findViewById(R.id.title);
        tabLayout.initView(tabImg, tabImg_af, tabTitle);
        tabLayout.setIconInfo(tab.getBfColor(), tab.getAfColor(), tab.getBfStyle(), tab.getAfStyle());
        tabTitle.setText(tab.getTitle());
        Glide.with(this).load(tab.getBfImg()).into(tabImg);
        Glide.with(this).load(tab.getAfImg()).into(tabImg_af);
        updateBadgeView(tabLayout, tab.getBadge());
        tabLayout.setOnClickListener(clickListener);
        tabLayout.setSelected(checked);
        // Width 0 with weight 1 gives every tab an equal share of the row.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        container.addView(tabLayout, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 角标处理
     */
    private void updateBadgeView(ViewGroup view, BadgeBean bean) {
        View redPoint = view.findViewById(R.id.red_point);
        TextView redPointNumber = view.findViewById(R.id.red_point_number);
        ImageView subscriptImg = view.findViewById(R.id.subscript_img);
        // The bean is kept as the view's tag so onPageSelected can hand it to
        // BadgeManager.performClick later.
        view.setTag(bean);

        updateBadge(redPoint, redPointNumber, subscriptImg, bean);
        view.requestLayout();
    }

    /**
     * Status 1 shows a dot, 2 shows text in the number badge, 3 loads text as an image into the
     * subscript view, and any other status, or a null bean (status 0), hides all three.
     */
    public void updateBadge(View redPoint, TextView redPointNumber, ImageView subscriptImg, BadgeBean bean) {
        int status = 0;
        String text = null;
        if (bean != null) {
            status = bean.getStatus();
            text = bean.getText();
        }
        switch (status) {
            case 1:
                redPoint.setVisibility(View.VISIBLE);
                subscriptImg.setVisibility(View.INVISIBLE);
                redPointNumber.setVisibility(View.INVISIBLE);
                break;
            case 2:
                subscriptImg.setVisibility(View.INVISIBLE);
                redPoint.setVisibility(View.INVISIBLE);
                redPointNumber.setVisibility(View.VISIBLE);
                redPointNumber.setText(text);
                break;
            case 3:
                subscriptImg.setVisibility(View.VISIBLE);
                redPoint.setVisibility(View.INVISIBLE);
                redPointNumber.setVisibility(View.INVISIBLE);
                Glide.with(this).load(text)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The resource goes through this check before Glide puts it into
                                // the view.
                                if (resource instanceof GifDrawable) {
                                    ((GifDrawable) resource).setLoopCount(-1);// Gif无限循环播放
                                }
                                // Returning false lets Glide set the drawable on the target as
                                // usual.
                                return false;
                            }
                        })
                        .into(subscriptImg);
                break;
            default:
                redPoint.setVisibility(View.INVISIBLE);
                redPointNumber.setVisibility(View.INVISIBLE);
                subscriptImg.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getObrarenWebMessage(WebMessageEvent event) {
        // Only what 0 is handled; other event codes are ignored.
        switch (event.getWhat()) {
            case 0:
                WebMessageBean webMessageBean = event.getData();
                String tag = webMessageBean.getTag();
                String message = webMessageBean.getMessage();
                if (tag != null) {
                    // showPopInfoList carries a JSON array such as
                    // [{"id":5,"code":"c","action":{...}}]; each element becomes a PopInfo with
                    // its action parsed by Gson, and the whole list goes to PopManager at once.
                    if (tag.equals("showPopInfoList")) {
                        // A null or blank message adds nothing.
                        if (message == null || TextUtils.isEmpty(message.trim())) {
                            break;
                        }

                        try {
                            JSONArray jsonArray = new JSONArray(message);
                            List<PopInfo> infos = new ArrayList<>();
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                int id = jsonObject.optInt("id");
                                String code = jsonObject.optString("code");
                                String actionJson = jsonObject.optString("action");
                                Action action = GsonUtil.fromJson(actionJson, Action.class);
                                PopInfo info = new PopInfo();
                                info.setId(id);
                                info.setCode(code);
                                info.setAction(action);
                                infos.add(info);

                            }
                            PopManager.getInstance().addPopInfos(infos);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (tag.equals("jumpWhale")) {
                        // jumpWhale treats the message as a route and opens it through MainService
                        // on the UI thread.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                IMainService iMainService =
                                        (IMainService) ARouter.getInstance()
                                                .build("/main/provider/MainService").navigation();
                                iMainService.comSkipwithWebview(MainActivity.this, message, null);
                            }
                        });
                    } else {
                        if (tag == null || TextUtils.isEmpty(tag.trim())) {
                            break;
                        }
                        // Any other non-blank tag is turned into a what code by WebCallBackUtils
                        // and passed, with the message as obj, to the registered web callbacks.
                        Message msg = new Message();
                        msg.what = WebCallBackUtils.translateWhatFromWeb(tag);
                        msg.obj = message;
                        WebCallBackManager.getInstance().notifyCallBack(msg.what, msg);
                    }
                }
                break;
        }
    }

}
