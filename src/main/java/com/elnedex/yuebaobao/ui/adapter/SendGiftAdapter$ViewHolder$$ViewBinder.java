/*
 * Fills the five view fields of a SendGiftAdapter.ViewHolder from a gift row. bind finds each view
 * by id under source, casts it to the field's type and assigns it, and unbind sets all five back
 * to null. Every lookup is required, so a row layout that lacks one of these ids, or holds a view
 * of another type, fails at bind time with the quoted field name.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SendGiftAdapter$ViewHolder$$ViewBinder<T extends SendGiftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_gift, "field \'mIvGift\'");
        target.mIvGift = finder.castView(view, R.id.iv_gift, "field \'mIvGift\'");
        view = finder.findRequiredView(source, R.id.tv_gift_name, "field \'mTvGiftName\'");
        target.mTvGiftName = finder.castView(view, R.id.tv_gift_name, "field \'mTvGiftName\'");
        view = finder.findRequiredView(source, R.id.tv_gift_price, "field \'mTvGiftPrice\'");
        target.mTvGiftPrice = finder.castView(view, R.id.tv_gift_price, "field \'mTvGiftPrice\'");
        view = finder.findRequiredView(source, R.id.layout_msg_panel_red_outer, "field \'mLayoutMsgPanelRedOuter\'");
        target.mLayoutMsgPanelRedOuter = finder.castView(view, R.id.layout_msg_panel_red_outer, "field \'mLayoutMsgPanelRedOuter\'");
        view = finder.findRequiredView(source, R.id.iv_gift_tag, "field \'mIvGiftTag\'");
        target.mIvGiftTag = finder.castView(view, R.id.iv_gift_tag, "field \'mIvGiftTag\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.mIvGift = null;
        target.mTvGiftName = null;
        target.mTvGiftPrice = null;
        target.mLayoutMsgPanelRedOuter = null;
        target.mIvGiftTag = null;
    }
}
