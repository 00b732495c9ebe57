/*
 * Drives a RecyclerView list with two row types for one dynamic's detail screen: item 0 is the
 * post header and every later item is a comment. getViewType picks the type from the position,
 * onCreateHolder inflates the matching layout into a HeadViewHolder or AppraiseViewHolder, and
 * bindItem routes to bindHead or bindAppraise. Each bind method ignores an item of the wrong bean
 * class. The header fills the avatar, badges, image, price, description, counts and liker grid,
 * and turns taps into navigation, a follow request, or calls on the ActionListener set through
 * setListener. A successful follow is broadcast on EventBus, while heart, message and more taps
 * leave the work to the listener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 动态Adapter */
public class DynamicDetailAdapter extends BaseRecyclerAdapter<BaseResponseEntity> {

    //点赞用户列表的适配器
    private DynamicAttentionAdapter attentionAdapter;

    //监听
    private ActionListener listener;

    /**
     * listData goes to the base adapter, and getItem(position) reads from it. bindHead only draws
     * when position 0 holds a DynamicInfoBean.
     */
    public DynamicDetailAdapter(Context context, List<BaseResponseEntity> listData) {
        super(context, listData);
    }


    @Override
    protected int getViewType(int position) {

        // Only the position decides the type, not the bean class. Position 0 always gets the
        // header layout, and if it holds some other bean, bindHead draws nothing.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected int[] getStickyTypes() {
        // Returns an empty array, so no row type is reported as sticky.
        return new int[0];
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int type) {

        // Cases 0 and 1 match the values from getViewType; any other type binds nothing.
        switch (type) {
            case 0:
                bindHead((HeadViewHolder) holder, position);

                break;
            case 1:
                bindAppraise((AppraiseViewHolder) holder, position);

                break;
        }
    }


    private void bindAppraise(AppraiseViewHolder holder, int position) {

        BaseResponseEntity responseEntity = getItem(position);


        // Items that are not DynamicCommentBean leave the recycled holder exactly as its last bind
        // left it.
        if (responseEntity instanceof RespDynamicDetail.DynamicCommentBean) {

            RespDynamicDetail.DynamicCommentBean comment = (RespDynamicDetail.DynamicCommentBean) responseEntity;

            // Position 1 is the first comment under the header, so only that row shows the
            // iv_first marker. Other rows must hide it because holders are reused.
            if (position == 1) {

                holder.mIvFirst.setVisibility(View.VISIBLE);

            } else {
                holder.mIvFirst.setVisibility(View.GONE);
            }

            // A placeholder comment replaces the row with emptyContent text. Both branches set the
            // visibility of all five content views, since a holder recycled from the other branch
            // would otherwise keep stale visibility.
            if (comment.isEmpty) {


                holder.mTvEmptyText.setVisibility(View.VISIBLE);
                holder.mTvEmptyText.setText(comment.emptyContent);
                holder.mTvNickName.setVisibility(View.GONE);
                holder.mIvAppraiseHead.setVisibility(View.GONE);
                holder.mTvAppraiseContent.setVisibility(View.GONE);
                holder.mTvTime.setVisibility(View.GONE);

            } else {

                holder.mTvNickName.setVisibility(View.VISIBLE);
                holder.mIvAppraiseHead.setVisibility(View.VISIBLE);
                holder.mTvAppraiseContent.setVisibility(View.VISIBLE);
                holder.mTvTime.setVisibility(View.VISIBLE);
                holder.mTvEmptyText.setVisibility(View.GONE);
                holder.mTvNickName.setText(comment.nickName);

                ImageLoader.displayImage(ImageUrlUtils.getImageUrl(comment.headImg, ImageSize.SIZE_200), holder.mIvAppraiseHead, ImageOptions.getDefaultOptions());

                // A non-empty replyUserId builds the reply prefix, the target's nickname, a colon
                // and the content. For example, replyNickName Ann and content hi give "回复 Ann:hi".
                // setSpanStyle then covers characters 0 to 2, the two characters before the space.
                if (!TextUtils.isEmpty(comment.replyUserId)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("回复 ").append(comment.replyNickName).append(":").append(comment.content);
                    holder.mTvAppraiseContent.setText(stringBuilder.toString());
                    holder.mTvAppraiseContent.setSpanStyle(0, 2, R.color.dynamic_comment_reply, 12);
                } else {
                    holder.mTvAppraiseContent.setText(comment.content);
                }
                holder.mTvTime.setText(DateUtils.formatTime(comment.timeStamp));

            }

        }

    }


    private void bindHead(HeadViewHolder holder, int position) {


        BaseResponseEntity responseEntity = getItem(position);

        if (responseEntity instanceof RespDynamicDetail.DynamicInfoBean) {
            final RespDynamicDetail.DynamicInfoBean info = (RespDynamicDetail.DynamicInfoBean) responseEntity;

            //头像
            ImageLoader.displayImage(ImageUrlUtils.getImageUrl(info.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDefaultOptions());
            //性别年龄
            holder.mVSexAge.setSexAndAge(info.sex, info.age);

            //是否关注
            if (!TextUtils.equals(info.isAttention, "1") && !TextUtils.equals(info.userId, UserSession.getUserId())) {
                // The follow button shows only when isAttention is not "1" and the author is not
                // the signed-in user. A tap sends the request through attendUser, which hides the
                // button once the server confirms.
                holder.mBtnAttention.setVisibility(View.VISIBLE);
                holder.mBtnAttention.setVisibility(View.VISIBLE);
                holder.mBtnAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attendUser(holder,info);

                    }
                });
            } else {
                holder.mBtnAttention.setVisibility(View.GONE);
            }

            //点击头像跳转用户页
            holder.mIvHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.toUserInfo(mContext, info.userId);
                }
            });
            //VIPLevel
            holder.mTvVipLevel.setVipLevel(info.costLevel);
            //留言
            holder.mRlMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is called without a null check, so setListener must run before the
                    // user can tap the message area.
                    listener.onMessageClick(info);
                }
            });

            //技能
            if (!TextUtils.isEmpty(info.serviceIcon)) {
                // Old icons are removed first because the container belongs to a reused holder.
                // Without this step, icons from earlier binds would pile up.
                holder.mLayoutServiceIcon.removeAllViews();
                showServiceIcons(holder.mLayoutServiceIcon, info.serviceIcon);
            } else {
                holder.mLayoutServiceIcon.removeAllViews();
            }

            //昵称
            holder.mTvNickName.setText(info.nickName);
            // Only the first entry of dynamicImageInfo is shown, at original size. A tap opens the
            // preview with just that one image.
            if (!CollectionUtils.isEmpty(info.dynamicImageInfo)) {
                    final RespDynamicDetail.DynamicInfoBean.DynamicImageInfoBean bean = info.dynamicImageInfo.get(0);
                    ImageLoader.displayImage(ImageUrlUtils.getImageUrl(bean.imageName, ImageSize.SIZE_ORIGINAL), holder.mIvImage, ImageOptions.getDefaultOptions());
                    //点击放大打开
                    holder.mIvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(bean.imageName);
                            Navigator.toImagePreview(mContext, list, false);
                        }
                    });

                    // TextUtils.equals treats null as different from "", so a null content counts
                    // as present and keeps rl_content visible. The block is hidden only when
                    // content is "" and the first image's price is zero or less.
                    if (TextUtils.equals(info.content, "") && bean.price <= 0) {
                        holder.mRlContent.setVisibility(View.GONE);
                    } else {
                        holder.mRlContent.setVisibility(View.VISIBLE);
                    }


                    // A positive price shows the paid-view line. For example, price 5 and
                    // openCount 12 give "5钻石" and "12人看过".
                    if (bean.price > 0) {
                        holder.mTvPeopleMoney.setText(bean.price + "钻石");
                        holder.mTvPeopleNum.setText(bean.openCount + "人看过");
                        holder.mLlMoney.setVisibility(View.VISIBLE);
                    } else {
                        holder.mLlMoney.setVisibility(View.GONE);
                    }
                    // With no description, the price and view count sit side by side, with the
                    // count pushed 10 pixels to the right. With a description, they stack
                    // vertically.
                    if (TextUtils.equals(info.content, "")) {

                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        ll.setMargins(10, 0, 0, 0);
                        holder.mTvPeopleNum.setLayoutParams(ll);
                        holder.mLlMoney.setOrientation(LinearLayout.HORIZONTAL);

                    } else {
                        holder.mLlMoney.setOrientation(LinearLayout.VERTICAL);


                    }

            } else {

                // Without images, rl_content is shown unless content is exactly "". A null content
                // still counts as present here.
                if (!TextUtils.equals(info.content, "")) {
                    holder.mRlContent.setVisibility(View.VISIBLE);
                } else {
                    holder.mRlContent.setVisibility(View.GONE);
                }
            }



            //描述
            holder.mTvDescription.setText(info.content);
            //评论数
            holder.mTvMessage.setText(String.valueOf(info.commentCount));
            //是否点赞
            if (TextUtils.equals(info.isHeart, "1")) {
                holder.mTvHeartCount.setImage(R.mipmap.icon_do_heart_pressed);
                // firstHeart marks a heart that has just been set. It is cleared before animating,
                // so later rebinds of the same bean show the pressed icon without replaying the
                // animation.
                if (info.firstHeart) {
                    info.firstHeart = false;
                    animateHeart(holder.mTvHeartCount);
                }
            } else {
                holder.mTvHeartCount.setImage(R.mipmap.icon_do_heart_normal);
            }

            //点赞数
            holder.mTvHeartCount.setText("" + info.heartCount);

            //点赞
            holder.mTvHeartCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果点过赞就不再点
                    if (TextUtils.equals(info.isHeart, "1")) {
                        //动画效果
                        animateHeart(holder.mTvHeartCount);
                    } else {
                        // An already-hearted post only replays the animation. Otherwise the
                        // listener receives the dynamic id and "1" and is left to send the request
                        // and refresh the data.
                        listener.onHeartClick(info.dynamicId, "1");
                    }
                }
            });

            //点赞的人
            List<RespDynamicDetail.DynamicHeartBean> list = new ArrayList<>();
            //更多
            holder.mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more button hides itself and hands the rest of the work to onMoreClick.
                    holder.mIvMore.setVisibility(View.GONE);
                    listener.onMoreClick();
                }
            });
            if (!CollectionUtils.isEmpty(info.dynamicHeart)) {
                // For type 0 the grid is capped at 14 likers. With 20 likers it gets the first 14
                // and the more button appears; with 14 or fewer it gets them all. Any other type
                // shows the whole list.
                if (info.type == 0) {

                    if (info.dynamicHeart.size() > 14) {
                        holder.mIvMore.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 14; i++) {
                            list.add(info.dynamicHeart.get(i));
                        }
                    } else {
                        list.addAll(info.dynamicHeart);
                    }
                } else {

                    list.clear();

                    list.addAll(info.dynamicHeart);
                }

                // A new DynamicAttentionAdapter replaces the field on every header bind. It wraps
                // the same local list that the item-click handler reads, so grid positions map
                // directly onto list indexes.
                attentionAdapter = new DynamicAttentionAdapter(mContext, list);
                holder.mGvAttention.setAdapter(attentionAdapter);

                holder.mGvAttention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RespDynamicDetail.DynamicHeartBean bean = list.get(position);
                            Navigator.toUserInfo(mContext, bean.userId);

                    }
                });

                holder.mTvAttentionEmpty.setVisibility(View.GONE);
                holder.mGvAttention.setVisibility(View.VISIBLE);
            } else {
                // With no likers, the grid is hidden and the empty text takes its place.
                holder.mTvAttentionEmpty.setVisibility(View.VISIBLE);
                holder.mGvAttention.setVisibility(View.GONE);
            }


        }
    }


    private void showServiceIcons(LinearLayout layoutContainer, String serviceIcon) {
        // The comma-separated names become at most three 12dp square icons, each with a 5dp left
        // gap. For example, "a,b,c,d" adds a, b and c. A string made only of commas splits into an
        // empty array and takes the else branch.
        String[] imageNames = serviceIcon.split(",");

        if (imageNames.length > 0) {

            for (int i = 0; i < imageNames.length; i++) {

                // Breaking when i exceeds 2 keeps only indices 0, 1 and 2.
                if (i > 2) break;
                final ImageView imageView = new ImageView(mContext);

                int defaultLength = DensityUtil.dip2px(mContext, 12);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(defaultLength, defaultLength);
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 5);
                layoutContainer.addView(imageView, layoutParams);


                ImageLoader.displayImage(ImageUrlUtils.getIconUrl(imageNames[i], ImageSize.SIZE_ORIGINAL), imageView, ImageOptions.getIconOptions());

            }
        } else {
            layoutContainer.removeAllViews();
        }
    }

    private void attendUser(final HeadViewHolder holder,final RespDynamicDetail.DynamicInfoBean info){

        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the holder's views can be touched.
        AttentionApi2.addAttention(info.userId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new ResponseCallback<RespAttention>() {

            @Override
            public void onSuccess(RespAttention respAttention) {
                // On success the button hides, a toast confirms the follow, and an
                // EventAttentionState carrying the author's userId and "1" is posted so other
                // subscribers can update their follow state.
                holder.mBtnAttention.setVisibility(View.GONE);
                ToastUtils.show("已关注");
                //通知关注状态变化
                EventAttentionState eventAttentionState = new EventAttentionState();
                eventAttentionState.userId = info.userId;
                eventAttentionState.isAttention = "1";
                EventBus.getDefault().post(eventAttentionState);
            }

            // Errors and failures are ignored, so the button stays visible and can be tapped
            // again.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(int code, String msg, Object error) {

            }
        });

    }



    /**
     * Animates any object passed in through nineoldandroids property animators. pivotX moves to
     * 0.4 while both scales run 1.5, 1, 1.5, 1 together over 350 ms, giving two pulses that end at
     * normal size.
     */
    public synchronized void animateHeart(Object view) {

        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();

        animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "pivotX", 0.4f), com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f, 1.5f, 1f), com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f, 1.5f, 1f));
        animatorSet.setDuration(350).start();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int type) {

        // Any type other than 0 or 1 returns null. Inflating with a null parent means the layout
        // root's own layout_ attributes are not applied.
        RecyclerView.ViewHolder holder = null;

        if (type == 0) {
            View v = getInflater().inflate(R.layout.item_dynamic_detail_top, null, false);
            holder = new HeadViewHolder(v);
        } else if (type == 1) {
            View view = getInflater().inflate(R.layout.item_dynamic_detail_botton, null, false);
            holder = new AppraiseViewHolder(view);

        }
        return holder;
    }


    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_people_money)
        ImageTextView mTvPeopleMoney;
        @Bind(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @Bind(R.id.ll_money)
        LinearLayout mLlMoney;
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.layout_service_icon)
        LinearLayout mLayoutServiceIcon;
        @Bind(R.id.ll_name)
        LinearLayout mLlName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;
        @Bind(R.id.btn_attention)
        ImageView mBtnAttention;
        @Bind(R.id.layout_video_item_top)
        LinearLayout mLayoutVideoItemTop;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_description)
        TextView mTvDescription;
        @Bind(R.id.tv_message)
        ImageTextView mTvMessage;
        @Bind(R.id.tv_heart_count)
        ImageTextView mTvHeartCount;
        @Bind(R.id.layout_image_container)
        LinearLayout mLayoutImageContainer;
        @Bind(R.id.gv_attention)
        ScrollGridView mGvAttention;
        @Bind(R.id.rl_message)
        RelativeLayout mRlMessage;
        @Bind(R.id.tv_attention_empty)
        TextView mTvAttentionEmpty;
        @Bind(R.id.iv_more)
        ImageView mIvMore;
        @Bind(R.id.rl_content)
        RelativeLayout mRlContent;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one comment row's views. Every id must exist in item_dynamic_detail_botton, or binding
     * fails when the holder is created.
     */
    public static class AppraiseViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_appraise_head)
        CircleImageView mIvAppraiseHead;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_appraise_content)
        RichTextView mTvAppraiseContent;
        @Bind(R.id.iv_first)
        ImageView mIvFirst;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_empty_text)
        TextView mTvEmptyText;

        AppraiseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Stores the single listener used by the header's message, heart and more taps; a later call
     * replaces it.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks for header actions that the adapter does not carry out itself. The receiver is
     * left to perform the request or load more data.
     */
    public interface ActionListener {

        void onMessageClick(RespDynamicDetail.DynamicInfoBean dynamicInfoBean);

        void onHeartClick(String dynamicId,String isBuyGift);

        void onMoreClick();
    }

}
