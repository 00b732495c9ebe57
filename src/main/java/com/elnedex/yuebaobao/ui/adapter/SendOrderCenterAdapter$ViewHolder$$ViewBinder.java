/*
 * Fills the ten view fields of a SendOrderCenterAdapter.ViewHolder from an order row and clears
 * them again. bind looks up each id under source, casts the found view to the field's type and
 * assigns it. The layout must therefore contain every id, and each view must match its field type,
 * including the round image and image-text views. A missing id or a wrong type fails at bind with
 * the quoted field name. unbind sets all ten fields to null so the holder no longer refers to the
 * row's views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;

public class SendOrderCenterAdapter$ViewHolder$$ViewBinder<T extends SendOrderCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_times, "field \'mTvOrderTimes\'");
        target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field \'mTvOrderTimes\'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field \'mTvOrderState\'");
        target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field \'mTvOrderState\'");
        view = finder.findRequiredView(source, R.id.iv_head_view, "field \'mIvHeadView\'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field \'mIvHeadView\'");
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field \'mTvSkillName\'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field \'mTvSkillName\'");
        // The iv_woman id goes to mIvWoMan and iv_man goes to mIvMan. bindOrder relies on this
        // pairing to show the right sex icon.
        view = finder.findRequiredView(source, R.id.iv_woman, "field \'mIvWoMan\'");
        target.mIvWoMan = finder.castView(view, R.id.iv_woman, "field \'mIvWoMan\'");
        view = finder.findRequiredView(source, R.id.iv_man, "field \'mIvMan\'");
        target.mIvMan = finder.castView(view, R.id.iv_man, "field \'mIvMan\'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field \'mTvRemark\'");
        target.mTvRemark = finder.castView(view, R.id.tv_remark, "field \'mTvRemark\'");
        // The accept area is bound as a RelativeLayout to match its field, and it later carries
        // the click handler set in bindOrder.
        view = finder.findRequiredView(source, R.id.layout_accept_order, "field \'mLayoutAcceptOrder\'");
        target.mLayoutAcceptOrder = finder.castView(view, R.id.layout_accept_order, "field \'mLayoutAcceptOrder\'");
        view = finder.findRequiredView(source, R.id.tv_room_name, "field \'mTvRoomName\'");
        target.mTvRoomName = finder.castView(view, R.id.tv_room_name, "field \'mTvRoomName\'");
        view = finder.findRequiredView(source, R.id.tv_skill_tag, "field \'mTvSkillTag\'");
        target.mTvSkillTag = finder.castView(view, R.id.tv_skill_tag, "field \'mTvSkillTag\'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the row's views together with the holder.
        target.mTvOrderTimes = null;
        target.mTvOrderState = null;
        target.mIvHeadView = null;
        target.mTvSkillName = null;
        target.mIvWoMan = null;
        target.mIvMan = null;
        target.mTvRemark = null;
        target.mLayoutAcceptOrder = null;
        target.mTvRoomName = null;
        target.mTvSkillTag = null;
    }
}
