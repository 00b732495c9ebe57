/*
 * Fills the row holder of MsgViewHolderHelper.ListAdapter when ButterKnife.bind is called on it.
 * bind looks up the icon, title, content and arrow views by id under source and casts each to the
 * field's type, and unbind clears the four fields.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MsgViewHolderHelper$ListAdapter$ViewHolder$$ViewBinder<T extends MsgViewHolderHelper.ListAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent from the row
        // layout. A renamed id therefore surfaces at bind time.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    }

    @Override
    public void unbind(T target) {
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mIvArrow = null;
    }
}
