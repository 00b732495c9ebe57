/*
 * Feeds the current user's own dynamic posts into a RecyclerView, one item_dynamic_detail row per
 * post. BaseRecyclerAdapter drives it through getItemType, createItemViewHolder and
 * bindItemViewHolder, and with a single type every row is filled by bindDynamicItem. Binding shows
 * the poster's profile, the like state and counts, and the post's first image with an optional
 * price and text block. Tapping the like area either replays the heart animation or passes the
 * post id to the OnLikeRequestListener, which must be set through setListener before the user can
 * tap.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class MineDynamicListAdapter extends BaseRecyclerAdapter<RespSelfDynamicList.DynamicListBean> {
    /**
     * Set this before a post that is not yet liked can be tapped, because the click handler calls
     * listener without a null check.
     */
    public void setListener(OnLikeRequestListener listener) {
        this.listener = listener;
    }

    private OnLikeRequestListener listener;
    public MineDynamicListAdapter(Context context, List<RespSelfDynamicList.DynamicListBean> dataList) {
        super(context, dataList);
    }

    /**
     * Always 0, so there is one view type and every holder is the ViewHolder defined below.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int itemType) {
        // This cast holds because createItemViewHolder only returns ViewHolder.
        bindDynamicItem((ViewHolder) viewHolder, position, itemType);
    }

    /**
     * 绑定动态的Item
     *
     * @param holder
     * @param position
     * @param itemType
     */
    private void bindDynamicItem(final ViewHolder holder, int position, int itemType) {
        final RespSelfDynamicList.DynamicListBean bean = getItem(position);
        holder.mTvNickName.setText(bean.nickName);
        ImageLoader.displayImage(ImageUrlUtils.getImageUrl(
                bean.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDisplayOptions());
        // String concatenation turns the count into text whatever its field type.
        holder.mHeartCount.setText(bean.heartCount+"");
        // A post counts as liked only when isHeart is the string "1"; TextUtils.equals treats a
        // null value as not liked instead of throwing.
        if (TextUtils.equals(bean.isHeart,"1")){
            holder.mHeartCount.setImage(R.mipmap.icon_do_heart_pressed);
           // firstHeart limits the animation to one play per liked bean. Clearing it right away
           // means that rebinding the same post while scrolling shows the pressed icon without
           // animating again.
           if (bean.firstHeart){
               playHeartAnimation(holder.mHeartCount);
               bean.firstHeart = false;
           }
        }else {
            holder.mHeartCount.setImage(R.mipmap.icon_do_heart_normal);
        }
        // A fresh listener replaces the old one on every bind, so a recycled holder acts on the
        // current bean and not on a previous row's bean.
        holder.mLayoutHeartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isHeart is read when the user taps, not when the row is bound. Once a post is
                // liked, further taps only replay the animation and send no request.
                if (TextUtils.equals(bean.isHeart,"1")){
                    playHeartAnimation(holder.mHeartCount);
                }else {
                    listener.onLikeRequest(bean.dynamicId);
                }
            }
        });
        holder.mTvMessage.setText(String.valueOf(bean.commentCount));
        // The identification badge shows only when isVeritified is "1"; any other value, including
        // null, hides it.
        if (TextUtils.equals(bean.isVeritified,"1")) {
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }
        holder.mVSexAge.setSexAndAge(bean.sex, bean.age);
        holder.mTvVipLevel.setVipLevel(bean.costLevel);

        // Only the first image is shown. An empty dynamicImageInfo list makes get(0) throw, so
        // each post needs at least one image entry.
        final RespSelfDynamicList.DynamicListBean.DynamicImageInfoBean imageInfo = bean.dynamicImageInfo.get(0);
        // The per-image price label is always hidden here; the price appears in the description
        // block instead.
        holder.mTvImageMoney.setVisibility(View.GONE);
        // The full image loads at original size, while the avatar above loads at SIZE_200.
        ImageLoader.displayImage(ImageUrlUtils.getImageUrl(imageInfo.imageName, ImageSize.SIZE_ORIGINAL), holder.mIvImage, ImageOptions.getDisplayOptions());
        holder.mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browser gets a one-element list holding the raw imageName, not the URL built
                // by ImageUrlUtils.
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(imageInfo.imageName);
                Navigator.showImageBrowser(mContext, urlList, true);
            }
        });

        // 显示文字描述
        if (imageInfo.price > 0 || !TextUtils.isEmpty(bean.content)) {
            // The block is shown when the image has a price or the text is non-empty. For example,
            // price 0 with content "hi" shows the text and hides the money row, while price 5 with
            // no text shows "5钻石" and the open count.
            holder.mRlDescription.setVisibility(View.VISIBLE);
            // 显示付费或钻石查看提示
            if (imageInfo.price > 0) {
                holder.mLinMoney.setVisibility(View.VISIBLE);
                holder.mTvPeopleMoney.setText(imageInfo.price + "钻石");
                holder.mTvPeopleNum.setText(imageInfo.openCount + "人看过");
            } else {
                holder.mLinMoney.setVisibility(View.GONE);
            }
            // The text is set even when it is empty, so a recycled row never keeps an earlier
            // post's description.
            holder.mTvDescription.setText(bean.content);
        } else {
            holder.mRlDescription.setVisibility(View.GONE);
        }

        // The area above the image is hidden for every post in this list.
        holder.mLayoutVideoItemTop.setVisibility(View.GONE);
    }
    /**
     * Over 350 ms, animates pivotX to 0.4 px and scales the target 1.5→1→1.5→1 on both axes, a
     * double pulse that ends at normal size. The properties are set by name, so object must expose
     * pivotX, scaleX and scaleY setters. synchronized holds the adapter lock only while the set is
     * built and started.
     */
    public synchronized void playHeartAnimation(Object object) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(object, "pivotX", 0.4f),
                ObjectAnimator.ofFloat(object, "scaleX", 1.5f, 1f, 1.5f, 1.0f),
                ObjectAnimator.ofFloat(object, "scaleY", 1.5f, 1f, 1.5f, 1.0f));
        animatorSet.setDuration(350L).start();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        // Inflating with a null parent means the layout_ attributes on item_dynamic_detail's root
        // are not applied at inflate time.
        View itemView = getInflater().inflate(R.layout.item_dynamic_detail, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected int[] getSkipTypes() {
        // An empty array, so no item type is marked to skip.
        return new int[0];
    }

    /**
     * The fields are package-private so that the binder in the same package can assign them;
     * ButterKnife.bind in the constructor fills them all from itemView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;//用户头像
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;//用户昵称
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;//性别和年龄
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;//VIP等级
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;//技能等级
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;
        @Bind(R.id.layout_service_icon)
        LinearLayout mLayoutServiceIcon;//服务icon
        @Bind(R.id.btn_attention)
        ImageView mBtnAttention;//关注按钮
        @Bind(R.id.layout_video_item_top)
        LinearLayout mLayoutVideoItemTop;//图片上方的内容

        @Bind(R.id.iv_image)
        ImageView mIvImage;//动态图片
        @Bind(R.id.tv_description)
        TextView mTvDescription;//文字描述
        @Bind(R.id.layout_image_container)
        LinearLayout mLayoutImageContainer;//图片容器

        @Bind(R.id.tv_message)
        ImageTextView mTvMessage;//评论
       @Bind(R.id.tv_heart_count)
        ImageTextView mHeartCount;
        @Bind(R.id.tv_image_money)
        TextView mTvImageMoney;

        @Bind(R.id.ll_money)
        LinearLayout mLinMoney;
        @Bind(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @Bind(R.id.tv_people_money)
        ImageTextView mTvPeopleMoney;

        @Bind(R.id.rl_description)
        RelativeLayout mRlDescription;
        @Bind(R.id.layout_heart_count)
        RelativeLayout mLayoutHeartCount;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
/**
 * Receives the dynamicId of a post tapped while not liked. The adapter changes neither isHeart nor
 * the count itself, so the caller has to update the bean and refresh the row.
 */
public interface OnLikeRequestListener{
    void onLikeRequest(String dynamicId);
}
}
