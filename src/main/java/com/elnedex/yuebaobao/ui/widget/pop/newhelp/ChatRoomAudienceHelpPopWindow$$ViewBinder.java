/*
 * Connects ChatRoomAudienceHelpPopWindow to its inflated layout: bind looks up two image views by
 * id and stores them in the target's fields, and unbind sets those fields back to null so the
 * window keeps no views after dismissal.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomAudienceHelpPopWindow$$ViewBinder<T extends ChatRoomAudienceHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, and
    // castView fails if the view does not fit the field's type.
    view = finder.findRequiredView(source, R.id.iv_help_empty_seat, "field 'mIvHelpEmptySeat'");
    target.mIvHelpEmptySeat = finder.castView(view, R.id.iv_help_empty_seat, "field 'mIvHelpEmptySeat'");
    view = finder.findRequiredView(source, R.id.iv_i_get, "field 'mIvIGet'");
    target.mIvIGet = finder.castView(view, R.id.iv_i_get, "field 'mIvIGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHelpEmptySeat = null;
    target.mIvIGet = null;
  }
}
