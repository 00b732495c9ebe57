/*
 * Wires each view field of the dynamic-list ViewHolder to its view in the inflated item and clears
 * those fields again. ButterKnife.bind, called from the ViewHolder constructor, uses this binder.
 * bind looks up every id through the Finder and casts the view to the field's declared type, and
 * unbind sets the same twenty fields back to null. Both methods must stay in step with the
 * ViewHolder's @Bind fields, because a field listed there but not here is never assigned.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * ButterKnife finds this class by appending $$ViewBinder to the holder's binary name, so the class
 * name must match MineDynamicListAdapter$ViewHolder exactly; the bound T lets it also serve
 * subclasses of that holder.
 */
public class MineDynamicListAdapter$ViewHolder$$ViewBinder<T extends MineDynamicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair finds the view first and then casts it,
        // so a missing id fails at the find and a view of the wrong class fails at the cast, and
        // either error message names the field.
        View view;
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
        target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
        view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
        target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
        view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        view = finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'");
        target.mIvIdIdentification = finder.castView(view, R.id.iv_id_identification, "field 'mIvIdIdentification'");
        view = finder.findRequiredView(source, R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
        target.mLayoutServiceIcon = finder.castView(view, R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
        view = finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention'");
        target.mBtnAttention = finder.castView(view, R.id.btn_attention, "field 'mBtnAttention'");
        view = finder.findRequiredView(source, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
        target.mLayoutVideoItemTop = finder.castView(view, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
        target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
        target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
        view = finder.findRequiredView(source, R.id.layout_image_container, "field 'mLayoutImageContainer'");
        target.mLayoutImageContainer = finder.castView(view, R.id.layout_image_container, "field 'mLayoutImageContainer'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
        target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
        // The description string carries the Java field name rather than the id, so an error for
        // tv_heart_count points to mHeartCount.
        view = finder.findRequiredView(source, R.id.tv_heart_count, "field 'mHeartCount'");
        target.mHeartCount = finder.castView(view, R.id.tv_heart_count, "field 'mHeartCount'");
        view = finder.findRequiredView(source, R.id.tv_image_money, "field 'mTvImageMoney'");
        target.mTvImageMoney = finder.castView(view, R.id.tv_image_money, "field 'mTvImageMoney'");
        // The same applies here: id ll_money is reported as field mLinMoney.
        view = finder.findRequiredView(source, R.id.ll_money, "field 'mLinMoney'");
        target.mLinMoney = finder.castView(view, R.id.ll_money, "field 'mLinMoney'");
        view = finder.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum'");
        target.mTvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'");
        view = finder.findRequiredView(source, R.id.tv_people_money, "field 'mTvPeopleMoney'");
        target.mTvPeopleMoney = finder.castView(view, R.id.tv_people_money, "field 'mTvPeopleMoney'");
        view = finder.findRequiredView(source, R.id.rl_description, "field 'mRlDescription'");
        target.mRlDescription = finder.castView(view, R.id.rl_description, "field 'mRlDescription'");
        view = finder.findRequiredView(source, R.id.layout_heart_count, "field 'mLayoutHeartCount'");
        target.mLayoutHeartCount = finder.castView(view, R.id.layout_heart_count, "field 'mLayoutHeartCount'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the item's views; any later use of
        // these fields before another bind throws a NullPointerException.
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mVSexAge = null;
        target.mTvVipLevel = null;
        target.mIvSkillLevel = null;
        target.mIvIdIdentification = null;
        target.mLayoutServiceIcon = null;
        target.mBtnAttention = null;
        target.mLayoutVideoItemTop = null;
        target.mIvImage = null;
        target.mTvDescription = null;
        target.mLayoutImageContainer = null;
        target.mTvMessage = null;
        target.mHeartCount = null;
        target.mTvImageMoney = null;
        target.mLinMoney = null;
        target.mTvPeopleNum = null;
        target.mTvPeopleMoney = null;
        target.mRlDescription = null;
        target.mLayoutHeartCount = null;
    }
}
