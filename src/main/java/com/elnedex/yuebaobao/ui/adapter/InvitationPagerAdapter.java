/*
 * Pages the invitation screen's fragments through FragmentTabAdapter, which returns each entry of
 * the given list by its position.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The two pages of the invitation screen: how inviting works, and the friends invited.
 */
public class InvitationPagerAdapter extends FragmentTabAdapter<Fragment> {

    public InvitationPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
