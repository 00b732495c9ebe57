/*
 * Shows a feed of posts in a RecyclerView, one row layout per post, with author details, one
 * image, like and comment counters and an optional description. onCreateItemHolder inflates the
 * row and binds a ViewHolder, and onBindItem passes each position to bindDynamicItem, which fills
 * the views from the DynamicListBean and sets the click handlers. A paid image (isOpen "2") posted
 * by another user is loaded, blurred and covered. Clicks on any paid image open showPayDialog,
 * which either offers a recharge or reports an unlock. Likes and unlocks go to the
 * OnDynamicActionListener, while following is done here through AttentionApi2 and announced on
 * EventBus.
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

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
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

public class DynamicChoicessListAdapter extends BaseRecyclerAdapter<RespDynamicList.DynamicListBean> {

    /**
     * Handlers read this field when they are clicked, not when they are bound, so a new listener
     * also takes effect for rows already on screen. It must be set before any like or unlock
     * click.
     */
    public void setListener(OnDynamicActionListener listener) {
        this.listener = listener;
    }

    private OnDynamicActionListener listener;

    public DynamicChoicessListAdapter(Context context,
                                      List<RespDynamicList.DynamicListBean> list) {
        super(context, list);
    }

    /**
     * Every row has the same type, so onCreateItemHolder can ignore viewType.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    /**
     * The cast holds because onCreateItemHolder only creates this ViewHolder.
     */
    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindDynamicItem((ViewHolder) holder, position, viewType);
    }

    /**
     * Holders are recycled, so every branch below sets both the shown and the hidden state and
     * replaces the listeners. Otherwise a row would keep state left over from the previous item.
     */
    private void bindDynamicItem(final ViewHolder holder, int position, int viewType) {
        final RespDynamicList.DynamicListBean dynamic = getItem(position);

        holder.mTvNickName.setText(dynamic.nickName);

        // 头像
        imageLoader.displayImage(ImageUrlUtils.getUrl(dynamic.headImg, ImageSize.SIZE_200),
                holder.mIvHeadView, ImageOptions.imageOptions());

        // 点赞文字
        String heartCount = dynamic.heartCount == 0 ? "点赞" : String.valueOf(dynamic.heartCount);
        // A zero count shows the label text instead of a number; for example 0 shows the label and
        // 12 shows "12".
        holder.mHeartCount.setText(heartCount);
        // isHeart "1" marks a post the current user has already liked, which gets the pressed
        // icon.
        if (TextUtils.equals(dynamic.isHeart, "1")) {
            holder.mHeartCount.setImage(R.mipmap.icon_do_heart_pressed);
            if (dynamic.firstHeart) {
                dynamic.firstHeart = false;
            }
        } else {
            holder.mHeartCount.setImage(R.mipmap.icon_do_heart_normal);
        }

        holder.mLayoutHeartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second like is ignored. Only the listener is told the dynamicId, and the
                // counter and icon are not changed here.
                if (!TextUtils.equals(dynamic.isHeart, "1")) {
                    listener.onHeart(dynamic.dynamicId);
                }
            }
        });

        // 评论文字
        String commentCount = dynamic.commentCount == 0 ? "评论" : String.valueOf(dynamic.commentCount);
        // Follows the same zero rule as the like counter.
        holder.mTvMessage.setText(commentCount);

        // 实名认证标识
        if (TextUtils.equals(dynamic.isVeritified, "1")) {
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }

        // 关注
        // 已关注或是自己时不显示关注按钮
        if (TextUtils.equals(dynamic.isAttention, "1") || TextUtils.equals(dynamic.userId, UserSession.getUserId())) {
            // The button is hidden when the user already follows the author or wrote the post. The
            // click listener is replaced each time the button is shown.
            holder.mBtnAttention.setVisibility(View.GONE);
        } else {
            holder.mBtnAttention.setVisibility(View.VISIBLE);
            holder.mBtnAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followUser(holder, dynamic);
                }
            });
        }

        // 性别年龄组件
        holder.mVSexAge.setSexAndAge(dynamic.sex, dynamic.age);
        // vip等级组件
        holder.mTvVipLevel.setVipLevel(dynamic.costLevel);

        // 技能图标
        if (!TextUtils.isEmpty(dynamic.serviceIcon)) {
            // The old icons are removed in both branches because a recycled row still holds the
            // previous item's icons, which would otherwise pile up.
            holder.mLayoutServiceIcon.removeAllViews();
            loadServiceIcons(holder.mLayoutServiceIcon, dynamic.serviceIcon);
        } else {
            holder.mLayoutServiceIcon.removeAllViews();
        }

        // 跳转用户详情
        holder.mLayoutVideoItemTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Navigator.toUserDetail(context, dynamic.userId);

            }
        });

        // Only the first image is used, so dynamicImageInfo must not be empty; get(0) throws
        // IndexOutOfBoundsException on an empty list.
        final RespDynamicList.DynamicListBean.DynamicImageInfoBean imageInfo = dynamic.dynamicImageInfo.get(0);
        final String imageName = imageInfo.imageName;
        // The tag records which image this holder is meant to show, so the load callback below can
        // tell whether the holder has since been rebound.
        holder.mIvImage.setTag(imageName);
        if (TextUtils.equals(imageInfo.isOpen, "2")
                && !TextUtils.equals(dynamic.userId, UserSession.getUserId())) {
            // 付费图片处理
            imageLoader.loadImage(ImageUrlUtils.buildUrl(imageName, ImageSize.SIZE_300),
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            super.onLoadingStarted(imageUri, view);
                            holder.mIvImage.setImageResource(R.drawable.icon_image_load_default);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // If the row was scrolled and rebound while loading, its tag now holds
                            // another imageName, and the old bitmap is dropped instead of being
                            // blurred into the wrong row.
                            if (TextUtils.equals((CharSequence) holder.mIvImage.getTag(), imageName)) {

                                super.onLoadingComplete(imageUri, view, loadedImage);
                                BlurImageEntity entity = new BlurImageEntity();
                                entity.bitmap = loadedImage;
                                entity.imageUri = imageUri;
                                entity.radius = 25;
                                entity.targetView = holder.mIvImage;
                                BlurManager.getInstance().blur(entity);
                            }
                        }
                    });

            // 10钻石才显示偷偷看按钮
            if (imageInfo.price == 10) {
                holder.mTvImageMoney.setText(imageInfo.price + "钻石偷偷看");
                holder.mTvImageMoney.setVisibility(View.VISIBLE);
            } else {
                holder.mTvImageMoney.setVisibility(View.GONE);
            }
            // 遮盖层
            holder.mIvDimCoverBg.setVisibility(View.VISIBLE);


        } else {
            // 非付费图片处理
            holder.mIvDimCoverBg.setVisibility(View.GONE);
            holder.mTvImageMoney.setVisibility(View.GONE);
            imageLoader.displayImage(
                    ImageUrlUtils.getUrl(imageInfo.imageName, ImageSize.SIZE_500), holder.mIvImage, ImageOptions.imageOptions());

        }

        holder.mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check ignores the author, so the owner's own paid image, though shown
                // unblurred, also opens the pay dialog on click.
                if (TextUtils.equals(imageInfo.isOpen, "2")) {
                    // 付费图片点击需要弹窗,不进行跳转
                    showPayDialog(imageInfo);
                } else {
                    // 点击图片查看大图，传递一张图也用此点击事件查看大图
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(imageInfo.imageName);

                    // 点击图片查看大图
                    Navigator.toImagePreview(context, imageList, imageInfo.price == 0);
                }
            }
        });

        // 偷偷看
        holder.mTvImageMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog(imageInfo);
            }
        });

        // 跳转动态详情
        holder.mLayoutImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image container and the comment area share this routing, so a paid image
                // leads to the dialog and any other image leads to the post detail page.
                if (TextUtils.equals(imageInfo.isOpen, "2")) {
                    // 付费图片点击需要弹窗,不进行跳转
                    showPayDialog(imageInfo);
                } else {
                    Navigator.toDynamicDetail(context, dynamic.dynamicId, "");
                }
            }
        });

        holder.mLayoutCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(imageInfo.isOpen, "2")) {
                    // 付费图片点击需要弹窗,不进行跳转
                    showPayDialog(imageInfo);
                } else {
                    Navigator.toDynamicDetail(context, dynamic.dynamicId, "");
                }

            }
        });

        // 图片描述
        // 自己发布的动态显示相关数据
        if (TextUtils.equals(dynamic.userId, UserSession.getUserId())) {
            // 付费或有描述才显示描述容器
            if (imageInfo.price <= 0 && TextUtils.isEmpty(dynamic.content)) {
                holder.mRlDescription.setVisibility(View.GONE);
            } else {
                holder.mRlDescription.setVisibility(View.VISIBLE);

                // 人数与金额
                if (imageInfo.price > 0) {
                    holder.mLlMoney.setVisibility(View.VISIBLE);
                    // The price is formatted by MoneyUtils and given a unit suffix, and openCount
                    // is shown as the number of viewers.
                    holder.mTvPeopleMoney.setText(
                            MoneyUtils.format(imageInfo.price, false) + "元");
                    holder.mTvPeopleNum.setText(imageInfo.openCount + "人看过");
                } else {
                    holder.mLlMoney.setVisibility(View.GONE);
                }

                // 描述
                holder.mTvDescription.setText(dynamic.content);
            }
            // 他人的动态显示相关数据
        } else {
            // The money row never shows on other users' posts.
            holder.mLlMoney.setVisibility(View.GONE);
            if (TextUtils.isEmpty(dynamic.content)) {
                holder.mRlDescription.setVisibility(View.GONE);
                // The text is cleared as well, so a recycled row keeps no stale description.
                holder.mTvDescription.setText("");
            } else {
                holder.mRlDescription.setVisibility(View.VISIBLE);
                holder.mTvDescription.setText(dynamic.content);
            }
        }

    }


    /**
     * 关注用户
     */
    private void followUser(final ViewHolder holder, final RespDynamicList.DynamicListBean dynamic) {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callback can touch views. Failure and error are ignored, which leaves the button
        // visible so the user can tap it again.
        AttentionApi2.attention(dynamic.userId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new ResponseCallback<RespAttention>() {
            @Override
            public void onSuccess(RespAttention resp) {
                // holder is the row that was tapped. If it was rebound before the reply came back,
                // the button hidden here belongs to whichever item the row now shows.
                holder.mBtnAttention.setVisibility(View.GONE);
                ToastUtils.show("已关注");
                // 发送关注成功通知
                EventAttentionState eventAttention = new EventAttentionState();
                eventAttention.userId = dynamic.userId;
                eventAttention.isAttention = "1";
                // The sender's simple class name is sent so receivers can tell which page caused
                // the change.
                eventAttention.eventSourcePage = DynamicChoicessListAdapter.this.getClass().getSimpleName();
                EventBus.getDefault().post(eventAttention);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(int state, String msg, Object extra) {

            }
        });
    }


    /**
     * 显示钻石支付Dialog
     */
    private void showPayDialog(final RespDynamicList.DynamicListBean.DynamicImageInfoBean imageInfo) {
        // There are two steps: the first dialog asks the user to confirm. On confirm, the balance
        // is compared when the button is clicked, not when the dialog is created.
        DialogUtils.showConfirmDialog(context, "该图片为付费查看,需要支付" + imageInfo.price + "钻石",
                "支付查看",
                "残忍放弃",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A price equal to the balance counts as enough. For example price 10 with
                        // 5 diamonds opens the recharge dialog, while price 10 with 10 diamonds
                        // calls onUnlock.
                        if (imageInfo.price > UserSession.getUser().diamond) {//钻石余额不足去充值
                            DialogUtils.showTitledConfirmDialog(context,
                                    "余额不足",
                                    "该图片为付费查看,需要支付" + imageInfo.price + "钻石",
                                    "去充值",
                                    "残忍放弃",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Navigator.toRecharge(context);
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        } else {// 余额充足进行解锁操作
                            // 选择的图片id、价格
                            listener.onUnlock(imageInfo.imageId, imageInfo.price);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * 加载技能图标
     */
    private void loadServiceIcons(LinearLayout layout, String serviceIcon) {
        // The icon list is comma-separated; "a,b,c,d" gives four entries, of which only the first
        // three are drawn.
        String[] split = serviceIcon.split(",");
        if (split.length > 0) {
            for (int i = 0; i < split.length; ++i) {
                // Entries 0 to 2 are added, then the loop stops.
                if (i > 2) break;// 最多显示3个图标
                ImageView iconView = new ImageView(context);// 动态创建imageview
                // Each icon is a 12dp square, converted to pixels for this screen, with a 5dp left
                // margin.
                int dip2px = DensityUtil.dip2px(context, 12);// pix像素
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(dip2px, dip2px);
                layoutParams.leftMargin = DensityUtil.dip2px(context, 5); // 左边距5个dp;
                layout.addView(iconView, layoutParams);
                // 加载图标图片
                imageLoader.displayImage(ImageUrlUtils.buildUrl(split[i],
                        ImageSize.SIZE_ORIGINAL), iconView, ImageOptions.thumbOptions());
            }
        } else {
            layout.removeAllViews();
        }
    }


    @Override
    protected int[] getHiddenItemTypes() {
        // No item types are hidden.
        return new int[0];
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on its root are not
        // turned into layout params here.
        View view = getInflater().inflate(
                R.layout.item_dynamic_detail, null, false);
        return new ViewHolder(view);
    }

    /**
     * The fields are package-private so the binder in this package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;// 头像
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;// 昵称
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge; // 年龄性别
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel; // 等级
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel; // 金牌标识
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;//实名认证
        @Bind(R.id.layout_service_icon)
        LinearLayout mLayoutServiceIcon;// 技能图标
        @Bind(R.id.btn_attention)
        ImageView mBtnAttention; // 关注按钮
        @Bind(R.id.layout_video_item_top)
        LinearLayout mLayoutVideoItemTop;// 头像、昵称处容器
        @Bind(R.id.iv_image)
        ImageView mIvImage; // 显示图片
        @Bind(R.id.tv_description)
        TextView mTvDescription;// 描述内容
        @Bind(R.id.layout_image_container)
        LinearLayout mLayoutImageContainer; // 图片点击跳转包裹层
        @Bind(R.id.tv_message)
        ImageTextView mTvMessage; // 评论
        @Bind(R.id.tv_heart_count)
        ImageTextView mHeartCount; // 点赞
        @Bind(R.id.tv_image_money)
        TextView mTvImageMoney; // 偷偷看
        @Bind(R.id.tv_people_money)
        ImageTextView mTvPeopleMoney; // 价格
        @Bind(R.id.tv_people_num)
        TextView mTvPeopleNum;// 人数
        @Bind(R.id.ll_money)
        LinearLayout mLlMoney;// 金额包裹容器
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
            // Binding must happen here, before onBindItem reads any field.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 动态操作回调接口
     */
    public interface OnDynamicActionListener {
        // 点赞;
        void onHeart(String dynamicId);

        // 购买图片;
        void onUnlock(String imageId, int price);
    }

}
