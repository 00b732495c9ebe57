package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The two pages of the invitation screen: how inviting works, and the friends invited.
 */
public class InvitationPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public InvitationPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
