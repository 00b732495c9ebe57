/*
 * Inflates fragment_splash_second as the whole page; the later setup hooks keep BaseFragment's
 * empty defaults, so the page does nothing else.
 */
package com.elnedex.yuebaobao.ui.fragment.splash;

import android.view.LayoutInflater;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment3;

/**
 * A page of the guide shown on the first start: one picture, nothing to press.
 */
public class SplashSecondFragment extends BaseFragment3 {

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_splash_second, null);
    }
}
