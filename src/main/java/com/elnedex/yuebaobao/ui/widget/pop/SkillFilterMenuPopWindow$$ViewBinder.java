/*
 * Connects SkillFilterMenuPopWindow's six view fields to the views found by id in the inflated
 * popup layout. It also sends clicks on the cancel and confirm views to the window's
 * onViewClicked. bind looks each view up as required, casts it to the field's type and stores it,
 * and unbind nulls the same six fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SkillFilterMenuPopWindow$$ViewBinder<T extends SkillFilterMenuPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_sex, "field 'mSvSex'");
    target.mSvSex = finder.castView(view, R.id.sv_sex, "field 'mSvSex'");
    view = finder.findRequiredView(source, R.id.sv_level, "field 'mSvLevel'");
    target.mSvLevel = finder.castView(view, R.id.sv_level, "field 'mSvLevel'");
    view = finder.findRequiredView(source, R.id.btn_cancl, "field 'mBtnCancl' and method 'onViewClicked'");
    target.mBtnCancl = finder.castView(view, R.id.btn_cancl, "field 'mBtnCancl'");
    // Both buttons share one handler, and onViewClicked tells them apart by view id. The
    // debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_desc, "field 'mSvDesc'");
    target.mSvDesc = finder.castView(view, R.id.sv_desc, "field 'mSvDesc'");
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'mLlScreen'");
    target.mLlScreen = finder.castView(view, R.id.ll_screen, "field 'mLlScreen'");
  }

  /**
   * Clearing the fields drops the window's references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.mSvSex = null;
    target.mSvLevel = null;
    target.mBtnCancl = null;
    target.mBtnConfirm = null;
    target.mSvDesc = null;
    target.mLlScreen = null;
  }
}
