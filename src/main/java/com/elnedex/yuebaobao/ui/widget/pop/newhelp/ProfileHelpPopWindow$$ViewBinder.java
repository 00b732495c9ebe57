/*
 * Connects ProfileHelpPopWindow to its layout: bind looks up three image views by id and casts
 * them into the target's fields, and unbind nulls all three.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ProfileHelpPopWindow$$ViewBinder<T extends ProfileHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_profile_top, "field 'mIvProfileTop'");
    target.mIvProfileTop = finder.castView(view, R.id.iv_profile_top, "field 'mIvProfileTop'");
    view = finder.findRequiredView(source, R.id.iv_profile_chat_room, "field 'mIvProfileChatRoom'");
    target.mIvProfileChatRoom = finder.castView(view, R.id.iv_profile_chat_room, "field 'mIvProfileChatRoom'");
    view = finder.findRequiredView(source, R.id.iv_profile_new_get, "field 'mIvProfileNewGet'");
    target.mIvProfileNewGet = finder.castView(view, R.id.iv_profile_new_get, "field 'mIvProfileNewGet'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the dismissed popup's references to the inflated views. They must
    // be bound again before any further use.
    target.mIvProfileTop = null;
    target.mIvProfileChatRoom = null;
    target.mIvProfileNewGet = null;
  }
}
