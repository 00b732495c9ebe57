/*
 * Wires a SendGiftLayout to the views of its inflated layout. bind looks up each id under source,
 * casts the view to the field's type and stores it in the target's package-visible field. It also
 * attaches a debouncing click listener to five of those views, and each listener forwards its
 * clicks to the target's single onClick. unbind reverses only the field part, setting all twelve
 * fields back to null. SendGiftLayout.init runs bind through ButterKnife.bind before anything else
 * touches these fields.
 */
package com.elnedex.yuebaobao.ui.widget.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SendGiftLayout$$ViewBinder<T extends SendGiftLayout> implements
        ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, with a message naming the quoted field, when the id is absent from
     * source. castView throws when the view is not of the cast type. A layout missing any of these
     * ids therefore stops binding at that point instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutGiftList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .layout_gift_list, "field 'mLayoutGiftList'"), R.id
                .layout_gift_list, "field 'mLayoutGiftList'");

        // The custom-count input is bound as an EditText with no click listener; its text changes
        // are handled by the TextWatcher added in SendGiftLayout.init.
        target.mTvCustomCount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id
                .tv_custom_count, "field 'mTvCustomCount'"), R.id
                .tv_custom_count, "field 'mTvCustomCount'");

        // Views that carry both a field and the onClick handler are looked up once into a local,
        // so the same View gets the cast field and the listener; the description string names both
        // uses for the error message.
        View tvSendImage = (View) finder.findRequiredView(source, R.id
                .tv_send_image, "field 'mTvSendImage' and method 'onClick'");

        target.mTvSendImage = (TextView) finder.castView(tvSendImage,
                R.id.tv_send_image, "field 'mTvSendImage'");

        // DebouncingOnClickListener ignores clicks that follow an accepted one until it re-enables
        // itself on the main thread, then calls doClick; all five listeners forward to the same
        // target.onClick, which tells the buttons apart by view id.
        tvSendImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onClick(view);
            }
        });

        target.mLayoutGiftInput = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .layout_gift_input, "field 'mLayoutGiftInput'"), R.id
                .layout_gift_input, "field 'mLayoutGiftInput'");

        target.mRvTab = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id
                .rv_tab, "field 'mRvTab'"), R.id.rv_tab, "field 'mRvTab'");

        target.mRvGift = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id
                .rv_gift, "field 'mRvGift'"), R.id.rv_gift, "field 'mRvGift'");

        // tv_custom_count_inner is the view whose click opens the custom-count input, separate
        // from the tv_custom_count EditText bound above.
        View tvCustomCount = (View) finder.findRequiredView(source, R.id
                .tv_custom_count_inner, "field 'mTvCustomCountInner' and method 'onClick'");

        target.mTvCustomCountInner = (TextView) finder.castView
                (tvCustomCount, R.id.tv_custom_count_inner, "field 'mTvCustomCountInner'");

        tvCustomCount.setOnClickListener(new DebouncingOnClickListener
                () {
            @Override
            public void doClick(
                    View view) {
                target.onClick(view);
            }
        });

        View tvSendImage2 = (View) finder.findRequiredView(source, R.id
                .tv_send_image_inner, "field 'mTvSendImageInner' and method 'onClick'");

        target.mTvSendImageInner = (TextView) finder.castView(tvSendImage2,
                R.id.tv_send_image_inner, "field 'mTvSendImageInner'");

        tvSendImage2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onClick(view);
            }
        });

        target.mLayoutGiftInputInner = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .layout_gift_input_inner, "field 'mLayoutGiftInputInner'"), R.id
                .layout_gift_input_inner, "field 'mLayoutGiftInputInner'");

        View tvSendGiftContinue = (View) finder.findRequiredView(source, R.id
                .tv_send_gift_continue, "field 'mTvSendGiftContinue' and method 'onClick'");

        target.mTvSendGiftContinue = (TextView) finder.castView(tvSendGiftContinue,
                R.id.tv_send_gift_continue, "field 'mTvSendGiftContinue'");

        tvSendGiftContinue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onClick(view);
            }
        });

        target.mTvCurrentBalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .tv_current_balance, "field 'mTvCurrentBalance'"), R.id
                .tv_current_balance, "field 'mTvCurrentBalance'");

        View tvSendRecharge = (View) finder.findRequiredView(source, R.id
                .tv_recharge, "field 'mTvRecharge' and method 'onClick'");

        target.mTvRecharge = (TextView) finder.castView(tvSendRecharge,
                R.id.tv_recharge, "field 'mTvRecharge'");

        tvSendRecharge.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutGiftList = null;
        target.mTvCustomCount = null;
        target.mTvSendImage = null;
        target.mLayoutGiftInput = null;
        target.mRvTab = null;
        target.mRvGift = null;
        target.mTvCustomCountInner = null;
        target.mTvSendImageInner = null;
        target.mLayoutGiftInputInner = null;
        target.mTvSendGiftContinue = null;
        target.mTvCurrentBalance = null;
        target.mTvRecharge = null;
    }
}
