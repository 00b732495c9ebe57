/*
 * Connects DynamicListHelpPopWindow to its layout: bind finds the confirm image by id and casts it
 * into the target's field, and unbind clears that field. A missing id or a wrong view type fails
 * at bind time.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicListHelpPopWindow$$ViewBinder<T extends DynamicListHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_dynamic_choiceness_new_get, "field 'mIvDynamicChoicenessNewGet'");
    target.mIvDynamicChoicenessNewGet = finder.castView(view, R.id.iv_dynamic_choiceness_new_get, "field 'mIvDynamicChoicenessNewGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvDynamicChoicenessNewGet = null;
  }
}
