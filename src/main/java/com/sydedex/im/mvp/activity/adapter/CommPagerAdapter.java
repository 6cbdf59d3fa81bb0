/*
 * Pager adapter that serves a fixed list of fragments and a parallel title array by position; both
 * must have an entry for every index below getCount().
 */
package com.sydedex.im.mvp.activity.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<? extends Fragment> items;
    private String[] mTitles;

    public CommPagerAdapter(@NonNull FragmentManager fm, ArrayList<? extends Fragment> items, String[] mTitles) {
        super(fm);
        this.items = items;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return items.size() == 0 ? 0 : items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return items.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on each notifyDataSetChanged
        // call.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null keeps the pager from saving any fragment state for later restore.
        return null;
    }


}
