package com.elnedex.yuebaobao.ui.fragment.base;

/**
 * Base of the list and page fragments.
 */
public abstract class BaseFragment2 extends BasePageFragment {
}
