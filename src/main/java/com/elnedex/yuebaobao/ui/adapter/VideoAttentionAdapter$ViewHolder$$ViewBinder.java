/*
 * Looks up the single avatar view of a liked-user cell by id and casts it into the holder's field,
 * failing with the field name if the layout lacks it. unbind sets that field back to null.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;

public class VideoAttentionAdapter$ViewHolder$$ViewBinder<T extends VideoAttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIvHeadView = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    }

    @Override
    public void unbind(T target) {
        target.mIvHeadView = null;
    }
}
