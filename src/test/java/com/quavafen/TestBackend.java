package com.quavafen;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import backend.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;
import com.quavafen.base.utils.ContextUtil;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in and points the app's network layer and ARouter index at it. */
public final class TestBackend {

    public static BackendServer start(Application app) throws Exception {
        BackendServer server = new BackendServer(0);
        System.setProperty("whale.backend", "http://localhost:" + server.port() + "/");
        ContextUtil.get().initContext(app);
        // Each test has a fresh app: drop the singletons that hold the last test's databases.
        ReflectionHelpers.setStaticField(com.quavafen.base.database.DatabaseHelper.class, "mIns", null);
        ReflectionHelpers.setStaticField(com.quavafen.base.database.STAInfoManager.class, "mIns", null);
        ReflectionHelpers.setStaticField(com.quavafen.push.database.DatabaseHelper.class, "mIns", null);
        // ARouter reads its generated index from this cache when the package version is unchanged.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, 0).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$app")))
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
        ARouter.init(app);
        NetWorkManager.getInstance().init();
        NetWorkManagerBear.getInstance().init();
        return server;
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
