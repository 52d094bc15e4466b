/*
 * Robolectric tests of SettingActivity against a BackendServer that holds the user JSON. logIn()
 * must run before start(): it sets backend.user and stores the access token and the same user JSON
 * in the account preferences, which the screen reads when it is created. start() builds a fresh
 * activity and reads its private mBinding, so a test that logs in after a first start calls
 * start() again. Tests drive clicks, dialogs and activity results, then check the views, the
 * stored token and the backend's copy of the user. tearDown clears the whale.taobao_nick system
 * property so it does not reach later tests.
 */
package com.quavafen.whaleunique.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import backend.BackendServer;

import com.google.gson.JsonParser;
import com.quavafen.TestBackend;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.utils.DateUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.web.CommonWebViewActivity;
import com.quavafen.whaleunique.databinding.ActivitySettingBinding;
import com.quavafen.whaleunique.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/** Jobs 12-17: the settings screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Sent as createTime. The expected text is built with DateUtil.long2Date rather than written
     * out, so it follows that method's formatting.
     */
    private static final long REGISTERED = 1700000000000L;
    /**
     * gender 0 and tbAuth false set the starting gender and the unbound-Taobao prompt;
     * secondAutoUrl is the page the bind click must open.
     */
    private static final String USER = "{name:'鲸鱼',phone:'13812345678',createTime:" + REGISTERED
            + ",gender:0,tbAuth:false,secondAutoUrl:'https://oauth.taobao.com/second'}";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private SettingActivity activity;
    private ActivitySettingBinding binding;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("whale.taobao_nick");
        backend.stop();
    }

    private void logIn() {
        backend.user = JsonParser.parseString(USER).getAsJsonObject();
        PreferencesManager account = PreferencesManager.getAccountPrivatePreference(app);
        account.putString("access_token", "token-1");
        // The stored JSON is the same one the backend holds, so the screen and the backend start
        // from one user.
        account.putString(IConst.SharePreference.USER_INFO, backend.user.toString());
    }

    private void start() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        binding = ReflectionHelpers.getField(activity, "mBinding");
    }

    @Test
    public void showsTheUserOrTheNoLoginTips() {
        start();
        // When logged out, the nickname shows the not-logged-in text and the logout button is
        // hidden.
        assertEquals("未登录", binding.settingNickName.getText().toString());
        assertEquals(View.GONE, binding.tvLoginButton.getVisibility());

        logIn();
        start();
        assertEquals("鲸鱼", binding.settingNickName.getText().toString());
        // The phone is shown masked, keeping the first three and last four digits: 13812345678
        // becomes 138****5678.
        assertEquals("138****5678", binding.settingBindPhone.getText().toString());
        assertEquals(DateUtil.long2Date(REGISTERED), binding.settingRegisterTime.getText().toString());
        assertEquals("点击绑定淘宝账号", binding.settingBindTaobao.getText().toString());
        assertEquals("退出登录", binding.tvLoginButton.getText().toString());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // A file of 1024*1024 = 1048576 bytes must read "1.00MB". That proves the size is divided
        // by 1024 twice, since dividing by a million would give 1.05. An empty cache reads "0MB",
        // with no decimals.
        File cached = new File(app.getCacheDir(), "page.bin");
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            file.setLength(1024 * 1024);
        }
        start();
        assertEquals("1.00MB", binding.tvCache.getText().toString());
        binding.rlCache.performClick();
        assertEquals("0MB", binding.tvCache.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void genderNicknameAndHeadImageChangeThroughTheBackend() throws Exception {
        logIn();
        start();
        binding.rlGenderSetting.performClick();
        // The gender dialog is polled for because it can appear after the click returns. Choosing
        // item 1 must store gender 1 on the backend.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(TestBackend.waitFor(() -> "女".equals(binding.tvGender.getText().toString())));
        assertEquals(1, backend.user.get("gender").getAsInt());

        activity.findViewById(com.quavafen.whaleunique.R.id.setting_user_name_rl).performClick();
        Intent modify = Shadows.shadowOf(activity).getNextStartedActivity();
        ModifyNameActivity modifyName = Robolectric.buildActivity(ModifyNameActivity.class, modify).setup().get();
        // save is called by reflection with the new name instead of typing into the screen; the
        // activity finishes once the backend has taken the change.
        ReflectionHelpers.callInstanceMethod(modifyName, "save", ReflectionHelpers.ClassParameter.from(String.class, "小鲸"));
        assertTrue(TestBackend.waitFor(modifyName::isFinishing));
        assertEquals("小鲸", backend.user.get("name").getAsString());
        // The result is handed back with receiveResult, which delivers RESULT_OK and the modify
        // screen's result intent to the settings activity's onActivityResult.
        Intent result = Shadows.shadowOf(modifyName).getResultIntent();
        Shadows.shadowOf(activity).receiveResult(modify, Activity.RESULT_OK, result);
        assertEquals("小鲸", binding.settingUserName.getText().toString());

        File photo = new File(app.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4x4 JPEG is enough for onReceivedChangedImg to upload; the backend must then store
            // it as a base64 JPEG data URI under avatar.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        activity.onReceivedChangedImg(photo.getPath());
        assertTrue(TestBackend.waitFor(() -> backend.user.has("avatar")));
        assertTrue(backend.user.get("avatar").getAsString().startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void bindTaobaoOpensItsAuthorizationOrTellsWhyNot() throws Exception {
        logIn();
        // With whale.taobao_nick set, the first tap opens the user's secondAutoUrl. The second tap
        // shows an alert whose message contains the already-bound text.
        System.setProperty("whale.taobao_nick", "buyer");
        start();
        binding.settingBindTaobaoRl.performClick();
        assertTrue(TestBackend.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("https://oauth.taobao.com/second", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        binding.settingBindTaobaoRl.performClick();
        assertTrue(TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertTrue(Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("已绑定"));
    }

    @Test
    public void agreementAndPrivacyOpenTheWebContainer() {
        start();
        binding.setUserAgreen.performClick();
        binding.setPrivacy.performClick();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        // getNextStartedActivity hands back the most recently started intent first, so privacy,
        // clicked second, comes out before agreement.
        Intent privacy = shadowApp.getNextStartedActivity();
        Intent agreement = shadowApp.getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("action").contains("funname=protocol"));
        assertTrue(privacy.getStringExtra("action").contains("funname=privacy"));
    }

    @Test
    public void logOutClearsTheUserAndOpensHome() throws Exception {
        logIn();
        start();
        binding.tvLoginButton.performClick();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirming with the positive button logs out. The token becomes empty, the screen
        // switches to the logged-out state and MainActivity is started through the application.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.waitFor(() -> binding.tvLoginButton.getVisibility() == View.GONE));
        assertEquals("", PreferencesManager.getAccountPrivatePreference(app).getString("access_token", ""));
        assertEquals("未登录", binding.settingNickName.getText().toString());
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
