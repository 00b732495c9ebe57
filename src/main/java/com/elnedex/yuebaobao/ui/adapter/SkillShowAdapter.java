/*
 * Feeds a RecyclerView with one skill's display page. Position 0 is a header built from a
 * RespSkillShow, and every later position is an appraise row built from a
 * RespSkillShow.AppraiseListEntity. getViewType picks the type from the position, onCreateHolder
 * inflates the matching layout, and bindViewHolder sends the holder to bindHead or bindAppraise.
 * Clicks on the skill image, video tag, audio and like button go to a SkillActionListener supplied
 * through setListener. Profile and comment clicks navigate directly, and the follow button calls
 * the attention API and updates the header when the call succeeds.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.starbar.StarBar;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class SkillShowAdapter extends BaseRecyclerAdapter<BaseResponseEntity> {

    /**
     * Read only in bindHead, where the value 2 hides the profile row; it must be set before the
     * header is bound to take effect.
     */
    private int mode;
    /**
     * Image, video and audio clicks check this for null, but the like click in bindAppraise calls
     * it directly, so it must be set before a like button can be tapped.
     */
    private SkillActionListener listener;

    public SkillShowAdapter(Context context, List<BaseResponseEntity> list) {
        super(context, list);
    }

    /**
     * The type depends only on the index: 0 for the header, 1 for every other row. The list must
     * therefore hold the RespSkillShow at index 0 and appraise entities after it.
     */
    @Override
    protected int getViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * The casts rely on onCreateHolder having made a HeadViewHolder for type 0 and an
     * AppraiseViewHolder for type 1.
     */
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
        switch (type) {
            case 0:
                bindHead((HeadViewHolder) holder, position);
                break;
            case 1:
                bindAppraise((AppraiseViewHolder) holder, position);
                break;
        }
    }

    /**
     * Returns null for any type other than 0 or 1; getViewType produces only those two.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        if (type == 0) {
            View view = getLayoutInflater().inflate(R.layout.item_skill_show_header, null, false);
            holder = new HeadViewHolder(view);
        } else if (type == 1) {
            View view = getLayoutInflater().inflate(R.layout.item_skill_show_appraise, null, false);
            holder = new AppraiseViewHolder(view);
        }
        return holder;
    }

    @Override
    protected int[] getFixedViewTypes() {
        return new int[0];
    }

    /**
     * Items that are not AppraiseListEntity leave the holder as it is.
     */
    private void bindAppraise(AppraiseViewHolder holder, final int position) {

        BaseResponseEntity data = getItem(position);
        if (data instanceof RespSkillShow.AppraiseListEntity) {
            final RespSkillShow.AppraiseListEntity appraise = (RespSkillShow.AppraiseListEntity) data;
            // When isAnonymous is "1", a fixed anonymous avatar and the literal label "匿名" replace
            // the user's name and head image.
            if (TextUtils.equals(appraise.isAnonymous, "1")) {
                holder.mIvAppraiseHead.setImageResource(R.mipmap.ic_isanonymous_head);
                holder.mTvNickName.setText("匿名");
            } else {
                holder.mTvNickName.setText(appraise.nickName);
                ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(appraise.headImg, ImageSize
                                .SIZE_100),
                        holder.mIvAppraiseHead, ImageOptions.headOptions());
            }
            holder.mTvAppraiseContent.setText(appraise.appraiseContent);
            holder.mRbAppraise.setIs_change(false);
            holder.mRbAppraise.setStarMark(appraise.appraiseScore);
            // isHeart equal to "1" selects the filled like icon; any other value, including null,
            // shows the empty one.
            if (TextUtils.equals(appraise.isHeart, "1")) {
                holder.mItLike.setImage(R.mipmap.ic_skill_show_liked);
            } else {
                holder.mItLike.setImage(R.mipmap.ic_skill_show_like);
            }
            // position is captured at bind time and passed with orderAppraiseId, so the listener
            // knows which row to refresh.
            holder.mItLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLikeClick(appraise.orderAppraiseId, position);
                }
            });
            // Appending "" turns the numeric counts into text for setText.
            holder.mItLike.setText(appraise.heartCount + "");
            holder.mItMessage.setText(appraise.commentCount + "");
            // The whole comment row opens the appraise detail for this appraise's id.
            holder.mRlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.toAppraiseDetail(mContext, appraise.orderAppraiseId);
                }
            });
        }

    }

    /**
     * Fills every header view from the RespSkillShow at this position and wires its click
     * handlers; any other item type is skipped.
     */
    private void bindHead(final HeadViewHolder holder, int position) {
        BaseResponseEntity data = getItem(position);
        if (data instanceof RespSkillShow) {
            final RespSkillShow skill = (RespSkillShow) data;
            // The red packet label is always cleared here and never given text.
            holder.mTvRedPacket.setText("");
            holder.mTvNickName.setText(skill.nickName);
            ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(skill.headImg, ImageSize
                            .SIZE_200),
                    holder.mIvHeadView, ImageOptions.headOptions());
            // 展示性别和年龄
            holder.mVSexAge.setSexAndAge(skill.sex, skill.age);

            if (!TextUtils.isEmpty(skill.city)) {
                // Cities longer than six characters are cut to their first six plus "...", so
                // "ABCDEFGH" shows as "ABCDEF...". An empty or null city leaves the label
                // untouched.
                if (skill.city.length() > 6) {
                    String location = skill.city.substring(0, 6);
                    holder.mTvLocation.setText(location + "...");
                } else {
                    holder.mTvLocation.setText(skill.city);
                }
            }

            holder.mTvTime.setText(DateUtils.formatTime(skill.latestLoginTime));
            holder.mTvOrderTimes.setText("接单" + skill.orderNum + "次");
            holder.mTvSkillName.setText(skill.serviceName);
            // The service-state label is shown only when isServicing is exactly 1.
            if (skill.isServicing == 1) {
                holder.mTvServiceState.setVisibility(View.VISIBLE);
            } else {
                holder.mTvServiceState.setVisibility(View.GONE);
            }
            ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(skill.img, ImageSize
                    .SIZE_ORIGINAL), holder.mIvSkill, ImageOptions.defaultOptions());
            // A non-empty vedio string shows the video tag over the skill image.
            if (!TextUtils.isEmpty(skill.vedio)) {
                holder.mIvVideoTag.setVisibility(View.VISIBLE);
            } else {
                holder.mIvVideoTag.setVisibility(View.GONE);
            }

            // The image and the video tag both call onSkillClick with the same skill; only the
            // image click also records the photo tracking event.
            holder.mIvSkill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // 大图埋点
                        EventTracker.onEvent(mContext, "BabySkill_Photo");
                        listener.onSkillClick(skill);
                    }
                }
            });

            holder.mIvVideoTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSkillClick(skill);
                    }
                }
            });

            // The follow button appears only when isAttention is "2" and the skill's owner is not
            // the logged-in user. Otherwise the arrow takes its place.
            if (TextUtils.equals(skill.isAttention, "2") && !TextUtils
                    .equals(skill.userId, UserSession.getUserId())) {
                holder.mIvAttention.setVisibility(View.VISIBLE);
                holder.mIvArrow.setVisibility(View.GONE);
                holder.mIvAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        followUser(skill, holder);
                    }
                });
            } else {
                holder.mIvArrow.setVisibility(View.VISIBLE);
                holder.mIvAttention.setVisibility(View.GONE);
            }

            // The discounted price is price times discount, followed by "/" and the unit. For
            // price 100, discount 0.8 and unit "h" the text reads "¥ " + MoneyUtils.format(80.0) +
            // "/h". serviceUnit must be non-null because its length is used on the next line.
            String priceText = "\u00A5 " + MoneyUtils.format(skill.price * skill.discount) + "/" + skill
                    .serviceUnit;
            holder.mTvSkillPrice.setText(priceText);
            // The span runs from index 1, the space after the yen sign, up to the index of the
            // slash. For "¥ 80/h", that is 6 − 1 − 1 = 4, the slash.
            holder.mTvSkillPrice.setSizeSpan(1, priceText.length() - skill.serviceUnit.length() - 1,
                    21);

            // Only a discount below 1 shows the undiscounted price, drawn with a strike-through
            // line.
            if (skill.discount < 1.0F) {
                holder.mTvOriginalPrice.setText("\u00A5" + MoneyUtils.format(skill.price) + "/" +
                        skill.serviceUnit);
                holder.mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.mTvOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                holder.mTvOriginalPrice.setVisibility(View.GONE);
            }
            holder.mIvSkillLevel.setImageResource(DensityUtil
                    .getSkillLevelIcon(skill.serviceLevel));
            // An empty description hides both the description text and the divider line.
            if (TextUtils.isEmpty(skill.description)) {
                holder.mTvSkillDescribe.setVisibility(View.GONE);
                holder.mVLine.setVisibility(View.GONE);
            } else {
                holder.mTvSkillDescribe.setText(skill.description);
            }
            holder.mTvAppraiseCount.setText("全部回复(" + skill.appraiseCount + ")");
            // Allows at most one fraction digit, so 4.67 becomes "4.7" and 4.0 becomes "4".
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(1);
            String rate = format.format(skill.averageScore);
            holder.mTvSkillRate.setText(rate);
            holder.mRbAppraise.setIs_change(false);
            holder.mRbAppraise.setStarMark(skill.averageScore);
            // Each tag is followed by a space, so tags "a" and "b" give "a b ".
            if (!CollectionUtils.isEmpty(skill.serviceTagInfo)) {
                String tag = "";
                for (RespSkillShow.ServiceTagInfoBean entity : skill
                        .serviceTagInfo) {
                    tag += entity.tagContent + " ";
                }
                holder.mTvSkillTag.setText(tag);
                holder.mTvSkillTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSkillTag.setVisibility(View.GONE);
            }

            // The profile row stays visible and clickable only when showPath is non-empty and mode
            // is not 2. Its click opens the profile by userId, not by showPath.
            if (!TextUtils.isEmpty(skill.showPath) && mode != 2) {
                holder.mLayoutProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventTracker.onEvent(mContext, "BabySkill_Babydata");
                        Navigator.toUserProfile(mContext, skill.userId);
                    }
                });
            } else {
                holder.mLayoutProfile.setVisibility(View.GONE);
            }
            //音频
            if (!TextUtils.isEmpty(skill.audio)) {
                holder.mLayoutAudio.setVisibility(View.VISIBLE);
                // audioTime fills the seconds field with at least two digits and the minutes are
                // always 00. For example, 7 gives "00:07''" and 75 gives "00:75''".
                holder.mTvAudioLength.setText(String.format(Locale.CHINA,
                        "00:%02d''", skill.audioTime));
                // The holder is passed along with the skill, so the listener gets this header's
                // audio views.
                holder.mLayoutAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null){
                            // 音频埋点
                            EventTracker.onEvent(mContext, "BabySkill_Voice");
                            listener.onAudioClick(skill, holder);
                        }
                    }
                });
            } else {
                holder.mLayoutAudio.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 单个关注功能
     *
     * @param skill
     */
    private void followUser(RespSkillShow skill, final HeadViewHolder holder) {
        // 关注埋点
        EventTracker.onEvent(mContext, "BabySkill_Follow_Click");
        // The request runs on the io scheduler and the callbacks run on the main thread, which
        // lets onSuccess change the holder's views. A success replaces the follow button with the
        // arrow. A failure shows the server's message and an error shows net_error; in both cases
        // the button stays.
        AttentionApi2.follow(skill.userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn
                (rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<RespAttention>() {
            @Override
            public void onSuccess(RespAttention data) {
                ToastUtils.show("关注成功");
                holder.mIvArrow.setVisibility(View.VISIBLE);
                holder.mIvAttention.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(String result) {
                ToastUtils.show(R.string.net_error);
            }
        });
    }

    /**
     * Takes effect the next time the header is bound, since bindHead reads it then.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(SkillActionListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener; both replace the single stored listener.
     */
    public void setSkillActionListener(SkillActionListener listener) { setListener(listener); }

    /**
     * onSkillClick and onAudioClick come from the header, and onLikeClick from an appraise row.
     * onLikeClick receives that row's orderAppraiseId as commentId and its adapter position.
     */
    public interface SkillActionListener {
        void onSkillClick(RespSkillShow skill);

        void onAudioClick(RespSkillShow skill, HeadViewHolder holder);

        void onLikeClick(String commentId, int position);
    }


    /**
     * The public fields can be read by a listener outside the package, for example in
     * onAudioClick. The package-private ones are reachable only from this package.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head_view)
        public RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        public TextView mTvNickName;
        @Bind(R.id.v_sex_age)
        public SexAndAgeView mVSexAge;
        @Bind(R.id.iv_skill)
        public ImageView mIvSkill;
        @Bind(R.id.iv_video_tag)
        public ImageView mIvVideoTag;
        @Bind(R.id.iv_audio_state)
        public ImageView mIvAudioState;
        @Bind(R.id.tv_audio_length)
        public TextView mTvAudioLength;
        @Bind(R.id.layout_audio)
        public RelativeLayout mLayoutAudio;
        @Bind(R.id.tv_skill_name)
        public TextView mTvSkillName;
        @Bind(R.id.iv_skill_level)
        public ImageView mIvSkillLevel;
        @Bind(R.id.tv_skill_price)
        public RichTextView mTvSkillPrice;
        @Bind(R.id.tv_skill_describe)
        public TextView mTvSkillDescribe;
        @Bind(R.id.tv_time)
        public ImageTextView mTvTime;
        @Bind(R.id.tv_location)
        public ImageTextView mTvLocation;
        @Bind(R.id.tv_order_times)
        public ImageTextView mTvOrderTimes;
        @Bind(R.id.tv_appraise_count)
        public TextView mTvAppraiseCount;
        @Bind(R.id.tv_skill_rate)
        public TextView mTvSkillRate;
        @Bind(R.id.rb_appraise)
        public StarBar mRbAppraise;
        @Bind(R.id.layout_profile)
        public RelativeLayout mLayoutProfile;
        @Bind(R.id.tv_original_price)
        public TextView mTvOriginalPrice;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;
        @Bind(R.id.iv_attention)
        ImageView mIvAttention;
        @Bind(R.id.v_line)
        View mVLine;
        @Bind(R.id.tv_red_packet)
        TextView mTvRedPacket;
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;
        @Bind(R.id.tv_service_state)
        TextView mTvServiceState;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one appraise row's views; its fields are package-private and are filled in the
     * constructor.
     */
    public static class AppraiseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_appraise_head)
        CircleImageView mIvAppraiseHead;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.rb_appraise)
        StarBar mRbAppraise;
        @Bind(R.id.tv_appraise_content)
        TextView mTvAppraiseContent;
        @Bind(R.id.it_like)
        ImageTextView mItLike;
        @Bind(R.id.it_message)
        ImageTextView mItMessage;
        @Bind(R.id.rl_comment)
        RelativeLayout mRlComment;

        AppraiseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
