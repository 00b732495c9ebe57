/*
 * Pages the login screen's BaseFragment2 list through FragmentTabAdapter, which returns each
 * fragment by its position in the list.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;

import java.util.List;

/**
 * The registration and login pages of the login screen.
 */
public class LoginPagerAdapter extends FragmentTabAdapter<BaseFragment2> {

    public LoginPagerAdapter(FragmentManager fm, List<BaseFragment2> fragments) {
        super(fm, fragments);
    }
}
