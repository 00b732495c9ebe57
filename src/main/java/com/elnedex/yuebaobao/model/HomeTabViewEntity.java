/*
 * Plain bean for one home screen tab: its position, selection state, display name and tip text,
 * plus the Fragment it shows and the ImageTextView drawn for it. Each private field has a paired
 * getter and setter that store or return the value unchanged, with no checks. A null fragment or
 * view, or any index, is accepted as is.
 */
package com.elnedex.yuebaobao.model;

import android.support.v4.app.Fragment;

import com.elnedex.yuebaobao.ui.view.ImageTextView;

public class HomeTabViewEntity {

    /**
     * Starts false until setTabSelected is called.
     */
    private boolean isTabSelected;
    private int tabIndex;
    private Fragment tabFragment;
    private String tabName;
    private String tipMessage;

    private ImageTextView tabView;

    public boolean isTabSelected() {
        return isTabSelected;
    }

    public void setTabSelected(boolean tabSelected) {
        isTabSelected = tabSelected;
    }

    public Fragment getTabFragment() {
        return tabFragment;
    }

    public void setTabFragment(Fragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public void setTabView(ImageTextView tabView) {
        this.tabView = tabView;
    }

    public ImageTextView getTabView() {
        return tabView;
    }
}
