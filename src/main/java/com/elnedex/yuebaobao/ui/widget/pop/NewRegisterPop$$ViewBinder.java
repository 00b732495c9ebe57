/*
 * Binds the new-register gift button of a NewRegisterPop and sends its clicks to onViewClicked;
 * unbind clears the field. The button id must be present in whatever source is bound, or the
 * lookup fails.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class NewRegisterPop$$ViewBinder<T extends NewRegisterPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same found view is stored in the field and given the click listener.
    view = (View) finder.findRequiredView(source, R.id.btn_new_register_gift_look, "field 'mBtnNewRegisterGiftLook' and method 'onViewClicked'");
    target.mBtnNewRegisterGiftLook = finder.castView(view, R.id.btn_new_register_gift_look, "field 'mBtnNewRegisterGiftLook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mBtnNewRegisterGiftLook = null;
  }
}
