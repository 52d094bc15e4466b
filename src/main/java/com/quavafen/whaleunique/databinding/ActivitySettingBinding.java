/*
 * Holds the settings screen's views, each looked up once by id from the inflated root, so callers
 * reach them as fields without repeated findViewById calls. Rows are typed as plain View, and the
 * slots that show content are typed as TextView, ImageView or CommonToolbar.
 */
package com.quavafen.whaleunique.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quavafen.base.widge.CommonToolbar;
import com.quavafen.whaleunique.R;

/**
 * The binding of activity_setting (written by hand on the data-binding stand-in): its views.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    /**
     * Each field is final and set only in the constructor; an id missing from the layout leaves
     * its field null.
     */
    public final CommonToolbar toolbar;
    public final TextView etClient;
    /**
     * Typed as View, so callers get click and visibility methods on the row without a cast.
     */
    public final View rlCache;
    public final View rlGenderSetting;
    public final View rlSwitchClient;
    public final View rlSwitchServer;
    public final View rlVersion;
    public final View setPrivacy;
    public final View setUserAgreen;
    public final TextView settingBindPhone;
    public final View settingBindPhoneRl;
    public final TextView settingBindTaobao;
    public final View settingBindTaobaoRl;
    public final ImageView settingHeadImg;
    public final TextView settingNickName;
    public final TextView settingRegisterTime;
    public final View settingRegisterTimeRl;
    public final TextView settingUserName;
    public final TextView tvCache;
    public final TextView tvGender;
    public final TextView tvLoginButton;
    public final TextView tvVersion;

    /**
     * The root must be the inflated setting layout, and it goes to the base class before the
     * lookups.
     */
    public ActivitySettingBinding(View root) {
        super(root);
        // The generic findViewById casts to the field's type, so a layout view of another class
        // throws ClassCastException here.
        toolbar = root.findViewById(R.id.toolbar);
        etClient = root.findViewById(R.id.et_client);
        rlCache = root.findViewById(R.id.rl_cache);
        rlGenderSetting = root.findViewById(R.id.rl_gender_setting);
        rlSwitchClient = root.findViewById(R.id.rl_switch_client);
        rlSwitchServer = root.findViewById(R.id.rl_switch_server);
        rlVersion = root.findViewById(R.id.rl_version);
        setPrivacy = root.findViewById(R.id.set_privacy);
        setUserAgreen = root.findViewById(R.id.set_user_agreen);
        settingBindPhone = root.findViewById(R.id.setting_bind_phone);
        settingBindPhoneRl = root.findViewById(R.id.setting_bind_phone_rl);
        settingBindTaobao = root.findViewById(R.id.setting_bind_taobao);
        settingBindTaobaoRl = root.findViewById(R.id.setting_bind_taobao_rl);
        settingHeadImg = root.findViewById(R.id.setting_headImg);
        settingNickName = root.findViewById(R.id.setting_nick_name);
        settingRegisterTime = root.findViewById(R.id.setting_register_time);
        settingRegisterTimeRl = root.findViewById(R.id.setting_register_time_rl);
        settingUserName = root.findViewById(R.id.setting_user_name);
        tvCache = root.findViewById(R.id.tv_cache);
        tvGender = root.findViewById(R.id.tv_gender);
        tvLoginButton = root.findViewById(R.id.tv_login_button);
        tvVersion = root.findViewById(R.id.tv_version);
    }
}
