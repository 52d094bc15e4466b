package com.quavafen;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;

import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.net.bearhttp.NetWorkManagerBear;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in and points the app's network layer at it. */
public final class TestBackend {

    /** The app started with the code's hosts: its Retrofit managers are made again for the backend. */
    public static BackendServer start(Application app) throws Exception {
        BackendServer server = new BackendServer(0);
        System.setProperty("whale.backend", "http://localhost:" + server.port() + "/");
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
