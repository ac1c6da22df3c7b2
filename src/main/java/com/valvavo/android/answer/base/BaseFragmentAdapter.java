/*
 * Feeds a ViewPager from a list of fragments: getCount and getItem read mList directly, and
 * setList swaps in a new list and tells the pager to refresh.
 */
package com.valvavo.android.answer.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; the fragment instances are kept.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the given list itself rather than a copy, and returns this so the call can chain onto
     * the constructor.
     */
    public BaseFragmentAdapter setList(List<Fragment> list) {
        mList = list;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public Fragment getItem(int i) {
        return mList.get(i);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
