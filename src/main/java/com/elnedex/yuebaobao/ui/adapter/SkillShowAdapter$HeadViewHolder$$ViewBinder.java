/*
 * Binds the twenty-six views of the skill header to the fields of a HeadViewHolder target, and
 * clears them again. For each field bind first asks the ButterKnife finder for the view with the
 * field's id inside source, which throws with the quoted description naming the field if that id
 * is missing from the layout. It then casts the found view to the field's declared type. unbind
 * sets every one of those fields back to null. Several holder fields are package-private, so this
 * class must stay in the holder's package.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillShowAdapter$HeadViewHolder$$ViewBinder<T extends SkillShowAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair follows the same order: a required lookup, then a cast that uses the same id
        // and description. A view of the wrong type therefore fails with a message that names the
        // field.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
        target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
        view = finder.findRequiredView(source, R.id.iv_skill, "field 'mIvSkill'");
        target.mIvSkill = finder.castView(view, R.id.iv_skill, "field 'mIvSkill'");
        view = finder.findRequiredView(source, R.id.iv_video_tag, "field 'mIvVideoTag'");
        target.mIvVideoTag = finder.castView(view, R.id.iv_video_tag, "field 'mIvVideoTag'");
        view = finder.findRequiredView(source, R.id.iv_audio_state, "field 'mIvAudioState'");
        target.mIvAudioState = finder.castView(view, R.id.iv_audio_state, "field 'mIvAudioState'");
        view = finder.findRequiredView(source, R.id.tv_audio_length, "field 'mTvAudioLength'");
        target.mTvAudioLength = finder.castView(view, R.id.tv_audio_length, "field 'mTvAudioLength'");
        view = finder.findRequiredView(source, R.id.layout_audio, "field 'mLayoutAudio'");
        target.mLayoutAudio = finder.castView(view, R.id.layout_audio, "field 'mLayoutAudio'");
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
        view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
        target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
        view = finder.findRequiredView(source, R.id.tv_skill_describe, "field 'mTvSkillDescribe'");
        target.mTvSkillDescribe = finder.castView(view, R.id.tv_skill_describe, "field 'mTvSkillDescribe'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
        view = finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
        target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
        view = finder.findRequiredView(source, R.id.tv_appraise_count, "field 'mTvAppraiseCount'");
        target.mTvAppraiseCount = finder.castView(view, R.id.tv_appraise_count, "field 'mTvAppraiseCount'");
        view = finder.findRequiredView(source, R.id.tv_skill_rate, "field 'mTvSkillRate'");
        target.mTvSkillRate = finder.castView(view, R.id.tv_skill_rate, "field 'mTvSkillRate'");
        // rb_appraise has the same id as in the appraise row layout; the search only covers this
        // header's view tree, so the ids do not collide.
        view = finder.findRequiredView(source, R.id.rb_appraise, "field 'mRbAppraise'");
        target.mRbAppraise = finder.castView(view, R.id.rb_appraise, "field 'mRbAppraise'");
        view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile'");
        target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'mTvOriginalPrice'");
        target.mTvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'mTvOriginalPrice'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
        view = finder.findRequiredView(source, R.id.iv_attention, "field 'mIvAttention'");
        target.mIvAttention = finder.castView(view, R.id.iv_attention, "field 'mIvAttention'");
        // mVLine is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        target.mVLine = view;
        // From here on the targets are package-private fields of HeadViewHolder, reachable only
        // because this binder shares its package.
        view = finder.findRequiredView(source, R.id.tv_red_packet, "field 'mTvRedPacket'");
        target.mTvRedPacket = finder.castView(view, R.id.tv_red_packet, "field 'mTvRedPacket'");
        view = finder.findRequiredView(source, R.id.tv_skill_tag, "field 'mTvSkillTag'");
        target.mTvSkillTag = finder.castView(view, R.id.tv_skill_tag, "field 'mTvSkillTag'");
        view = finder.findRequiredView(source, R.id.tv_service_state, "field 'mTvServiceState'");
        target.mTvServiceState = finder.castView(view, R.id.tv_service_state, "field 'mTvServiceState'");
    }

    @Override
    public void unbind(T target) {
        // Resets exactly the fields assigned in bind, one for one, so a released holder stops
        // holding its views.
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mVSexAge = null;
        target.mIvSkill = null;
        target.mIvVideoTag = null;
        target.mIvAudioState = null;
        target.mTvAudioLength = null;
        target.mLayoutAudio = null;
        target.mTvSkillName = null;
        target.mIvSkillLevel = null;
        target.mTvSkillPrice = null;
        target.mTvSkillDescribe = null;
        target.mTvTime = null;
        target.mTvLocation = null;
        target.mTvOrderTimes = null;
        target.mTvAppraiseCount = null;
        target.mTvSkillRate = null;
        target.mRbAppraise = null;
        target.mLayoutProfile = null;
        target.mTvOriginalPrice = null;
        target.mIvArrow = null;
        target.mIvAttention = null;
        target.mVLine = null;
        target.mTvRedPacket = null;
        target.mTvSkillTag = null;
        target.mTvServiceState = null;
    }
}
