package com.elnedex.yuebaobao.ui.fragment.base;

/**
 * A fragment shown as one page of a pager.
 */
public abstract class BasePageFragment extends BaseFragment {
}
