/*
 * Generated binder for PublishDynamicActivity: bind looks up each view by id in the source, checks
 * its type and stores it in the matching package-visible field of the target. The eight clickable
 * views also get a listener that forwards every click to target.onClick, which then switches on
 * the view id. unbind sets the same fifteen fields back to null. Because the fields are assigned
 * directly, they must stay non-private, and an id, type or field renamed in the activity has to be
 * renamed here too.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.IosLikeToggleButton;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class PublishDynamicActivity$$ViewBinder<T extends PublishDynamicActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the description text when the id is missing
        // from the layout, and castView fails the same way when the view is not of the declared
        // type, so a layout mismatch surfaces at bind time rather than as a later null.
        target.mLayoutTitle = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
        target.mEtInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
        target.mTvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
        // For the clickable views, the description names both the field and the onClick method, so
        // a missing view reports both uses; the same local view is reused because it is needed
        // twice, once for the cast and once for the listener.
        View view = (View) finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage' and method 'onClick'");
        target.mRvImage = (RoundAngleImageView) finder.castView(view, R.id.rv_image, "field 'mRvImage'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the image
        // or a share icon reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_wx_circle, "field 'mIvWxCircle' and method 'onClick'");
        target.mIvWxCircle = (ImageView) finder.castView(view, R.id.iv_wx_circle, "field 'mIvWxCircle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_wx_friend, "field 'mIvWxFriend' and method 'onClick'");
        target.mIvWxFriend = (ImageView) finder.castView(view, R.id.iv_wx_friend, "field 'mIvWxFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_qq_friend, "field 'mIvQqFriend' and method 'onClick'");
        target.mIvQqFriend = (ImageView) finder.castView(view, R.id.iv_qq_friend, "field 'mIvQqFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_qq_zone, "field 'mIvQqZone' and method 'onClick'");
        target.mIvQqZone = (ImageView) finder.castView(view, R.id.iv_qq_zone, "field 'mIvQqZone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBtnIsShow = (IosLikeToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_is_show, "field 'mBtnIsShow'"), R.id.btn_is_show, "field 'mBtnIsShow'");
        target.mEtMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'"), R.id.et_money, "field 'mEtMoney'");
        // mVLineMoney is declared as a plain View, so no castView check is needed.
        target.mVLineMoney = (View) finder.findRequiredView(source, R.id.v_line_money, "field 'mVLineMoney'");
        target.mRlMoney = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_money, "field 'mRlMoney'"), R.id.rl_money, "field 'mRlMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_auto_money, "field 'mTvAutoMoney' and method 'onClick'");
        target.mTvAutoMoney = (TextView) finder.castView(view, R.id.tv_auto_money, "field 'mTvAutoMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_charge_dynamic_agree, "field 'mChargeDynamicAgree' and method 'onClick'");
        target.mChargeDynamicAgree = (ImageTextView) finder.castView(view, R.id.tv_charge_dynamic_agree, "field 'mChargeDynamicAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views and still hold the target.
        target.mLayoutTitle = null;
        target.mEtInput = null;
        target.mTvCount = null;
        target.mRvImage = null;
        target.mIvDelete = null;
        target.mIvWxCircle = null;
        target.mIvWxFriend = null;
        target.mIvQqFriend = null;
        target.mIvQqZone = null;
        target.mBtnIsShow = null;
        target.mEtMoney = null;
        target.mVLineMoney = null;
        target.mRlMoney = null;
        target.mTvAutoMoney = null;
        target.mChargeDynamicAgree = null;
    }
}
