/*
 * Builds the account settings screen. It shows login state, avatar, nickname, registration time,
 * phone and Taobao binding, cache size and app version, and it lets the user clear the cache, log
 * out, rename, change the avatar, bind accounts or open the agreement pages. onCreate wires the
 * views and then calls initData, initObserver and setLoginButton. The shared isHavedLogin flag
 * drives setLoginButton's redraw of the account rows, and LiveDataBus login events and login
 * callbacks refresh that redraw. onClick routes every row tap, sending logged-out users to
 * comGotoLogin, and avatar pictures come back through AvatarUtil into onReceivedChangedImg for
 * upload.
 */
package com.quavafen.whaleunique.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.quavafen.account.AccountManager;
import com.quavafen.account.autoLogin.JGAutoLoginController;
import com.quavafen.account.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.account.utils.AvatarUtil;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.base.BaseDialog;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.ChangeUserInfo;
import com.quavafen.base.bean.ConfigBean;
import com.quavafen.base.bean.LoginResult;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.download.DownloadManager;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.provider.IAccountService;
import com.quavafen.base.provider.IMallService;
import com.quavafen.base.provider.IWebService;
import com.quavafen.base.statistics.StatisticsManager;
import com.quavafen.base.statistics.StatisticsUitls;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.CacheUtil;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.DateUtil;
import com.quavafen.base.utils.GlideApp;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.utils.ToastUtils;
import com.quavafen.mall.detail.fragment.LoginResultDialogFragment;
import com.quavafen.whaleunique.R;
import com.quavafen.whaleunique.databinding.ActivitySettingBinding;
import com.quavafen.whaleunique.my.view.ExitDialogFragment;
import com.quavafen.whaleunique.my.view.GenderDialogFragment;
import com.obraren.sceneadsdk.core.SceneAdParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other modules can open the screen by route. It also
 * implements AvatarUtil's IReceivedChangedImg so the chosen or captured photo path is handed back
 * here.
 */
@Route(path = "/main/SettingActivity")
public class SettingActivity extends BaseActivity implements View.OnClickListener, AvatarUtil.IReceivedChangedImg {
    /**
     * Request code used to start ModifyNameActivity; onActivityResult matches it before reading
     * the new name from the ExtraData extra.
     */
    private static final int REQ_CODE_NAME = 666;

    private ActivitySettingBinding mBinding;

    /**
     * Account provider fetched through ARouter in onCreate. It supplies login state, user info,
     * the needAutoWeb binding check, the second auth URL and the avatar upload.
     */
    private IAccountService service;

    private ExitDialogFragment.OnDismissListener exitListener;
    private GenderDialogFragment.OnDismissListener genderListener;
    /**
     * Account-private preferences. The gender dialog writes gender_system here, and the logout
     * confirm clears the whole store.
     */
    private PreferencesManager manager;
    /**
     * Read once from the service in onCreate, then kept in step by the login_success and
     * logout_success bus observers. setLoginButton and the row branches of onClick decide what to
     * show or do from this flag.
     */
    private boolean isHavedLogin;
    private MyViewModel myViewModel;
    /**
     * Held so the compatible-login fallback callback outlives the comGotoLogin call; onDestroy
     * drops it.
     */
    private MallCallback loginCallback;
    /**
     * Set by the update observer when the remote version code is higher than the installed one.
     */
    private boolean hasNewVersion;
    /**
     * Starts as the installed version name in initData; the update observer replaces it with the
     * remote or current version string before setUpdateText formats it.
     */
    private String versionName;
    /**
     * String form of the gender code; it is passed as the fragment tag when the gender dialog is
     * shown.
     */
    private String genderType;
    private int type = -1;
    private Observer<ConfigBean.ProjectBean> appUpdateInfoObserver;
    /**
     * Set by setLoginButton when no phone is bound; onClick only starts phone binding while it is
     * true.
     */
    private boolean isNeedBindPhone;
    /**
     * Set by setLoginButton from service.needAutoWeb(); onClick only starts Taobao association
     * while it is true.
     */
    private boolean isNeedBindTb;
    /**
     * Both helpers are created once in onCreate and reused for every avatar change.
     */
    private UserHeadImgDialog mHeadImgDialog;
    private AvatarUtil mAvatarUtil;
    private BaseDialog mAdFeedDialog;
    private String madString = "{\"left\":0.19,\"bottom\":\"0.023\",\"ad_config_list\":[],\"type\":\"open\"}";
    private String madString1 = "{\"left\":0.096,\"bottom\":\"0.075\",\"ad_config_list\":[],\"type\":\"open\"}";

    public static final String TAG = "SettingActivity";

    /**
     * Order matters here: the binding must exist, and service and manager must be set, before
     * initData, initObserver and setLoginButton touch views or call service.getUserInfo.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslateByColor(this, Color.WHITE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // Uses the view model from MyFragment's factory; its app update LiveData is observed in
        // initObserver.
        myViewModel = MyFragment.obtainViewModel(this);
        mBinding.toolbar.setTitle("设置");
        mBinding.toolbar.openImmersePaddingMode();
        mBinding.toolbar.setTitleCenter();
        mBinding.toolbar.setBackgroundColor(Color.WHITE);
        mBinding.toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.rlGenderSetting.setOnClickListener(this);
        // The gender row keeps its click listener but is hidden, so the gender branch of onClick
        // only runs if the row is made visible again.
        mBinding.rlGenderSetting.setVisibility(View.GONE);
        mBinding.rlCache.setOnClickListener(this);
        mBinding.rlVersion.setOnClickListener(this);
        mBinding.tvLoginButton.setOnClickListener(this);
        mBinding.setUserAgreen.setOnClickListener(this);
        mBinding.setPrivacy.setOnClickListener(this);
        service = ARouter.getInstance().navigation(IAccountService.class);
        manager = PreferencesManager.getAccountPrivatePreference(this);
        // Must be read before setLoginButton, which branches on this flag.
        isHavedLogin = service.isNewHavedLogin();
        initData();
        initObserver();
        setLoginButton();
        // The avatar dialog and AvatarUtil are only used from clicks and callbacks, so creating
        // them after the first redraw is enough.
        if (mHeadImgDialog == null) mHeadImgDialog = new UserHeadImgDialog();
        if (mAvatarUtil == null) mAvatarUtil = new AvatarUtil(this);
        mAvatarUtil.setiReceivedChangedImg(this);
    }

    /**
     * Registers a lifecycle-bound observer for update info and then asks the view model to fetch
     * it; the result arrives in onChanged.
     */
    private void initObserver() {
        //APP更新
        appUpdateInfoObserver = new Observer<ConfigBean.ProjectBean>() {
            @Override
            public void onChanged(@Nullable ConfigBean.ProjectBean projectBean) {
                // A null payload leaves the version label as initData set it.
                if (projectBean == null) {
                    return;
                }
                // Compares the remote version_code with the installed code. For example, remote
                // 120 against installed 118 makes hasNewVersion true and takes the remote
                // version_name; equal or lower codes fall back to the current installed version
                // string.
                hasNewVersion = projectBean.getVersion_code() > AppUtils.getAppVersionCode(getApplicationContext(), getPackageName());
                if (hasNewVersion) {
                    versionName = projectBean.getVersion_name();
                } else {
                    versionName = AppUtils.getCurrentAppVersion(getApplicationContext());
                }

                // setUpdateText only rewrites the label when given false, so when an update
                // exists the label keeps the text initData wrote.
                setUpdateText(hasNewVersion);

            }
        };

        myViewModel.getAppUpdateInfoMutableLiveData().observe(this, appUpdateInfoObserver);

        myViewModel.getAppUpdateInfo();

    }

    /**
     * Fills the rows that do not depend on login, subscribes to the login bus events for this
     * activity's lifecycle, and exposes debug-only rows.
     */
    private void initData() {
        versionName = AppUtils.getAppVersionName(getApplicationContext(), getPackageName());
        setUpdateText(false);
        // Gender code 0 shows male, 1 shows female, and any other value shows unknown.
        int gender = AccountManager.getInstance().getGender();
        if (gender == 0) {
            mBinding.tvGender.setText("男");
        } else if (gender == 1) {
            mBinding.tvGender.setText("女");
        } else {
            mBinding.tvGender.setText("未知");
        }
        genderType = String.valueOf(gender);
        // Computing the cache size can throw; any exception is printed and the row falls back to
        // 0MB.
        try {
            mBinding.tvCache.setText(CacheUtil.getTotalCacheSize(getApplicationContext()));
        }catch (Exception e){
            e.printStackTrace();
            mBinding.tvCache.setText("0MB");
        }

        // On logout the flag is cleared before the redraw, so setLoginButton takes the logged-out
        // branch. The redraw is posted through ThreadUtils to the UI thread.
        LiveDataBus.get().with("logout_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                isHavedLogin = false;
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoginButton();
                    }
                });
            }
        });

        // Mirrors the logout observer: setting the flag first makes setLoginButton read the fresh
        // user info from the service.
        LiveDataBus.get().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                isHavedLogin = true;
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoginButton();
                    }
                });
            }
        });
        // Redraws without changing the flag, so the Taobao binding row is re-evaluated against
        // service.needAutoWeb().
        LiveDataBus.get().with("secondAuth").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                setLoginButton();
            }
        });
        // Only in debug mode: shows a row that opens the developer server page, and shows the push
        // client id in an editable field.
        if (TestUtil.isDebugMode()) {
            mBinding.rlSwitchServer.setVisibility(View.VISIBLE);
            mBinding.rlSwitchServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/bussiness/developerPage").navigation();
                }
            });
            mBinding.rlSwitchClient.setVisibility(View.VISIBLE);
            mBinding.etClient.setText(PushManager.getInstance().getClientid(getApplicationContext()));
        }
    }


    /**
     * Starts downloading url under latestName, posts a notification and shows a long toast. A null
     * or blank URL returns before anything starts.
     */
    public void downloadFile(final String latestName, final String url) {
        if (url == null || TextUtils.isEmpty(url.trim())) {
            return;
        }

        DownloadManager.getInstance(getApplicationContext())
                .startDowaload(latestName, url, null, false);

        AppUtils.showAppNotify(R.drawable.ic_launcher, getApplicationContext(), latestName, latestName +
                "开始下载");

        // Toast needs a looper thread, so it is shown directly on the main looper and otherwise
        // posted through ThreadUtils to the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getApplicationContext(), "应用安装包已经开始下载，您可以在通知栏点击暂停", Toast
                    .LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "应用安装包已经开始下载，您可以在通知栏点击暂停", Toast
                            .LENGTH_LONG).show();

                }
            });
        }

    }

    /**
     * Redraws the account section from isHavedLogin. It first shows or hides the logout button,
     * then fills the avatar, name, registration, phone and Taobao rows and sets which of them
     * react to taps.
     */
    private void setLoginButton() {

        if (isHavedLogin) {
            setLoginState();
        } else {
            unLoginState();
        }

        if (isHavedLogin) {
            CasarLoginResult casarLoginResult = service.getUserInfo();
            // The avatar is only loaded when the URL is non-empty; otherwise the image view keeps
            // its current drawable.
            if (!TextUtils.isEmpty(casarLoginResult.getAvatar())) {
                GlideApp.with(this).load(casarLoginResult.getAvatar())
                        .into(mBinding.settingHeadImg);
            }

            // The nickname prefers the account name, then falls back to the masked phone; if both
            // are empty the previous text stays.
            if (!TextUtils.isEmpty(casarLoginResult.getName())) {
                mBinding.settingNickName.setText(casarLoginResult.getName());
            } else if (!TextUtils.isEmpty(casarLoginResult.getPhone())) {
                // Keeps the first three and last four digits of an eleven-digit run. For example,
                // 13812345678 becomes 138****5678; shorter numbers do not match and stay
                // unchanged.
                mBinding.settingNickName.setText(casarLoginResult.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }

            mBinding.settingRegisterTimeRl.setVisibility(View.VISIBLE);
            if (casarLoginResult != null) {
                String dateStr = DateUtil.long2Date(casarLoginResult.getCreateTime());
                mBinding.settingRegisterTime.setText(dateStr);
            }
            // With a phone bound, the row shows the masked number and loses its listener and
            // background so it no longer responds. Otherwise it shows a bind prompt, becomes
            // clickable and sets isNeedBindPhone for onClick.
            if (!TextUtils.isEmpty(casarLoginResult.getPhone())) {
                mBinding.settingBindPhone.setText(casarLoginResult.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                mBinding.settingBindPhoneRl.setOnClickListener(null);
                mBinding.settingBindPhoneRl.setBackground(null);
                isNeedBindPhone = false;
            } else {
                mBinding.settingBindPhone.setText("点击绑定手机号码");
                mBinding.settingBindPhoneRl.setOnClickListener(this);
                mBinding.settingBindPhoneRl.setBackgroundResource(R.drawable.mine_item_bg);
                isNeedBindPhone = true;
            }
            // When the service reports needAutoWeb, the Taobao row shows a bind prompt and becomes
            // clickable. Otherwise it shows the account name and becomes inert.
            if (service.needAutoWeb()) {
                mBinding.settingBindTaobao.setText("点击绑定淘宝账号");
                mBinding.settingBindTaobaoRl.setOnClickListener(this);
                mBinding.settingBindTaobaoRl.setBackgroundResource(R.drawable.mine_item_bg);
                isNeedBindTb = true;
            } else {
                mBinding.settingBindTaobao.setText(casarLoginResult.getName());
                mBinding.settingBindTaobaoRl.setOnClickListener(null);
                mBinding.settingBindTaobaoRl.setBackground(null);
                isNeedBindTb = false;
            }

            // While logged in, the head image and nickname stop responding to taps.
            mBinding.settingHeadImg.setOnClickListener(null);
            mBinding.settingNickName.setOnClickListener(null);

        } else {
            mBinding.settingHeadImg.setImageResource(R.drawable.ic_launcher);
            mBinding.settingUserName.setText(R.string.no_login_tip);
            mBinding.settingRegisterTime.setText(R.string.no_login_tip);
            mBinding.settingBindPhone.setText(R.string.no_login_tip);
            mBinding.settingBindTaobao.setText(R.string.no_login_tip);
            mBinding.settingNickName.setText(R.string.no_login_tip);
            mBinding.settingHeadImg.setOnClickListener(this);
            mBinding.settingNickName.setOnClickListener(this);
            mBinding.settingRegisterTimeRl.setOnClickListener(this);
            mBinding.settingBindPhoneRl.setOnClickListener(this);
            mBinding.settingBindTaobaoRl.setOnClickListener(this);
        }

    }

    /**
     * Shows the logout button with its setting color and logout label.
     */
    private void setLoginState() {
        mBinding.tvLoginButton.setVisibility(View.VISIBLE);
        mBinding.tvLoginButton.setTextColor(getResources().getColor(R.color.setting_color));
        mBinding.tvLoginButton.setText("退出登录");
    }

    /**
     * The logout button is hidden entirely while logged out.
     */
    private void unLoginState() {
        mBinding.tvLoginButton.setVisibility(View.GONE);
    }

    /**
     * Dispatches taps by view id. Account rows check isHavedLogin and send logged-out users to
     * comGotoLogin.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cache:
                // Clears the cache, then sets the label to 0MB directly instead of measuring the
                // size again.
                CacheUtil.clearAllCache(this);
                mBinding.tvCache.setText("0MB");
                ToastUtils.showSingleToast(this, "缓存清理完成");
                break;
            case R.id.rl_gender_setting:
                // A new dialog is created per tap, but the dismiss listener is built once and
                // reused. It stores the chosen id in gender_system and commits; ids 1 and 0 also
                // update the label, and other ids only update genderType and the preference.
                final GenderDialogFragment fragment = new GenderDialogFragment();
                if (genderListener == null) {
                    genderListener = new GenderDialogFragment.OnDismissListener() {
                        @Override
                        public void onDismiss(int id) {
                            genderType = String.valueOf(id);
                            manager.putInt("gender_system", id);
                            manager.commit();
                            if (id == 1) {
                                mBinding.tvGender.setText("女");
                            } else if (id == 0) {
                                mBinding.tvGender.setText("男");
                            }
                        }
                    };
                }
                fragment.setListener(genderListener);
                fragment.setSetComIn(true);
                fragment.show(getSupportFragmentManager(), genderType);

                // Records a gender-setting click on the setup page.
                StatisticsManager.get().doStatistics("click", "gendersetting", "setup", -1, null, null);
                break;
            case R.id.set_user_agreen:
                NativeJumpUtil.jumpProtocalPage();
                break;
            case R.id.set_privacy:
                NativeJumpUtil.jumpPrivatePage();
                break;
            case R.id.tv_login_button:
                // A new exit dialog and listener are built on every tap and replace the previous
                // listener.
                final ExitDialogFragment exitDialogFragment = new ExitDialogFragment();
                exitListener = new ExitDialogFragment.OnDismissListener() {
                    @Override
                    public void onConfirm() {
                        if (manager != null) {
                            manager.clear();
                        }
                        if (PreferencesManager.getAccountPrivatePreference(ContextUtil.get().getContext())
                                .getString("access_token", "") != null) {
                            AccountManager.getInstance().clearLoginInfo();
                            // Any exception in this block is swallowed, so the logout bus events
                            // below are still posted.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("logined", false);
                                jsonObject.put("pay_channel", String.valueOf(0));
                                jsonObject.put("phone_num", "");
                                jsonObject.put("vip_type", "非会员");
                                SensorsAnalyticsUtil.updateLogoutData(jsonObject);
                                PreferenceUtils.putPayChannel(-1);
                                SceneAdParams params = SceneAdSdk.getParams();
                                if (params != null) {
                                    params.setActivityChannel(String.valueOf(PreferenceUtils.getOriginalChannel()));
                                }
                            }catch (Exception e){

                            }
                            // logout_success reaches this screen's own observer from initData and
                            // redraws it as logged out; whale_refresh_tab is posted with true for
                            // other listeners.
                            LiveDataBus.get().with("logout_success").postValue(null);
                            LiveDataBus.get().with("whale_refresh_tab").postValue(true);
                            // On the UI thread, submits a WhaleInit event marked as a refresh and
                            // then jumps to the home page with argument 0.
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("is_refresh", true);
                                        Statistics.getInstance().submitQuick("WhaleInit", jsonObject);
                                    } catch (JSONException e) {
                                    }
                                    NativeJumpUtil.jumpHomePage4Caesar(0);
                                }
                            });

                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                };
                exitDialogFragment.setListener(exitListener);
                exitDialogFragment.show(getSupportFragmentManager(), "exitDialog");
                break;

            // Either the name row or the nickname opens ModifyNameActivity for a result when
            // logged in; logged-out users go to login.
            case R.id.setting_user_name_rl:
            case R.id.setting_nick_name:
                if (isHavedLogin) {
                    startActivityForResult(new Intent(this, ModifyNameActivity.class), REQ_CODE_NAME);
                } else {
                    comGotoLogin();
                }
                break;
            case R.id.setting_headImg:
                if (isHavedLogin) {
                    // The dialog is shown before its listener is attached. head_take_picture sets
                    // photoType 0 and head_choose_photo sets 1, and any other view keeps the
                    // previous type.
                    mHeadImgDialog.show(getSupportFragmentManager(), "HeadImgDialog");
                    mHeadImgDialog.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.head_take_picture:
                                    mAvatarUtil.photoType = 0;
                                    break;
                                case R.id.head_choose_photo:
                                    mAvatarUtil.photoType = 1;
                                    break;
                            }
                            // On API 23 and later the photo flow goes through a runtime permission
                            // check, whose result returns via onRequestPermissionsResult. Older
                            // versions start the photo action directly.
                            if (Build.VERSION.SDK_INT >= 23) {
                                mAvatarUtil.checkPermissions();
                            } else {
                                mAvatarUtil.photoType();
                            }
                        }
                    });
                } else {
                    comGotoLogin();
                }
                break;
            // The registration row only serves as an entry to login.
            case R.id.setting_register_time_rl:
                comGotoLogin();
                break;
            // Phone binding only starts when logged in and setLoginButton found no bound phone; it
            // logs a to_bind_phone click first.
            case R.id.setting_bind_phone_rl:
                if (isHavedLogin) {
                    if (isNeedBindPhone) {
                        StatisticsUitls.tongJiClick("setup", "to_bind_phone", -1, null, null);
                        ARouterUtils.newIMallService().gotoBindPhone(this, 0);
                    }
                } else {
                    comGotoLogin();
                }
                break;
            case R.id.setting_bind_taobao_rl:
                if (isHavedLogin) {
                    if (isNeedBindTb) {
                        // Starts Taobao association. On success, status 1 opens the Taobao auth
                        // page when the account service still needs it. Any other status shows
                        // LoginResultDialogFragment with the whole result as JSON under ExtraData.
                        ARouterUtils.newIMallService().gotoNewAssociate(this, new LoadDataCallback() {
                            @Override
                            public void onLoadingSuccess(Object data) {
                                try {
                                    LoginResult loginResult = (LoginResult) data;
                                    if (loginResult.getStatus() == 1) {
                                        if (ARouterUtils.newAccountService().needAutoWeb()) {
                                            goAutoWeb();
                                        }
                                    } else {
                                        LoginResultDialogFragment dialogFragment = new LoginResultDialogFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("ExtraData", GsonUtil.toJson(data));
                                        dialogFragment.setArguments(bundle);
                                        dialogFragment.show(getSupportFragmentManager(), "LoginResult");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadingFailed(String errorMsg) {
                                // A failed association only shows a retry toast.
                                ToastUtils.showSingleToast(getApplicationContext(), "淘宝绑定失败，稍后重试！");
                            }
                        });
                    }
                } else {
                    comGotoLogin();
                }
                break;
        }
    }

    /**
     * Looks up the web provider by route and opens the Taobao auth activity with the account
     * service's second auth URL.
     */
    private void goAutoWeb() {
        IWebService webService = (IWebService) ARouter.getInstance().build("/web/provider/WebService").navigation();
        webService.launchTBAutoActivity(this, service.getSecondAutoUrl(), true);
    }


    /**
     * Opens the one-key login page. On success it redraws the account rows, and it maps event
     * codes 2, 6 and 8 to statistics tagged with this page; other codes are ignored.
     */
    private void comGotoLogin() {
        JGAutoLoginController.gotoAutoLoginActivity(getApplicationContext(), "", new JGAutoLoginController.LoginListener() {
            @Override
            public void onSuccess(String account, boolean isNewUser) {
                setLoginButton();
            }

            @Override
            public void onEvent(int e) {
                if (e == 2) {
                    JGAutoLoginController.setStatistic("page_view", "设置页", null, null);
                } else if (e == 6) {
                    JGAutoLoginController.setStatistic("bj_click", "设置页", "勾选协议", null);
                } else if (e == 8) {
                    JGAutoLoginController.setStatistic("bj_click", "设置页", "一键登录", "已勾选");
                }
            }

            @Override
            public void onLoginSuccess() {

            }

            // If one-key login fails, falls back to the mall service's compatible login. Its
            // callback is kept in loginCallback and redraws the rows on success.
            @Override
            public void onFailed() {
                IMallService mallService = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
                loginCallback = new MallCallback() {
                    @Override
                    public void onSuccess() {
                        setLoginButton();
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                };
                mallService.gotoCompatLogin(2, SettingActivity.this, loginCallback, true);

            }
        }, false);
    }

    /**
     * Forwards permission results to AvatarUtil's permission helper so the camera or gallery step
     * can continue after a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mAvatarUtil != null) {
            mAvatarUtil.getPermissionsUtils().dealResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * AvatarUtil gets every result first for its camera, gallery or crop steps. Then a result for
     * REQ_CODE_NAME with data puts the returned name in the user name field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAvatarUtil != null) {
            mAvatarUtil.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQ_CODE_NAME) {
            if (data != null) {
                String name = data.getStringExtra("ExtraData");
                mBinding.settingUserName.setText(name);
            }
        }
    }

    /**
     * Only acts when hasUpdate is false: it greys the label and prefixes the version with V, so
     * versionName 1.2.3 shows V1.2.3. When hasUpdate is true the label is left as it was.
     */
    private void setUpdateText(boolean hasUpdate) {
        if (!hasUpdate) {
            mBinding.tvVersion.setTextColor(Color.parseColor("#A3A3A3"));
            mBinding.tvVersion.setText("V" + versionName);
        }
    }

    /**
     * Drops the callback and listener references held as fields when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginCallback = null;
        genderListener = null;
        exitListener = null;

    }

    /**
     * Turns the photo at photoPath into a Base64 JPEG and uploads it as the new head image. The
     * view shows the bitmap only after the service reports success.
     */
    @Override
    public void onReceivedChangedImg(final String photoPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Re-encodes at JPEG quality 80 whatever format the file had, so the upload size depends
        // on the decoded image and not on the source file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // DEFAULT flags insert line breaks into the Base64 text; the string is sent as produced.
        String imgbase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
        ChangeUserInfo userInfo = new ChangeUserInfo();
        userInfo.setHead_image_base64(imgbase64);
        service.updateUserInfo(userInfo, new MallCallback() {
            @Override
            public void onSuccess() {
                // The upload callbacks may not arrive on the main thread, so both outcomes post
                // their view work through ThreadUtils.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.settingHeadImg.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingleToast(getApplicationContext(), "图像上传失败，稍后再试！");
                    }
                });
            }
        });
    }

}
