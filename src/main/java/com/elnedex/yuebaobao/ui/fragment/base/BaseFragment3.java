package com.elnedex.yuebaobao.ui.fragment.base;

/**
 * Base of the main screen's tab fragments.
 */
public abstract class BaseFragment3 extends BaseFragment {
}
