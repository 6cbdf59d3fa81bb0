/*
 * Pager adapter that serves fragments straight from a list; FragmentStatePagerAdapter saves and
 * destroys pages that scroll away and calls getItem again when they come back.
 */
package com.sydedex.im.mvp.activity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of one row of MainUserVideoAdapter: one fragment per page, from the list given.
 */
public class MainUserItemAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> items;

    public MainUserItemAdapter(@NonNull FragmentManager fm, List<Fragment> items) {
        super(fm);
        // The list is kept by reference; after changing it, notifyDataSetChanged must be called,
        // or ViewPager rejects the changed count.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }
}
