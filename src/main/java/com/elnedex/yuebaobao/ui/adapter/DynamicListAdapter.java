/*
 * Feeds a RecyclerView with two kinds of rows from one list of response entities: a latest-comment
 * entry becomes a compact message row, and every other entry becomes a full post row. The base
 * adapter asks getViewType for a type number, onCreateHolder inflates the matching layout, and
 * bindViewHolder passes the holder to the binder for that type. Post rows load head and content
 * images and switch the follow, like and price controls according to the signed-in user from
 * UserSession. Likes and image purchases go to an OnDynamicActionListener that the owner
 * registers. Follows are sent to the server here and announced on the EventBus.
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

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.model.BlurImageEntity;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.util.BlurManager;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Items are typed only as BaseResponseEntity, so each binder checks the concrete class again
 * before casting and skips an entry of any other class.
 */
public class DynamicListAdapter extends BaseRecyclerAdapter<BaseResponseEntity> {

    /**
     * The listener is stored without a null check and is called directly from like taps and from
     * the pay dialog, so it must be set before those rows can be tapped.
     */
    public void setOnDynamicActionListener(OnDynamicActionListener listener) {
        this.listener = listener;
    }

    private OnDynamicActionListener listener;

    public DynamicListAdapter(Context context, List<BaseResponseEntity> list) {
        super(context, list);
    }

    /**
     * Type 0 is the message row and 1 is the post row. Anything that is not a latest-comment
     * entry, including a null item, maps to 1.
     */
    @Override
    protected int getViewType(int position) {
        BaseResponseEntity item = getItem(position);
        if (item instanceof RespDynamicList.LatestComment) {
            return 0;
        }
        return 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // getViewType produces only 0 and 1, and any other number would leave holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Both layouts are inflated without a parent. The holder constructors then fill
                // their fields through ButterKnife.
                View messageView = getInflater().inflate(R.layout.item_dynamic_detail_message, null, false);
                holder = new MessageViewHolder(messageView);
                break;
            case 1:
                View dynamicView = getInflater().inflate(R.layout.item_dynamic_detail, null, false);
                holder = new ViewHolder(dynamicView);
                break;
        }
        return holder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        // The cast on each branch relies on onCreateHolder having built the holder for the same
        // type number.
        switch (itemViewType) {
            case 0:
                bindMessageViewHolder((MessageViewHolder) holder, position);
                break;
            case 1:
                bindDynamicViewHolder((ViewHolder) holder, position, itemViewType);
                break;
        }
    }

    /**
     * Returning an empty array tells the base adapter that no view type here is pinned.
     */
    @Override
    protected int[] getPinnedTypes() {
        return new int[0];
    }


    /**
     * Its two fields are filled when the constructor calls ButterKnife.bind through the matching
     * ViewBinder, and they are null until then.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_num)
        TextView mTvNum;

        MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Checks the item class again, so a mismatched entry leaves the row untouched. The head image
     * is requested as a 200-size thumbnail. The count is followed by a fixed suffix, so a count of
     * 3 shows 3 and then the suffix.
     */
    private void bindMessageViewHolder(MessageViewHolder holder, int position) {
        BaseResponseEntity item = getItem(position);
        if (item instanceof RespDynamicList.LatestComment) {
            RespDynamicList.LatestComment bean = (RespDynamicList.LatestComment) item;
            String thumbUrl = ImageUrlUtils.getThumbUrl(bean.headImage, ImageSize.SIZE_200);
            imageLoader.displayImage(thumbUrl, holder.mIvHeadView, ImageOptions.getDefaultOptions());
            holder.mTvNum.setText(bean.count + "条新消息");
        }
    }


    /**
     * An entry that is not a post bean leaves the row as it was. Visibility of the follow button,
     * verification badge, price label and dim cover is set on both branches of each test, because
     * holders are reused and would otherwise keep the state of an earlier post.
     */
    private void bindDynamicViewHolder(final ViewHolder holder, int position, int itemViewType) {

        BaseResponseEntity baseResponseEntity = getItem(position);
        if (baseResponseEntity instanceof RespDynamicList.DynamicListBean) {
            final RespDynamicList.DynamicListBean item = (RespDynamicList.DynamicListBean) baseResponseEntity;

            holder.mTvNickName.setText(item.nickName);
            String thumbUrl = ImageUrlUtils.getThumbUrl(item.headImg, ImageSize.SIZE_200);
            imageLoader.displayImage(thumbUrl, holder.mIvHeadView, ImageOptions.getDefaultOptions());

            // A count of zero shows a text label instead of a number. For example, 0 shows the
            // label and 12 shows 12.
            holder.mHeartCount.setText(item.heartCount == 0 ? "点赞" : String.valueOf(item.heartCount));
            // isHeart is compared with the string 1. Any other value, null included, shows the
            // unliked icon.
            if (TextUtils.equals(item.isHeart, "1")) {
                holder.mHeartCount.setImage(R.mipmap.icon_do_heart_pressed);
                // firstHeart is cleared right after the pulse, so the animation plays once for a
                // fresh like and not again when scrolling rebinds the row.
                if (item.firstHeart) {
                    playHeartAnimation(holder.mHeartCount);
                    item.firstHeart = false;
                }
            } else {
                holder.mHeartCount.setImage(R.mipmap.icon_do_heart_normal);
            }
            holder.mLayoutHeartCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On an already liked post a tap only replays the pulse and never removes the
                    // like. Otherwise the post id goes to the listener, and the row changes only
                    // once the caller updates the item and rebinds.
                    if (TextUtils.equals(item.isHeart, "1")) {
                        playHeartAnimation(holder.mHeartCount);
                    } else {
                        listener.onLike(item.dynamicId);
                    }


                }
            });

            holder.mTvMessage.setText(item.commentCount == 0 ? "评论" : String.valueOf(item.commentCount));
            if (TextUtils.equals(item.isVeritified, "1")) {
                holder.mIvIdIdentification.setVisibility(View.VISIBLE);
            } else {
                holder.mIvIdIdentification.setVisibility(View.GONE);
            }
            // The follow button appears only on another user's post that is not yet followed. The
            // viewer's own post, or one with isAttention 1, hides it.
            if (!TextUtils.equals(item.isAttention, "1") && !TextUtils.equals(item.userId, UserSession.getUserId())) {
                holder.mBtnAttention.setVisibility(View.VISIBLE);
                holder.mBtnAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DynamicListAdapter.this.attentionUser(holder, item);
                    }
                });
            } else {
                holder.mBtnAttention.setVisibility(View.GONE);
            }
            holder.mVSexAge.setSexAndAge(item.sex, item.age);
            holder.mTvVipLevel.setVipLevel(item.costLevel);
            // Old icons are removed in both cases, so a reused row never piles up icons from
            // several posts.
            if (!TextUtils.isEmpty(item.serviceIcon)) {
                holder.mLayoutServiceIcon.removeAllViews();
                addServiceIcons(holder.mLayoutServiceIcon, item.serviceIcon);
            } else {
                holder.mLayoutServiceIcon.removeAllViews();
            }

            holder.mLayoutVideoItemTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.toUserHome(context, item.userId);
                }
            });

            // Only the first image of the post is used. The list must be non-null and non-empty,
            // or this call throws.
            final RespDynamicList.DynamicListBean.DynamicImageInfoBean imageBean = item.dynamicImageInfo.get(0);
            final String imageName = imageBean.imageName;
            // The tag records which image this row currently expects, so the asynchronous load
            // below can tell whether the row was reused before the load finished.
            holder.mIvImage.setTag(imageName);
            // isOpen 2 is the state that opens the pay dialog on tap. Other users get a blurred
            // version of such an image, while the owner gets the plain one.
            if (TextUtils.equals(imageBean.isOpen, "2") && !TextUtils.equals(item.userId, UserSession.getUserId())) {
                // loadImage fetches a 300-size bitmap without placing it in the view, so this code
                // never shows the clear image. A placeholder is shown while loading, and
                // BlurManager receives the bitmap, the target view and a radius of 25.
                imageLoader.loadImage(ImageUrlUtils.getImageUrl(imageName, ImageSize.SIZE_300), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);

                        holder.mIvImage.setImageResource(R.drawable.icon_image_load_default);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        // the view may have been recycled for another image meanwhile
                        if(!TextUtils.equals((CharSequence) holder.mIvImage.getTag(), imageName)){
                            return;
                        }
                        super.onLoadingComplete(imageUri, view, bitmap);
                        BlurImageEntity blurEntity = new BlurImageEntity();
                        blurEntity.bitmap = bitmap;
                        blurEntity.imageUri = imageUri;
                        blurEntity.radius = 25;
                        blurEntity.targetView = holder.mIvImage;
                        BlurManager.getInstance().blur(blurEntity);
                    }
                });

                // The price label appears only for a price of exactly 10. A price of 5 or 20 hides
                // it and leaves only the dim cover.
                if (imageBean.price == 10) {
                    holder.mTvImageMoney.setText(imageBean.price + "钻石偷偷看");
                    holder.mTvImageMoney.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvImageMoney.setVisibility(View.GONE);
                }
                holder.mIvDimCoverBg.setVisibility(View.VISIBLE);
            } else {
                holder.mIvDimCoverBg.setVisibility(View.GONE);
                holder.mTvImageMoney.setVisibility(View.GONE);
                // Images that are open, and all of the viewer's own images, go straight into the
                // view as a 500-size thumbnail.
                imageLoader.displayImage(ImageUrlUtils.getThumbUrl(imageBean.imageName, ImageSize.SIZE_500), holder.mIvImage, ImageOptions.getDefaultOptions());
            }

            holder.mIvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This test checks isOpen alone and not the owner, so an owner tapping a
                    // locked image of their own also reaches the pay dialog.
                    if (TextUtils.equals(imageBean.isOpen, "2")) {
                        showPayDialog(imageBean);
                    } else {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(imageBean.imageName);
                        // The preview gets a one-item list, with the flag true only when the price
                        // is 0.
                        Navigator.toImagePreview(context, list, imageBean.price == 0);
                    }
                }
            });
            holder.mTvImageMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayDialog(imageBean);
                }
            });

            // The image container and the comment counter follow the same rule. A locked image
            // opens the pay dialog, and any other image opens the post detail with an empty extra
            // argument.
            holder.mLayoutImageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(imageBean.isOpen, "2")) {
                        showPayDialog(imageBean);
                    } else {
                        Navigator.toDynamicDetail(context, item.dynamicId, "");
                    }
                }
            });
            holder.mLayoutCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(imageBean.isOpen, "2")) {
                        showPayDialog(imageBean);
                    } else {
                        Navigator.toDynamicDetail(context, item.dynamicId, "");
                    }
                }
            });


            // The owner's row shows the description block when there is a price or text. The money
            // row appears only for a positive price: price 10 with 4 opens shows 10 with its unit
            // and 4 with its suffix.
            if (TextUtils.equals(item.userId, UserSession.getUserId())) {
                if (imageBean.price <= 0 && TextUtils.isEmpty(item.content)) {
                    holder.mRlDescription.setVisibility(View.GONE);

                } else {
                    holder.mRlDescription.setVisibility(View.VISIBLE);
                    if (imageBean.price > 0) {
                        holder.mLlMoney.setVisibility(View.VISIBLE);
                        holder.mTvPeopleMoney.setText(imageBean.price + "钻石");
                        holder.mTvPeopleNum.setText(imageBean.openCount + "人看过");
                    } else {
                        holder.mLlMoney.setVisibility(View.GONE);
                    }
                    holder.mTvDescription.setText(item.content);

                }
            } else {
                // Other viewers never see the money row. The description block shows only when
                // there is text, and the text is cleared when empty so words from an earlier post
                // cannot remain.
                holder.mLlMoney.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.content)) {
                    holder.mRlDescription.setVisibility(View.GONE);
                    holder.mTvDescription.setText("");
                } else {
                    holder.mRlDescription.setVisibility(View.VISIBLE);
                    holder.mTvDescription.setText(item.content);
                }
            }
        }
    }

    private void attentionUser(final ViewHolder holder, final RespDynamicList.DynamicListBean item) {
        // The click is recorded before the request starts, so it counts even if the follow then
        // fails.
        EventTracker.trackEvent(context, "Dynamic_Follow_Click");

        // The request runs on the io scheduler and its callback on the main thread, which the view
        // changes in onSuccess need.
        AttentionApi2.attention(item.userId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ResponseCallback<RespAttention>() {
            @Override
            public void onSuccess(RespAttention baseResponseEntity) {
                // Only this holder's button is hidden. The item's isAttention is not changed here,
                // and the follow reaches other screens through the event posted below.
                holder.mBtnAttention.setVisibility(View.GONE);
                ToastUtils.show("已关注");
                EventAttentionState event = new EventAttentionState();
                event.userId = item.userId;
                event.isAttention = "1";
                event.eventSourcePage = DynamicListAdapter.this.getClass().getSimpleName();
                EventBus.getDefault().post(event);
            }

            // Failures and errors do nothing: the button stays visible and no message is shown.
            @Override
            public void onFailure(int errorCode, String errorInfo, Object object) {

            }

            @Override
            public void onError(String errorInfo) {

            }
        });
    }


    /**
     * Two-step purchase. The first dialog states the price, and its confirm button compares that
     * price with the signed-in user's diamond balance. If the price is higher it opens a recharge
     * prompt; otherwise it hands the image id and price to the listener. An equal balance goes
     * through: price 10 with 10 diamonds buys, while 9 diamonds opens the recharge prompt.
     */
    private void showPayDialog(final RespDynamicList.DynamicListBean.DynamicImageInfoBean imageInfo) {
        DialogUtils.showDialog(context, "该图片为付费查看,需要支付" + imageInfo.price + "钻石", "支付查看", "残忍放弃",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (imageInfo.price > UserSession.getUserInfo().diamond) {
                            DialogUtils.showDialog(context, "钻石不足", "该图片为付费查看,需要支付" + imageInfo.price + "钻石", "去充值", "残忍放弃", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Navigator.toRecharge(context);
                                }
                            }, new DialogInterface.OnClickListener() {
                                // The cancel buttons of both dialogs have empty handlers and take
                                // no action of their own.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                                    .show();
                        } else {
                            listener.onBuyImage(imageInfo.imageId, imageInfo.price);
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
     * Callbacks that the adapter raises but does not act on itself. onLike gets the post id of an
     * unliked post, and onBuyImage gets the id and price of a locked image the user can afford.
     */
    public interface OnDynamicActionListener {
        void onLike(String dynamicId);

        void onBuyImage(String imageId, int price);
    }

    /**
     * The twenty-two fields are assigned by ButterKnife.bind in the constructor through the
     * matching ViewBinder, so each declared type must match the view that carries that id in the
     * layout.
     */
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
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds one icon for each comma-separated name. For example, a,b,c,d adds a, b and c only. A
     * string made only of commas splits to an empty array and goes to the else branch, which
     * clears the layout.
     */
    private void addServiceIcons(LinearLayout layout, String serviceIcons) {
        String[] split = serviceIcons.split(",");
        if (split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                if (i > 2) {
                    //超过3个不再增加
                    break;
                }
                // Each icon is a 12 dp square with a 5 dp left margin, both converted to pixels
                // for the current screen. It is added to the layout first and then loaded at
                // original size.
                ImageView ivServiceIcon = new ImageView(context);
                int size = DensityUtil.dp2px(context, 12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = DensityUtil.dp2px(context, 5);
                String url = ImageUrlUtils.getImageUrl(split[i], ImageSize.SIZE_ORIGINAL);
                layout.addView(ivServiceIcon, params);
                imageLoader.displayImage(url, ivServiceIcon, ImageOptions.getOriginalOptions());
            }
        } else {
            layout.removeAllViews();
        }
    }

    /**
     * Scales the target on both axes from 1.5 down to 1 twice over 350 ms, which is three segments
     * of about 117 ms, giving a double pulse. The method is synchronized on the adapter, so
     * concurrent callers build their animator sets one at a time.
     */
    public synchronized void playHeartAnimation(Object target) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "pivotX", new float[]{0.4f}),
                ObjectAnimator.ofFloat(target, "pivotY", new float[]{0.5f}),
                ObjectAnimator.ofFloat(target, "scaleX", new float[]{1.5f, 1f, 1.5f, 1f}),
                ObjectAnimator.ofFloat(target, "scaleY", new float[]{1.5f, 1f, 1.5f, 1f}));
        animatorSet.setDuration(350).start();
    }
}
