package com.quavafen.whaleunique.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.base.widge.NoDataView;
import com.quavafen.whaleunique.R;
import com.quavafen.whaleunique.main.viewholder.MainViewHolder;

/**
 * The binding of activity_main (written by hand on the data-binding stand-in): its views, and the
 * no-data view shown while the view model says so.
 */
public class ActivityMainBinding extends ViewDataBinding {

    public final NoDataView noDataLayout;
    public final ViewPager viewPager;
    public final LinearLayout tabs;
    public final View rlLogin;

    public ActivityMainBinding(View root) {
        super(root);
        noDataLayout = root.findViewById(R.id.no_data_layout);
        viewPager = root.findViewById(R.id.view_pager);
        tabs = root.findViewById(R.id.tabs);
        rlLogin = root.findViewById(R.id.rl_login);
    }

    public void setViewmodel(MainViewHolder viewmodel) {
        viewmodel.noData.observeForever(show ->
                noDataLayout.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
    }
}
