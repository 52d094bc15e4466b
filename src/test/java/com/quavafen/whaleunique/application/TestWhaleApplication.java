package com.quavafen.whaleunique.application;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;

import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app as Robolectric starts it for each test: ARouter's route index comes from its cache, since
 * there is no APK for it to scan, and ARouter starts afresh for each test's application.
 */
public class TestWhaleApplication extends WhaleApplication {

    @Override
    protected void attachBaseContext(Context base) {
        try {
            PackageInfo info = base.getPackageManager().getPackageInfo(base.getPackageName(), 0);
            base.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, 0).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
            ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            ReflectionHelpers.setStaticField(router, "hasInit", false);
            // In debug mode ARouter scans the APK instead of reading its cache.
            ReflectionHelpers.setStaticField(router, "debuggable", false);
            ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear");
            // Singletons that hold the last test's context or databases.
            ReflectionHelpers.setStaticField(com.quavafen.base.utils.AlarmManagerUtils.class, "sInstance", null);
            ReflectionHelpers.setStaticField(com.quavafen.base.location.LocationControler.class, "sInstance", null);
            ReflectionHelpers.setStaticField(com.quavafen.base.database.DatabaseHelper.class, "mIns", null);
            ReflectionHelpers.setStaticField(com.quavafen.base.database.STAInfoManager.class, "mIns", null);
            ReflectionHelpers.setStaticField(com.quavafen.push.database.DatabaseHelper.class, "mIns", null);
            ReflectionHelpers.setStaticField(com.quavafen.push.PushManager.class, "sSelf", null);
            ReflectionHelpers.setStaticField(com.quavafen.whaleunique.ViewModelFactory.class, "sInstance", null);
            // App-wide state of the last test: sticky bus events and the Taobao session.
            ((java.util.Map<?, ?>) ReflectionHelpers.getField(com.quavafen.base.bus.LiveDataBus.get(), "mBus")).clear();
            ReflectionHelpers.setField(com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance(), "session", null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
        // Robolectric keeps the last test's application as the package's application context.
        ReflectionHelpers.setField(com.quavafen.base.utils.ContextUtil.get(), "mContext", this);
    }
}
