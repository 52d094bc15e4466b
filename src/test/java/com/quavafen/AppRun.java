package com.quavafen;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonParser;
import com.quavafen.whaleunique.R;
import com.quavafen.whaleunique.SplashActivity;
import com.quavafen.whaleunique.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts the app under Robolectric as a device would (application, launcher, main page) against
 * the backend stand-in holding a two-tab config, and prints what the main page shows. Not part of
 * the test run: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = TestBackend.start(app);
        backend.mainTabs = JsonParser.parseString("{items:["
                + "{id:1,title:'首页',group:'home',sort:1,action:{launch:'/tab/mainPage',launchParams:{title:'首页'}}},"
                + "{id:2,title:'我的',group:'my',sort:2,action:{launch:'/tab/myPage',launchParams:{title:'我的'}}}]}")
                .getAsJsonObject();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.tabs);
        assertTrue(TestBackend.waitFor(() -> tabs.getChildCount() == 2));
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(' ').append(((TextView) tabs.getChildAt(i).findViewById(R.id.title)).getText());
        }
        System.out.println("MainActivity reached, tabs:" + titles);
        backend.stop();
    }
}
