/*
 * Gives the home tab an empty FrameLayout as its whole view, built in code from the inflater's
 * context with no layout file.
 */
package com.quavafen.whaleunique.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;


/**
 * The home tab.
 */
public class SDHHomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
