/*
 * Shows a single settings button that routes to the settings page through ARouter. obtainViewModel
 * gets MyViewModel from the activity's ViewModel store through ViewModelFactory, so every caller
 * in the same activity shares one instance and its update LiveData.
 */
package com.quavafen.whaleunique.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.consts.IConst;
import com.quavafen.whaleunique.ViewModelFactory;

/**
 * The "my" tab: its way to the settings.
 */
public class MyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button settings = new Button(inflater.getContext());
        settings.setText("设置");
        settings.setOnClickListener(v -> ARouter.getInstance().build(IConst.JumpConsts.SETTING_PAGE).navigation());
        return settings;
    }

    public static MyViewModel obtainViewModel(FragmentActivity activity) {
        // The model is scoped to the activity, not to this fragment, so it outlives a switch
        // between tabs.
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication()))
                .get(MyViewModel.class);
    }
}
