/*
 * Fills the two view fields of ChooseTypeNameAdapter.ViewHolder from a grid cell's view tree, and
 * sets them back to null on unbind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChooseTypeNameAdapter$ViewHolder$$ViewBinder<T extends ChooseTypeNameAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup fails with the quoted field description when the id is absent, and castView then
    // checks the type.
    view = finder.findRequiredView(source, R.id.iv_skill_image, "field 'mIvSkillImage'");
    target.mIvSkillImage = (ImageView) finder.castView(view, R.id.iv_skill_image, "field 'mIvSkillImage'");
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mTvSkillName = (TextView) finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
  }

  @Override public void unbind(T target) {
    target.mIvSkillImage = null;
    target.mTvSkillName = null;
  }
}
