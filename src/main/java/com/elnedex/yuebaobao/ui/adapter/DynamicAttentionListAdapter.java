/*
 * Shows a list of posts in a RecyclerView, one card each, with the author header, the first image,
 * like and comment counts, a follow button and the post text. Paid images from other users are
 * loaded, blurred and dimmed, and taps on them open a pay-confirmation dialog. Likes and confirmed
 * purchases are handed to an OnDynamicActionListener. A follow request is sent here; on success it
 * hides the button and posts an EventAttentionState on the default EventBus. Holders are recycled,
 * so bindItem resets every view on each bind.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.model.BlurImageEntity;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.util.BlurManager;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicAttentionListAdapter extends BaseRecyclerAdapter<RespDynamicList.DynamicListBean> {

    /**
     * This field is dereferenced without a null check in the like and pay handlers, so set it
     * before any item can be clicked.
     */
    private OnDynamicActionListener listener;

    public void setListener(OnDynamicActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two actions the adapter does not carry out itself. The receiver does the
     * request and refreshes the data.
     */
    public interface OnDynamicActionListener {

        /**
         * Called only for posts whose isHeart is not "1", so a post already liked never triggers
         * it.
         */
        void onHeartClick(String dynamicId);

        /**
         * Called only after the user confirms and the price, in diamonds, does not exceed
         * UserSession's diamond balance.
         */
        void onBuyImage(String imageId, int price);
    }

    /**
     * The list goes to BaseRecyclerAdapter. getItem, getInflater, mContext and mImageLoader used
     * below come from that base class.
     */
    public DynamicAttentionListAdapter(Context context, List<RespDynamicList.DynamicListBean> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_* attributes of item_dynamic_detail
        // are not applied against the RecyclerView.
        View view = getInflater().inflate(R.layout.item_dynamic_detail,
                null, false);
        return new ViewHolder(view);
    }

    /**
     * The cast holds because onCreateItemViewHolder creates only this ViewHolder type.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindItem((ViewHolder) holder, position, viewType);

    }

    /**
     * Every visibility and listener below is set in both branches. The holder may still show a
     * previous post, and a skipped reset would leak that post's state.
     */
    private void bindItem(final ViewHolder holder, int position, int viewType) {

        final RespDynamicList.DynamicListBean dynamic = getItem(position);
        holder.mTvNickName.setText(dynamic.nickName);

        mImageLoader.displayImage(ImageUrlUtils.getImageUrl(dynamic.headImg, ImageSize.SIZE_200),
                holder.mIvHeadView, ImageOptions.getDefaultOptions());
        // A count of 0 shows the label "点赞"; for example, 12 shows "12".
        holder.mHeartCount.setText(dynamic.heartCount == 0 ? "点赞" :
                String.valueOf(dynamic.heartCount));
        // Only the exact string "1" counts as liked. Null or any other value shows the normal
        // icon.
        if (TextUtils.equals(dynamic.isHeart, "1")) {
            holder.mHeartCount.setImage(R.mipmap.icon_do_heart_pressed);
            // 若该条目已点过赞，则设置对应状态
            if (dynamic.firstHeart) {
                dynamic.firstHeart = false;
            }
        } else {
            holder.mHeartCount.setImage(R.mipmap.icon_do_heart_normal);
        }

        // The listener is replaced on each bind so that it captures this position's dynamic. Taps
        // on a liked post do nothing.
        holder.mLayoutHeartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(dynamic.isHeart, "1")) {
                    listener.onHeartClick(dynamic.dynamicId);
                }
            }
        });

        // Same rule as likes: 0 shows "评论"; otherwise the number is shown.
        holder.mTvMessage.setText(dynamic.commentCount == 0 ? "评论" :
                String.valueOf(dynamic.commentCount));

        if (TextUtils.equals(dynamic.isVeritified, "1")) {
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }

        // 关注
        if (TextUtils.equals(dynamic.isAttention, "1") ||
                TextUtils.equals(dynamic.userId, UserSession.getUserId())) {
            // The button is hidden when the user already follows the author or the post is the
            // user's own.
            holder.mBtnAttention.setVisibility(View.GONE);
        } else {
            holder.mBtnAttention.setVisibility(View.VISIBLE);
            // The listener is only replaced in this branch. A stale listener left on a recycled
            // holder cannot fire, because the button is hidden in the other branch.
            holder.mBtnAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestAttention(holder, dynamic);
                }
            });
        }

        // 性别年龄
        holder.mVSexAge.setSexAndAge(dynamic.sex, dynamic.age);

        // 贵族等级
        holder.mTvVipLevel.setVipLevel(dynamic.costLevel);

        // 技能 icon
        String serviceIcons = dynamic.serviceIcon;
        // Both branches clear the icons first; otherwise a reused holder would keep adding icons
        // to the previous row.
        if (!TextUtils.isEmpty(serviceIcons)) {
            holder.mLayoutServiceIcon.removeAllViews();
            loadServiceIcons(holder.mLayoutServiceIcon, serviceIcons);
        } else {
            holder.mLayoutServiceIcon.removeAllViews();
        }


        // Tapping the header opens the author's profile.
        holder.mLayoutVideoItemTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.toUserInfo(mContext, dynamic.userId);
            }
        });


        // 加载图片
        List<RespDynamicList.DynamicListBean.DynamicImageInfoBean> dynamicImagesInfo =
                dynamic.dynamicImageInfo;

        // Only the first image is shown. dynamicImageInfo must be non-null and non-empty, or
        // get(0) throws.
        final RespDynamicList.DynamicListBean.DynamicImageInfoBean imageInfoBean =
                dynamicImagesInfo.get(0);
        final String imageName = imageInfoBean.imageName;

        // The tag records which image this holder currently expects. onLoadingComplete compares
        // against it to drop results that arrive after the holder was rebound.
        holder.mIvImage.setTag(imageName);
        // 查看他人的付费图片时模糊显示
        if (TextUtils.equals(imageInfoBean.isOpen, "2") &&
                !TextUtils.equals(dynamic.userId, UserSession.getUserId())) {
            // For another user's paid image (isOpen "2"), a 300-size bitmap is fetched with
            // loadImage instead of into the view, so it can be blurred before display. The user's
            // own paid images take the plain path below.
            mImageLoader.loadImage(ImageUrlUtils.getImageUrlWithSize(imageName,
                    ImageSize.SIZE_300), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                    // The placeholder replaces whatever image the recycled holder was showing
                    // while the fetch runs.
                    holder.mIvImage.setImageResource(R.drawable.icon_image_load_default);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // 怕网络慢了才加载出来造成的图片异步
                    if (TextUtils.equals((CharSequence) holder.mIvImage.getTag(), imageName)) {
                        // Example: the holder was rebound to "b.jpg" while "a.jpg" was still
                        // loading. The tag is "b.jpg", which is not equal to "a.jpg", so the late
                        // bitmap is ignored.
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        BlurImageEntity blurImageEntity = new BlurImageEntity();
                        blurImageEntity.bitmap = loadedImage;
                        blurImageEntity.imageUri = imageUri;
                        // BlurManager receives the bitmap, its uri, radius 25 and the target
                        // ImageView.
                        blurImageEntity.radius = 25;
                        blurImageEntity.targetView = holder.mIvImage;
                        BlurManager.getInstance().blur(blurImageEntity);
                    }
                }
            });

            // The peek label appears only for a price of exactly 10, shown as "10钻石偷偷看". A price
            // of 20 hides the label while the blur and cover still apply.
            if (imageInfoBean.price == 10) {
                holder.mTvImageMoney.setText(imageInfoBean.price + "钻石偷偷看");
                holder.mTvImageMoney.setVisibility(View.VISIBLE);
            } else {
                holder.mTvImageMoney.setVisibility(View.GONE);
            }

            // The dim cover is shown only together with the blurred load.
            holder.mIvDimCoverBg.setVisibility(View.VISIBLE);
        } else {
            // Free images and the user's own images show unblurred at size 500, and both paid
            // overlays are hidden.
            holder.mIvDimCoverBg.setVisibility(View.GONE);
            holder.mTvImageMoney.setVisibility(View.GONE);
            mImageLoader.displayImage(ImageUrlUtils.getImageUrl(imageInfoBean.imageName,
                    ImageSize.SIZE_500), holder.mIvImage,
                    ImageOptions.getDefaultOptions());
        }

        // The tap checks only isOpen. Any image with isOpen "2" opens the pay dialog. Other images
        // open the viewer with a one-item list, passing true as the third argument when the price
        // is 0.
        holder.mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(imageInfoBean.isOpen, "2")) {
                    showPayDialog(imageInfoBean);
                } else {
                    // 第三个参数表示图片是否免费
                    ArrayList<String> images = new ArrayList<>();
                    images.add(imageInfoBean.imageName);
                    Navigator.showImages(mContext, images, imageInfoBean.price == 0);
                }
            }
        });

        // 偷偷看
        holder.mTvImageMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler is set on every bind, but it can only be tapped when the label is
                // visible, which needs a price of 10.
                showPayDialog(imageInfoBean);
            }
        });

        // The image container and the comment area share one rule: paid images go to the pay
        // dialog, and others open the post detail with an empty third argument.
        holder.mLayoutImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(imageInfoBean.isOpen, "2")) {
                    showPayDialog(imageInfoBean);
                } else {
                    Navigator.toDynamicDetail(mContext, dynamic.dynamicId, "");
                }
            }
        });

        holder.mLayoutCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(imageInfoBean.isOpen, "2")) {
                    showPayDialog(imageInfoBean);
                } else {
                    Navigator.toDynamicDetail(mContext, dynamic.dynamicId, "");
                }
            }
        });

        // 自己看自己
        if (TextUtils.equals(dynamic.userId, UserSession.getUserId())) {
            // 没内容直接不显示
            if (imageInfoBean.price <= 0 && TextUtils.isEmpty(dynamic.content)) {
                // An own post with no price and no text hides the whole description block.
                holder.mRlDescription.setVisibility(View.GONE);
            } else {
                holder.mRlDescription.setVisibility(View.VISIBLE);
                // For example, a positive price with openCount 3 shows the formatted price plus
                // "元" and "3人看过".
                if (imageInfoBean.price > 0) {
                    holder.mLlMoney.setVisibility(View.VISIBLE);
                    holder.mTvPeopleMoney.setText(MoneyUtils.formatMoney(imageInfoBean.price, false) + "元");
                    holder.mTvPeopleNum.setText(imageInfoBean.openCount + "人看过");
                } else {
                    holder.mLlMoney.setVisibility(View.GONE);
                }
                holder.mTvDescription.setText(dynamic.content);
            }
        } else {
            // Other users' posts never show the money row. Empty content also clears the text, so
            // a recycled holder keeps no old description.
            holder.mLlMoney.setVisibility(View.GONE);
            if (TextUtils.isEmpty(dynamic.content)) {
                holder.mRlDescription.setVisibility(View.GONE);
                holder.mTvDescription.setText("");
            } else {
                holder.mRlDescription.setVisibility(View.VISIBLE);
                holder.mTvDescription.setText(dynamic.content);
            }
        }
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the Android main thread,
     * where the views are touched. Success changes only the button passed in; the dynamic's
     * isAttention field is not updated.
     */
    private void requestAttention(final ViewHolder holder, final RespDynamicList.DynamicListBean dynamic) {
        AttentionApi2.attention(dynamic.userId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ResponseCallback<RespAttention>() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {

                    }

                    @Override
                    public void onSuccess(RespAttention entity) {
                        holder.mBtnAttention.setVisibility(View.GONE);
                        ToastUtils.show("已关注");
                        // 关注成功，发送事件
                        EventAttentionState eventAttentionState = new EventAttentionState();
                        eventAttentionState.userId = dynamic.userId;
                        eventAttentionState.isAttention = "1";
                        // The event carries the followed userId, isAttention "1" and this
                        // adapter's simple class name as the source page, so receivers can tell
                        // which page posted it.
                        eventAttentionState.eventSourcePage =
                                DynamicAttentionListAdapter.this.getClass().getSimpleName();
                        EventBus.getDefault().post(eventAttentionState);
                    }
                });
    }

    /**
     * Works in two steps. On confirm, the price is compared with the session's diamond balance.
     * For example, price 10 and balance 10 is not greater, so onBuyImage runs; balance 9 opens the
     * "余额不足" dialog leading to recharge. No balance is deducted here.
     */
    private void showPayDialog(final RespDynamicList.DynamicListBean.DynamicImageInfoBean imageInfoBean) {
        DialogUtils.showConfirmDialog(mContext, "该图片为付费查看,需要支付" + imageInfoBean.price + "钻石",
                "支付查看", "残忍放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (imageInfoBean.price > UserSession.getUserInfo().diamond) {
                            DialogUtils.showConfirmDialog(mContext, "余额不足", "该图片为付费查看," +
                                    "需要支付" + imageInfoBean.price + "钻石", "去充值",
                                    "残忍放弃", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Navigator.toRecharge(mContext);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                        } else {
                            listener.onBuyImage(imageInfoBean.imageId, imageInfoBean.price);
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }


    /**
     * Splits the comma-separated icon list and adds at most three icons. Each is 12 by 12 with a
     * left margin of 5, both passed through DensityUtil.dip2px. "a,b,c,d" yields three icons. A
     * string of only commas splits into an empty array and takes the else branch.
     */
    private void loadServiceIcons(LinearLayout layout, String serviceIcons) {
        String[] icons = serviceIcons.split(",");
        if (icons.length > 0) {
            int index = 0;
            for (String icon : icons) {
                // 最多显示三个
                if (index > icons.length || index > 2) {
                    // The index reaches 3 on the fourth token, which stops the loop.
                    break;
                }
                ImageView iv = new ImageView(mContext);
                int size = DensityUtil.dip2px(mContext, 12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size,
                        size);
                params.leftMargin = DensityUtil.dip2px(mContext, 5);
                layout.addView(iv, params);
                index++;
                // Icons load at original size with the icon display options, after the view has
                // been added to the layout.
                mImageLoader.displayImage(ImageUrlUtils.getImageUrlWithSize(icon, ImageSize
                                .SIZE_ORIGINAL),
                        iv, ImageOptions.getIconOptions());
            }
        } else {
            layout.removeAllViews();
        }
    }


    /**
     * The list uses a single item type: no extra view types, and 0 for every position.
     */
    @Override
    protected int[] getViewTypes() {
        return new int[0];
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;
        @Bind(R.id.layout_service_icon)
        LinearLayout mLayoutServiceIcon;
        @Bind(R.id.btn_attention)
        ImageView mBtnAttention;
        @Bind(R.id.layout_video_item_top)
        LinearLayout mLayoutVideoItemTop;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_description)
        TextView mTvDescription;
        @Bind(R.id.layout_image_container)
        LinearLayout mLayoutImageContainer;
        @Bind(R.id.tv_message)
        ImageTextView mTvMessage;
        @Bind(R.id.tv_heart_count)
        ImageTextView mHeartCount;
        @Bind(R.id.tv_image_money)
        TextView mTvImageMoney;
        @Bind(R.id.tv_people_money)
        ImageTextView mTvPeopleMoney;
        @Bind(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @Bind(R.id.ll_money)
        LinearLayout mLlMoney;
        @Bind(R.id.rl_description)
        RelativeLayout mRlDescription;
        @Bind(R.id.layout_comment_count)
        RelativeLayout mLayoutCommentCount;
        @Bind(R.id.layout_heart_count)
        RelativeLayout mLayoutHeartCount;
        @Bind(R.id.iv_dim_cover_bg)
        ImageView mIvDimCoverBg;

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor means every field is set before onCreateItemViewHolder
            // returns, so bindItem can use them directly.
            ButterKnife.bind(this, view);
        }
    }

}
