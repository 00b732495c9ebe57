/*
 * Attaches SplashThirdFragment's btn_goto view to mBtnGoto and sends its clicks to onClick through
 * a debouncing listener, so a quick double tap fires once; unbind clears the field.
 */
package com.elnedex.yuebaobao.ui.fragment.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SplashThirdFragment$$ViewBinder<T extends SplashThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_goto, "field 'mBtnGoto' and method 'onClick'");
    target.mBtnGoto = finder.castView(view, R.id.btn_goto, "field 'mBtnGoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBtnGoto = null;
  }
}
