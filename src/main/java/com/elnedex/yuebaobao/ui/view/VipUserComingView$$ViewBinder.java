/*
 * Connects VipUserComingView to the views of its inflated layout. bind looks each id up under
 * source, casts the view to the field's declared type and stores it on the target; unbind clears
 * those same fields. bind must run before the target touches any of its view fields, and after
 * unbind the fields are null again. VipUserComingView reaches this through ButterKnife.bind in its
 * constructor.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VipUserComingView$$ViewBinder<T extends VipUserComingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_vip_icon, "field 'mIvVipIcon'");
        target.mIvVipIcon = finder.castView(view, R.id.iv_vip_icon, "field 'mIvVipIcon'");
        view = finder.findRequiredView(source, R.id.rtv_text, "field 'mRtvText'");
        target.mRtvText = finder.castView(view, R.id.rtv_text, "field 'mRtvText'");
        // mVBgLeft and mVBgRight are declared as plain View, so the found view is stored directly
        // with no castView step.
        view = finder.findRequiredView(source, R.id.v_bg_left, "field 'mVBgLeft'");
        target.mVBgLeft = view;
        view = finder.findRequiredView(source, R.id.v_bg_right, "field 'mVBgRight'");
        target.mVBgRight = view;
        view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
        target.mLlBg = finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
        target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
        // mRlRoot is the view whose on-screen position the target reads as its horizontal screen
        // offset.
        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
        view = finder.findRequiredView(source, R.id.iv_bound, "field 'mIvBound'");
        target.mIvBound = finder.castView(view, R.id.iv_bound, "field 'mIvBound'");
        view = finder.findRequiredView(source, R.id.iv_light1, "field 'mIvLight1'");
        target.mIvLight1 = finder.castView(view, R.id.iv_light1, "field 'mIvLight1'");
        view = finder.findRequiredView(source, R.id.iv_light2, "field 'mIvLight2'");
        target.mIvLight2 = finder.castView(view, R.id.iv_light2, "field 'mIvLight2'");
        view = finder.findRequiredView(source, R.id.rl_layout, "field 'mRlLayout'");
        target.mRlLayout = finder.castView(view, R.id.rl_layout, "field 'mRlLayout'");
        view = finder.findRequiredView(source, R.id.iv_star_left_bottom, "field 'mIvStarLeftBottom'");
        target.mIvStarLeftBottom = finder.castView(view, R.id.iv_star_left_bottom, "field 'mIvStarLeftBottom'");
        view = finder.findRequiredView(source, R.id.iv_star_out, "field 'mIvStarOut'");
        target.mIvStarOut = finder.castView(view, R.id.iv_star_out, "field 'mIvStarOut'");
        view = finder.findRequiredView(source, R.id.iv_star_top, "field 'mIvStarTop'");
        target.mIvStarTop = finder.castView(view, R.id.iv_star_top, "field 'mIvStarTop'");
        view = finder.findRequiredView(source, R.id.iv_star_nick, "field 'mIvStarNick'");
        target.mIvStarNick = finder.castView(view, R.id.iv_star_nick, "field 'mIvStarNick'");
        view = finder.findRequiredView(source, R.id.iv_star_head, "field 'mIvStarHead'");
        target.mIvStarHead = finder.castView(view, R.id.iv_star_head, "field 'mIvStarHead'");
        view = finder.findRequiredView(source, R.id.rl_star, "field 'mRlStar'");
        target.mRlStar = finder.castView(view, R.id.rl_star, "field 'mRlStar'");
    }

    @Override
    public void unbind(T target) {
        target.mIvVipIcon = null;
        target.mRtvText = null;
        target.mVBgLeft = null;
        target.mVBgRight = null;
        target.mLlBg = null;
        target.mLlContent = null;
        target.mRlRoot = null;
        target.mIvBound = null;
        target.mIvLight1 = null;
        target.mIvLight2 = null;
        target.mRlLayout = null;
        target.mIvStarLeftBottom = null;
        target.mIvStarOut = null;
        target.mIvStarTop = null;
        target.mIvStarNick = null;
        target.mIvStarHead = null;
        target.mRlStar = null;
    }
}
