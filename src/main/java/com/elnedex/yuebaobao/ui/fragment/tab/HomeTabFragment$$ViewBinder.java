/*
 * Copies each view that HomeTabFragment marks with @Bind out of an inflated layout into the
 * matching field, and clears those fields again. bind must run once the layout is inflated and
 * before any bound field is read; unbind runs when the view is torn down, so the fragment stops
 * holding views it no longer shows. The two methods must cover the same fields, and any new @Bind
 * field needs a line in each.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeTabFragment$$ViewBinder<T extends HomeTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given description instead of returning null, so every
        // one of these ids must exist in the layout that was bound.
        view = finder.findRequiredView(source, R.id.layout_skill_list, "field 'mLayoutSkillList'");
        // castView converts the found View to the field's declared type and names the field in its
        // error if the view in the layout has some other class.
        target.mLayoutSkillList = finder.castView(view, R.id.layout_skill_list, "field 'mLayoutSkillList'");
        view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
        target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
        view = finder.findRequiredView(source, R.id.sv_home, "field 'mSvHome'");
        target.mSvHome = finder.castView(view, R.id.sv_home, "field 'mSvHome'");
        view = finder.findRequiredView(source, R.id.v_banner, "field 'mVBanner'");
        target.mVBanner = finder.castView(view, R.id.v_banner, "field 'mVBanner'");
        view = finder.findRequiredView(source, R.id.gv_skill_category, "field 'mGvSkillCategory'");
        target.mGvSkillCategory = finder.castView(view, R.id.gv_skill_category, "field 'mGvSkillCategory'");
        // mLayoutBanner is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.layout_banner, "field 'mLayoutBanner'");
        target.mLayoutBanner = view;
        view = finder.findRequiredView(source, R.id.iv_recommend_baobao, "field 'mIvRecommendBaobao'");
        target.mIvRecommendBaobao = finder.castView(view, R.id.iv_recommend_baobao, "field 'mIvRecommendBaobao'");
        view = finder.findRequiredView(source, R.id.tv_left_text, "field 'mTvLeftText'");
        target.mTvLeftText = finder.castView(view, R.id.tv_left_text, "field 'mTvLeftText'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_localtyrant_top, "field 'mLayoutLocaltyrantTop'");
        target.mLayoutLocaltyrantTop = finder.castView(view, R.id.layout_localtyrant_top, "field 'mLayoutLocaltyrantTop'");
        view = finder.findRequiredView(source, R.id.ll_localtyrant, "field 'mLlLocaltyrant'");
        target.mLlLocaltyrant = finder.castView(view, R.id.ll_localtyrant, "field 'mLlLocaltyrant'");
        view = finder.findRequiredView(source, R.id.iv_red_envelope_drag, "field 'mIvRedEnvelopeDrag'");
        target.mIvRedEnvelopeDrag = finder.castView(view, R.id.iv_red_envelope_drag, "field 'mIvRedEnvelopeDrag'");
        view = finder.findRequiredView(source, R.id.iv_top_diamond, "field 'mIvTopDiamond'");
        target.mIvTopDiamond = finder.castView(view, R.id.iv_top_diamond, "field 'mIvTopDiamond'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
        view = finder.findRequiredView(source, R.id.v_system_holder, "field 'mVSystemHolder'");
        target.mVSystemHolder = finder.castView(view, R.id.v_system_holder, "field 'mVSystemHolder'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutSkillList = null;
        target.mPtr = null;
        target.mSvHome = null;
        target.mVBanner = null;
        target.mGvSkillCategory = null;
        target.mLayoutBanner = null;
        target.mIvRecommendBaobao = null;
        target.mTvLeftText = null;
        target.mLayoutTitle = null;
        target.mLayoutLocaltyrantTop = null;
        target.mLlLocaltyrant = null;
        target.mIvRedEnvelopeDrag = null;
        target.mIvTopDiamond = null;
        target.mRlRoot = null;
        target.mVSystemHolder = null;
        target.mTvTitle = null;
    }
}
