/*
 * Looks up the required tv_message view in the holder's source view, casts it and stores it in the
 * holder's mTvMessage field; unbind sets that field back to null so the holder stops referencing
 * the view.
 */
package com.elnedex.yuebaobao.nim.avchat.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoChatAdapter$ViewHolder$$ViewBinder<T extends VideoChatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
  }

  @Override
  public void unbind(T target) {
    target.mTvMessage = null;
  }
}
