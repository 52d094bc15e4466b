/*
 * Pairs the tab pages with the tab data they were built from. MainViewHolder.parse fills both
 * lists in the same order, so index i in each names the same tab, and both lists are kept as
 * given.
 */
package com.quavafen.whaleunique.main.bean;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the main page and the page fragment of each.
 */
public class MainTabBeanList {

    private final ArrayList<Fragment> pageFragment;
    private final List<MainTab4Caesar.ItemsBean> tabData;

    public MainTabBeanList(ArrayList<Fragment> pageFragment, List<MainTab4Caesar.ItemsBean> tabData) {
        this.pageFragment = pageFragment;
        this.tabData = tabData;
    }

    public ArrayList<Fragment> getPageFragment() {
        return pageFragment;
    }

    public List<MainTab4Caesar.ItemsBean> getTabData() {
        return tabData;
    }
}
