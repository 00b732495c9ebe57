/*
 * Shows a RecyclerView list of SelectBaobaoEntity profiles: avatar, nickname, sex and age, skill
 * and VIP levels, prices, order count, rating, tags, and optional audio and video icons.
 * onCreateItemViewHolder inflates each row through inflateViewHolder, and onBindViewHolder hands
 * the row to bindItem, which sets every view from the entity at that position. Taps go two ways:
 * avatar and audio taps go to the OnItemActionListener if one is set, while a video tap opens the
 * entity's video through Navigator. Because holders are reused, each optional view is set visible
 * in one branch and gone in the other.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class SelectBaobaoAdapter extends BaseRecyclerAdapter2 {

    /**
     * Null until setOnItemActionListener is called. Avatar and audio taps are ignored while it is
     * null.
     */
    private OnItemActionListener listener;

    public SelectBaobaoAdapter(Activity activity, List<SelectBaobaoEntity> datas) {
        super(activity, datas);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Protected, so a subclass may supply another row. Inflated with no parent, so the root's
     * layout_* attributes are not applied.
     */
    protected ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater().inflate(R.layout.item_select_baobao, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as every holder comes from inflateViewHolder.
        bindItem((ViewHolder) holder, position);

    }

    public void bindItem(final ViewHolder holder, int position) {
        // The item is cast because BaseRecyclerAdapter2 is used without a type argument. An item
        // of any other type at this position throws a ClassCastException.
        final SelectBaobaoEntity entity = (SelectBaobaoEntity) getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        if (!TextUtils.isEmpty(entity.vedio)) {
            holder.mIvVideoPlayer.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVideoPlayer.setVisibility(View.GONE);
        }

        // Click listeners are attached on every bind because holders are reused. Each closure
        // captures this position's entity, and the listener is read only when tapped.
        holder.mIvHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
        holder.mIvVideoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video whether or not an OnItemActionListener is set. The icon is
                // visible only when vedio is non-empty.
                Navigator.openVideo(context, entity.vedio);
            }
        });

        holder.mTvNickName.setText(entity.nickName);
        holder.mVSexAge.setSexAndAge(entity.sex, entity.age);
        holder.mIvSkillLevel.setImageResource(DensityUtil.getServiceLevelIcon(entity.serviceLevel));


        holder.mTvVipLevel.setVipLevel(entity.costLevel);
        // orderPrice 为原本价格
        holder.mTvSkillDiscountPrice.setText(MoneyUtils.formatMoney(entity.orderPrice * entity.discount) + "元");
        // The first price line is orderPrice × discount, e.g. 100 × 0.8 gives formatMoney(80.0) +
        // "元". A discount below 1 also shows orderPrice struck through, plus the discount tag. A
        // discount of 1 or more hides both, so only one price shows.
        if (entity.discount < 1) {
            holder.mTvSkillPrice.setText(MoneyUtils.formatMoney(entity.orderPrice) + "元");
            holder.mTvSkillPrice.setVisibility(View.VISIBLE);
            holder.mTvSkillPrice.getPaint().setAntiAlias(true);
            holder.mTvSkillPrice.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG);
            holder.mIvDiscountTag.setVisibility(View.VISIBLE);
        } else {
            holder.mTvSkillPrice.setVisibility(View.GONE);
            holder.mIvDiscountTag.setVisibility(View.GONE);
        }
        // With the icon gone, a click listener left from an earlier item on this holder cannot be
        // tapped.
        if (TextUtils.isEmpty(entity.audio)) {
            holder.mIvAudioPlayer.setVisibility(View.GONE);

        } else {
            holder.mIvAudioPlayer.setVisibility(View.VISIBLE);
            holder.mIvAudioPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The holder is passed along with the entity, giving the handler this
                        // row's views, such as mIvAudioPlayer.
                        listener.onAudioPlay(entity, holder);
                    }
                }
            });
        }

        // For example, an orderNum of 12 shows "接单12次".
        holder.mTvOrderTimes.setText("接单" + entity.orderNum + "次");
        // The rating line is hidden when score is null or empty.
        if (!TextUtils.isEmpty(entity.score)) {
            holder.mTvEvaluateGrade.setText("评分" + entity.score);
            holder.mTvEvaluateGrade.setVisibility(View.VISIBLE);
        } else {
            holder.mTvEvaluateGrade.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.serviceTagName)) {
            // Commas become spaces, and the result is written back into the entity, so the list's
            // data itself changes. For example, "a,b" becomes "a b", and a later bind finds no
            // commas and leaves it as is.
            entity.serviceTagName = entity.serviceTagName.replaceAll(",", " ");
            holder.mTvSkillTag.setText(entity.serviceTagName);
            holder.mTvSkillTag.setVisibility(View.VISIBLE);
            // The dotted divider is shown and hidden together with the tag line.
            holder.mVDotted.setVisibility(View.VISIBLE);
        } else {
            holder.mTvSkillTag.setVisibility(View.GONE);
            holder.mVDotted.setVisibility(View.GONE);
        }
    }

    /**
     * The ViewBinder fills all fourteen fields. Their declared types must match the views in
     * item_select_baobao.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_skill_discount_price)
        TextView mTvSkillDiscountPrice;
        @Bind(R.id.tv_skill_price)
        TextView mTvSkillPrice;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        /**
         * Public, so an onAudioPlay handler outside this package can reach this icon on the holder
         * it receives.
         */
        @Bind(R.id.iv_audio_play)
        public
        ImageView mIvAudioPlayer;
        @Bind(R.id.iv_video_play)
        public
        ImageView mIvVideoPlayer;
        @Bind(R.id.tv_order_times)
        TextView mTvOrderTimes;
        @Bind(R.id.tv_evaluate_grade)
        TextView mTvEvaluateGrade;
        @Bind(R.id.iv_discount_tag)
        ImageView mIvDiscountTag;
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;
        @Bind(R.id.v_dotted)
        View mVDotted;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * onItemClick fires on an avatar tap. onAudioPlay fires on an audio icon tap, but only for
     * entities with non-empty audio.
     */
    public interface OnItemActionListener {
        void onItemClick(SelectBaobaoEntity entity);

        void onAudioPlay(SelectBaobaoEntity entity, SelectBaobaoAdapter.ViewHolder holder);
    }

    /**
     * Replaces any earlier listener. Rows already bound read the new one at their next tap.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
