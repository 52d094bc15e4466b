/*
 * Every activity that extends this is added to ActivityStackManager after onCreate and removed
 * before onDestroy, so subclasses that override these methods must call super.
 */
package com.quavafen.base.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.base.utils.ActivityStackManager;

/**
 * The app's activities: each is tracked in ActivityStackManager while it lives.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
