/*
 * Connects a SkillListView to its inflated views. bind looks up four required views in source by
 * id, casts each into its field on target, and puts a debounced click listener on the arrow row
 * that calls target.onClick; unbind sets the four fields back to null.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SkillListView$$ViewBinder<T extends SkillListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the text passed with it describes the
    // field and method in its error.
    view = finder.findRequiredView(source, R.id.ll_arrow, "field 'mLlArrow' and method 'onClick'");
    target.mLlArrow = finder.castView(view, R.id.ll_arrow, "field 'mLlArrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.rv_grid, "field 'mRvGrid'");
    target.mRvGrid = finder.castView(view, R.id.rv_grid, "field 'mRvGrid'");
  }

  @Override public void unbind(T target) {
    target.mLlArrow = null;
    target.mTvSkillName = null;
    target.mIvArrow = null;
    target.mRvGrid = null;
  }
}
