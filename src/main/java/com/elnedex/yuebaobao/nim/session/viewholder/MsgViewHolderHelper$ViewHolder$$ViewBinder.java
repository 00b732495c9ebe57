/*
 * Fills the seven view fields of MsgViewHolderHelper.ViewHolder when its constructor calls
 * ButterKnife.bind, and clears them in unbind. Each field is found by id with findRequiredView,
 * which rejects a missing view and names the field in its message, then is cast to the field's
 * declared type.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;

public class MsgViewHolderHelper$ViewHolder$$ViewBinder<T extends MsgViewHolderHelper.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
        view = finder.findRequiredView(source, R.id.v_title_divider, "field 'mVTitleDivider'");
        // The two dividers are plain View fields, so the found view is stored without a cast.
        target.mVTitleDivider = view;
        view = finder.findRequiredView(source, R.id.v_content_divider, "field 'mVContentDivider'");
        target.mVContentDivider = view;
        view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'");
        target.mTvNoticeContent = finder.castView(view, R.id.tv_notice_content, "field 'mTvNoticeContent'");
        view = finder.findRequiredView(source, R.id.iv_notice_image, "field 'mIvNoticeImage'");
        target.mIvNoticeImage = finder.castView(view, R.id.iv_notice_image, "field 'mIvNoticeImage'");
        view = finder.findRequiredView(source, R.id.layout_notice_image, "field 'mLayoutNoticeImage'");
        target.mLayoutNoticeImage = finder.castView(view, R.id.layout_notice_image, "field 'mLayoutNoticeImage'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        // castView fails if the view with id lv is not a ScrollListView; the other typed fields
        // follow the same rule.
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the item view's children.
        target.mTvOrderState = null;
        target.mVTitleDivider = null;
        target.mVContentDivider = null;
        target.mTvNoticeContent = null;
        target.mIvNoticeImage = null;
        target.mLayoutNoticeImage = null;
        target.mLv = null;
    }
}
