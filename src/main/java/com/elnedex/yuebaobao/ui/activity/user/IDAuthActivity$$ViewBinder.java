/*
 * Binds IDAuthActivity's title view, three info rows, two photo views and commit button by
 * resource id, and sends taps on every one except the title to the activity's single onClick(View)
 * dispatcher. bind must run after the layout is set so that findRequiredView can locate each id,
 * and unbind clears the same seven fields so the activity keeps no view references afterwards.
 * Each listener is a DebouncingOnClickListener, so taps that come too close together are filtered
 * before they reach onClick.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class IDAuthActivity$$ViewBinder<T extends IDAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title view gets a field but no listener here, because the activity sets its back action
    // itself in initViews.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // The description names both the field and the method, so an error for a missing view points
    // at both uses of this id.
    view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName' and method 'onClick'");
    target.mLayoutName = finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
    // Every listener passes the tapped view on unchanged, and the activity tells the views apart
    // by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'mLayoutSex' and method 'onClick'");
    target.mLayoutSex = finder.castView(view, R.id.layout_sex, "field 'mLayoutSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_id, "field 'mLayoutId' and method 'onClick'");
    target.mLayoutId = finder.castView(view, R.id.layout_id, "field 'mLayoutId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_photo, "field 'mIvIdPhoto' and method 'onClick'");
    target.mIvIdPhoto = finder.castView(view, R.id.iv_id_photo, "field 'mIvIdPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person_photo, "field 'mIvPersonPhoto' and method 'onClick'");
    target.mIvPersonPhoto = finder.castView(view, R.id.iv_person_photo, "field 'mIvPersonPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLayoutName = null;
    target.mLayoutSex = null;
    target.mLayoutId = null;
    target.mIvIdPhoto = null;
    target.mIvPersonPhoto = null;
    target.mBtnCommit = null;
  }
}
