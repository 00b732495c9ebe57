/*
 * Connects VideoPlayHelpPopWindow to its layout: bind finds mIvVideoBulletHelp and the confirm
 * image by id and casts them into the target's fields, and unbind sets both back to null.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoPlayHelpPopWindow$$ViewBinder<T extends VideoPlayHelpPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.iv_video_bullet_help, "field 'mIvVideoBulletHelp'");
    target.mIvVideoBulletHelp = finder.castView(view, R.id.iv_video_bullet_help, "field 'mIvVideoBulletHelp'");
    view = finder.findRequiredView(source, R.id.iv_video_get, "field 'mIvVideoGet'");
    target.mIvVideoGet = finder.castView(view, R.id.iv_video_get, "field 'mIvVideoGet'");
  }

  @Override
  public void unbind(T target) {
    target.mIvVideoBulletHelp = null;
    target.mIvVideoGet = null;
  }
}
