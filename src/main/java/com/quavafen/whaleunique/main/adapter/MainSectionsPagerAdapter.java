/*
 * Backs a ViewPager with a fragment list set through setFragments: position i shows the i-th
 * fragment, and the page count is the list size. setPrimaryItem keeps mCurrentFragment on the page
 * in front, and destroy clears the old pages out of the fragment manager before a new list comes
 * in.
 */
package com.quavafen.whaleunique.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The main page's tab pages.
 */
public class MainSectionsPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;
    private List<Fragment> mFragments = new ArrayList<>();
    /** The page showing now. */
    public Fragment mCurrentFragment;

    public MainSectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    public void setFragments(List<Fragment> fragments) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // the pages.
        mFragments = fragments;
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentFragment = (Fragment) object;
    }

    /**
     * Removes the pages from the fragment manager, before a new set of tabs replaces them.
     */
    public void destroy() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragmentManager.getFragments()) {
            // FragmentPagerAdapter finds existing pages by a tag built from their position, so
            // pages left in the manager would come back in place of the new ones. Fragments that
            // are not in this list are left alone.
            if (mFragments.contains(fragment)) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        mFragments = new ArrayList<>();
        mCurrentFragment = null;
    }
}
