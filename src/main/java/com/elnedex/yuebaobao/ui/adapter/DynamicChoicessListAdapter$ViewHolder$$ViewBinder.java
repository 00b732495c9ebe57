/*
 * Fills the view fields of a DynamicChoicessListAdapter.ViewHolder from one row view, and clears
 * them again. bind asks the Finder for each view by resource id and casts it to the field's
 * declared type, which is CircleImageView, TextView, SexAndAgeView, VipLevelView, ImageTextView,
 * ImageView, LinearLayout or RelativeLayout. unbind sets the same fields back to null. Both
 * methods cover the same 22 fields, so a field added to or removed from the holder must be changed
 * in both places.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

/**
 * T is bounded by the holder type so the package-private fields of any holder subclass can be
 * assigned directly from this same package.
 */
public class DynamicChoicessListAdapter$ViewHolder$$ViewBinder<T extends DynamicChoicessListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view whose subtree is searched. Each field takes two steps, a lookup by id
     * and then a cast, and the field text passed to both lets a failure report which field it was.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each cast must directly follow its
        // own lookup.
        View view;
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        // The cast type must match the widget class in the layout, or binding fails when the row
        // is created rather than later when the field is used.
        target.mIvHeadView = (CircleImageView) finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
        target.mVSexAge = (SexAndAgeView) finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
        view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
        target.mTvVipLevel = (VipLevelView) finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
        view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mIvSkillLevel = (ImageView) finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        view = finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'");
        target.mIvIdIdentification = (ImageView) finder.castView(view, R.id.iv_id_identification, "field 'mIvIdIdentification'");
        view = finder.findRequiredView(source, R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
        target.mLayoutServiceIcon = (LinearLayout) finder.castView(view, R.id.layout_service_icon, "field 'mLayoutServiceIcon'");
        view = finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention'");
        target.mBtnAttention = (ImageView) finder.castView(view, R.id.btn_attention, "field 'mBtnAttention'");
        view = finder.findRequiredView(source, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
        target.mLayoutVideoItemTop = (LinearLayout) finder.castView(view, R.id.layout_video_item_top, "field 'mLayoutVideoItemTop'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
        target.mIvImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
        target.mTvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
        view = finder.findRequiredView(source, R.id.layout_image_container, "field 'mLayoutImageContainer'");
        target.mLayoutImageContainer = (LinearLayout) finder.castView(view, R.id.layout_image_container, "field 'mLayoutImageContainer'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
        // The comment and like counters are ImageTextView, a custom view that shows an icon next
        // to text.
        target.mTvMessage = (ImageTextView) finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
        // This field name does not follow the id-based naming of the others; tv_heart_count is
        // bound to mHeartCount.
        view = finder.findRequiredView(source, R.id.tv_heart_count, "field 'mHeartCount'");
        target.mHeartCount = (ImageTextView) finder.castView(view, R.id.tv_heart_count, "field 'mHeartCount'");
        view = finder.findRequiredView(source, R.id.tv_image_money, "field 'mTvImageMoney'");
        target.mTvImageMoney = (TextView) finder.castView(view, R.id.tv_image_money, "field 'mTvImageMoney'");
        view = finder.findRequiredView(source, R.id.tv_people_money, "field 'mTvPeopleMoney'");
        target.mTvPeopleMoney = (ImageTextView) finder.castView(view, R.id.tv_people_money, "field 'mTvPeopleMoney'");
        view = finder.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum'");
        target.mTvPeopleNum = (TextView) finder.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'");
        view = finder.findRequiredView(source, R.id.ll_money, "field 'mLlMoney'");
        target.mLlMoney = (LinearLayout) finder.castView(view, R.id.ll_money, "field 'mLlMoney'");
        view = finder.findRequiredView(source, R.id.rl_description, "field 'mRlDescription'");
        target.mRlDescription = (RelativeLayout) finder.castView(view, R.id.rl_description, "field 'mRlDescription'");
        view = finder.findRequiredView(source, R.id.layout_comment_count, "field 'mLayoutCommentCount'");
        target.mLayoutCommentCount = (RelativeLayout) finder.castView(view, R.id.layout_comment_count, "field 'mLayoutCommentCount'");
        view = finder.findRequiredView(source, R.id.layout_heart_count, "field 'mLayoutHeartCount'");
        target.mLayoutHeartCount = (RelativeLayout) finder.castView(view, R.id.layout_heart_count, "field 'mLayoutHeartCount'");
        // The dim cover image is the last binding. The adapter shows or hides it per item, so it
        // must exist in every row layout.
        view = finder.findRequiredView(source, R.id.iv_dim_cover_bg, "field 'mIvDimCoverBg'");
        target.mIvDimCoverBg = (ImageView) finder.castView(view, R.id.iv_dim_cover_bg, "field 'mIvDimCoverBg'");
    }

    /**
     * Only the holder's references are dropped; listeners, images and visibility set on the views
     * are left as they were, and the order of the assignments does not matter.
     */
    @Override
    public void unbind(T target) {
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
        target.mTvPeopleMoney = null;
        target.mTvPeopleNum = null;
        target.mLlMoney = null;
        target.mRlDescription = null;
        target.mLayoutCommentCount = null;
        target.mLayoutHeartCount = null;
        target.mIvDimCoverBg = null;
    }
}
