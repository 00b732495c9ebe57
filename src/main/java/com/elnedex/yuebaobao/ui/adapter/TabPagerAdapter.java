/*
 * Pages fragments from lists the caller keeps, with the title at the same index used as each tab's
 * title. getItemPosition always answers POSITION_NONE, so each notifyDataSetChanged drops every
 * page and asks getItem for all of them again. FragmentStatePagerAdapter saves a page's state when
 * it drops the page.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments with tab titles. The lists are the caller's: after changing them in place,
 * notifyDataSetChanged rebuilds every page.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public TabPagerAdapter(List<? extends Fragment> fragments, List<String> titles, FragmentManager manager, Context context) {
        super(manager);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabPagerAdapter(FragmentManager manager, List<? extends Fragment> fragments) {
        // Has no titles, so every page title is null.
        this(fragments, null, manager, null);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every existing page as gone, which forces a full rebuild on each change notice.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list, or a list shorter than the pages, the extra pages get null.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
