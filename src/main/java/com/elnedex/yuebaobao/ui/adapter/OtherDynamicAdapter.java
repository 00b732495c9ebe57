/*
 * Feeds a RecyclerView a mixed list: a RespOtherProfile item becomes a profile header (view type
 * 1) and every other item becomes a post row (view type 0). getViewType picks the type from the
 * item's class, createItemViewHolder inflates the matching layout, and bindItemView casts the
 * holder and passes it to bindProfileItem or bindDynamicItem. Post rows show the text, the like
 * and comment counts and the first image; an image whose isOpen is "2" is blurred and priced, and
 * taps on it go through showPaidImageDialog. The profile header fills up to four gift cells from
 * lists it sorts in place and shows a count of all gifts. Likes, purchases and gift-list taps are
 * reported to the OnDynamicActionListener, which must be set before any such tap.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.model.BlurImageEntity;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.util.BlurManager;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 他人动态适配器
 */
public class OtherDynamicAdapter extends BaseRecyclerAdapter<BaseResponseEntity> {

    /**
     * Receives likes, image purchases and gift-list taps. It stays null until setActionListener
     * runs, and the click handlers call it without a null check.
     */
    private OnDynamicActionListener listener;

    public void setActionListener(OnDynamicActionListener listener) {
        this.listener = listener;
    }

    /**
     * dataList may mix RespOtherProfile entries with post entries; getViewType tells them apart at
     * each position.
     */
    public OtherDynamicAdapter(Context context, List<BaseResponseEntity> dataList) {
        super(context, dataList);
    }

    /**
     * Inflating with a null parent means the item root's layout_ attributes from XML are not
     * applied. Any viewType other than 1 gets the post layout.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == 1) {
            view = getInflater().inflate(R.layout.item_other_profile_base, null, false);
            holder = new ProfileViewHolder(view);
        } else {
            view = getInflater().inflate(R.layout.item_other_dynamic, null, false);
            holder = new DynamicViewHolder(view);
        }
        return holder;
    }

    /**
     * The casts hold only because viewType comes from getViewType, and createItemViewHolder built
     * the holder class for that same value.
     */
    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType) {
        if (viewType == 1) {
            bindProfileItem((ProfileViewHolder) holder, position);
        } else {
            bindDynamicItem((DynamicViewHolder) holder, position);
        }
    }

    //用户资料为1，动态为0
    @Override
    protected int getViewType(int position) {
        // The test is on the runtime class, so a profile at any position gets the header layout.
        // For example, a list of [profile, post, post] gives types 1, 0, 0.
        if (getItem(position) instanceof RespOtherProfile) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected int[] getExtraViewTypes() {
        // Returns no extra types, so only 0 and 1 come from getViewType.
        return new int[0];
    }

    /**
     * 绑定用户动态内容主体
     * 这里只使用动态的第一张图片
     */
    private void bindDynamicItem(final DynamicViewHolder holder, final int position) {
        // The whole body sits inside the instanceof check, so an item that is not a
        // DynamicListEntity leaves the recycled holder showing whatever it last showed.
        BaseResponseEntity data = getItem(position);

        if (data instanceof RespOtherDynamicList.DynamicListEntity) {
            final RespOtherDynamicList.DynamicListEntity dynamic = (RespOtherDynamicList.DynamicListEntity) data;
            //设置动态内容
            if (!TextUtils.isEmpty(dynamic.content)) {
                holder.mTvDescription.setText(dynamic.content);
                holder.mTvDescription.setVisibility(View.VISIBLE);
            } else {
                holder.mTvDescription.setVisibility(View.GONE);
            }
            //设置点赞数量
            holder.mTvHeartCount.setText(dynamic.heartCount == 0 ? "点赞" : String.valueOf(dynamic.heartCount));
            // isHeart is compared with the string "1", so null or any other value counts as not
            // liked. firstHeart makes the pulse play on the first bind after it is set and is then
            // cleared, so scrolling the row back into view does not replay it.
            if (TextUtils.equals(dynamic.isHeart, "1")) {
                holder.mTvHeartCount.setImage(R.mipmap.icon_do_heart_pressed);
                if (dynamic.firstHeart) {
                    playHeartAnimation(holder.mTvHeartCount);
                    dynamic.firstHeart = false;
                }
            } else {
                holder.mTvHeartCount.setImage(R.mipmap.icon_do_heart_normal);
            }
            //点赞事件处理
            holder.mLayoutHeartCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an already-liked post only replays the animation and changes no
                    // state. Otherwise the like is reported with the post id and the position
                    // captured at bind time; isHeart is not changed here.
                    if (TextUtils.equals(dynamic.isHeart, "1")) {
                        playHeartAnimation(holder.mTvHeartCount);
                    } else {
                        listener.onDynamicLike(dynamic.dynamicId, position);
                    }
                }
            });

            // A zero comment count shows the label text instead of 0, the same way the like count
            // does above.
            holder.mTvMessage.setText(dynamic.commentCount == 0 ? "评论" : String.valueOf(dynamic.commentCount));

            //设置图片内容
            if (!CollectionUtils.isEmpty(dynamic.dynamicImageInfo)) {
                //只取第一张图片
                final RespOtherDynamicList.DynamicListEntity.DynamicImageInfoEntity imageInfo = dynamic.dynamicImageInfo.get(0);

                // isOpen "2" marks a paid image. It is fetched at size 300 without being attached
                // to the view, and the loaded bitmap is blurred into mIvImage rather than shown as
                // is.
                if (TextUtils.equals(imageInfo.isOpen, "2")) {
                    //加载模糊图片
                    ImageLoader.getInstance().loadImage(ImageUrlUtils.getSizedUrl(imageInfo.imageName, ImageSize.SIZE_300), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            super.onLoadingStarted(imageUri, view);
                            // The placeholder covers any earlier bitmap that a recycled holder
                            // still shows while the new image loads.
                            holder.mIvImage.setImageResource(R.drawable.shape_image_place_holder);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            BlurImageEntity entity = new BlurImageEntity();
                            entity.bitmap = loadedImage;
                            entity.imageUri = imageUri;
                            // The blur radius is fixed at 25. The entity carries the bitmap, its
                            // URI and the target view to BlurManager.
                            entity.radius = 25;
                            entity.targetView = holder.mIvImage;
                            BlurManager.getInstance().blur(entity);
                        }
                    });
                    holder.mIvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isOpen is read again when the image is tapped, not when the row is
                            // bound, so the same listener opens either the paid dialog or the
                            // preview depending on the entity's current value.
                            if (TextUtils.equals(imageInfo.isOpen, "2")) {
                                showPaidImageDialog(imageInfo, position);
                            } else {
                                ArrayList<String> images = new ArrayList<>();
                                images.add(imageInfo.imageName);
                                // The third preview argument is true only when the price is 0.
                                Navigator.previewImages(context, images, imageInfo.price == 0);
                            }
                        }
                    });
                    //设置图片价格
                    if (imageInfo.price == 10) {
                        // The price label is shown only when the price is exactly 10 (for example
                        // "10钻石偷偷看") and is hidden for any other price.
                        holder.mTvImageMoney.setText(imageInfo.price + "钻石偷偷看");
                        holder.mTvImageMoney.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvImageMoney.setVisibility(View.GONE);
                    }
                    //点击付费
                    holder.mTvImageMoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the price label always opens the purchase dialog, without
                            // checking isOpen again.
                            showPaidImageDialog(imageInfo, position);
                        }
                    });
                } else {
                    holder.mTvImageMoney.setVisibility(View.GONE);
                    // An open image loads at original size straight into the view through the
                    // shared imageLoader, which replaces any earlier load bound to this ImageView.
                    imageLoader.displayImage(ImageUrlUtils.getImageUrl(imageInfo.imageName, ImageSize.SIZE_ORIGINAL),
                            holder.mIvImage, ImageOptions.getDisplayOptions());
                    holder.mIvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> images = new ArrayList<>();
                            images.add(imageInfo.imageName);
                            // An open image is always previewed with false as the third argument,
                            // whatever its price.
                            Navigator.previewImages(context, images, false);
                        }
                    });
                }
                //设置评论事件
                holder.mLayoutCommentCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a paid image, commenting is gated behind the purchase dialog.
                        // Otherwise the comments open for this post with an empty third argument.
                        if (TextUtils.equals(imageInfo.isOpen, "2")) {
                            showPaidImageDialog(imageInfo, position);
                        } else {
                            Navigator.openComments(context, dynamic.dynamicId, "");
                        }
                    }
                });
            } else {
                // No image: clear what a recycled holder may still show from another item.
                imageLoader.cancelDisplayTask(holder.mIvImage);
                holder.mIvImage.setImageDrawable(null);
                holder.mIvImage.setOnClickListener(null);
                holder.mTvImageMoney.setVisibility(View.GONE);
                holder.mLayoutCommentCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openComments(context, dynamic.dynamicId, "");
                    }
                });
            }

            // Position 1 is the only row that shows the title. When the profile header sits at
            // position 0, that makes it the first post row.
            if (position == 1) {
                //动态标题
                holder.mTvOtherDynamicTitle.setVisibility(View.VISIBLE);
            } else {
                //隐藏标题，不占用空间
                holder.mTvOtherDynamicTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示付费弹层
     *
     * @param imageInfo 图片信息
     * @param position  position
     */
    private void showPaidImageDialog(final RespOtherDynamicList.DynamicListEntity.DynamicImageInfoEntity imageInfo, final int position) {
        // Builds the purchase prompt for a paid image. It is reached from the image, the price
        // label and the comment button of a paid row, and the quoted price is in diamonds.
        DialogUtils.showConfirmDialog(context,
                "该图片为付费查看,需要支付" + imageInfo.price + "钻石",
                "支付查看", "残忍放弃", new DialogInterface.OnClickListener() {
                    // Compares the price with the diamond balance cached in UserSession, and a
                    // balance equal to the price passes. For example, price 10 with 10 diamonds
                    // goes straight to onImageBuy, while 9 diamonds opens the second dialog, which
                    // offers a recharge. Nothing is deducted here; the listener receives the
                    // position, imageId and price.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //判断钻石数量
                        if (imageInfo.price > UserSession.getUserInfo().diamond) {
                            //提示钻石不足
                            DialogUtils.showConfirmDialog(context, "钻石不足",
                                    "该图片为付费查看,需要支付" + imageInfo.price + "钻石",
                                    "残忍放弃", "去充值", R.mipmap.ic_push_no_babyimage, new DialogInterface.OnClickListener() {
                                        // Declining the recharge prompt does nothing further.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //充值
                                            Navigator.openRecharge(context);
                                        }
                                    }).show();
                        } else {
                            //直接询问购买
                            listener.onImageBuy(position, imageInfo.imageId, imageInfo.price);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //不做操作
                    }
                }).show();
    }

    /**
     * 绑定用户信息基础
     */
    private void bindProfileItem(ProfileViewHolder holder, int position) {
        // Items that are not profiles are skipped entirely, leaving the recycled header unchanged.
        BaseResponseEntity data = getItem(position);
        if (data instanceof RespOtherProfile) {
            final RespOtherProfile profile = (RespOtherProfile) data;
            //设置星座
            if (!TextUtils.isEmpty(profile.constellation)) {
                // All four optional fields follow the same rule. A null or empty value hides the
                // whole row with GONE; otherwise the row is shown and only its content text is
                // set, and the name label is never changed here.
                holder.mLayoutProfileConstellation.setVisibility(View.VISIBLE);
                holder.mTvProfileConstellationContent.setText(profile.constellation);
            } else {
                holder.mLayoutProfileConstellation.setVisibility(View.GONE);
            }
            //设置职业
            if (!TextUtils.isEmpty(profile.profession)) {
                holder.mLayoutProfileProfession.setVisibility(View.VISIBLE);
                holder.mTvProfileProfessionContent.setText(profile.profession);
            } else {
                holder.mLayoutProfileProfession.setVisibility(View.GONE);
            }
            //设置兴趣
            if (!TextUtils.isEmpty(profile.interest)) {
                holder.mLayoutProfileInterest.setVisibility(View.VISIBLE);
                holder.mTvProfileInterestContent.setText(profile.interest);
            } else {
                holder.mLayoutProfileInterest.setVisibility(View.GONE);
            }
            //设置个性签名
            if (!TextUtils.isEmpty(profile.descr)) {
                holder.mLayoutProfileSign.setVisibility(View.VISIBLE);
                holder.mTvProfileSignContent.setText(profile.descr);
            } else {
                holder.mLayoutProfileSign.setVisibility(View.GONE);
            }
            //设置最近礼物内容
            if (CollectionUtils.isEmpty(profile.redPackageList) && CollectionUtils.isEmpty(profile.scorePackageList)) {
                // With both gift lists null or empty, the gift area is hidden. Its click listener
                // from an earlier bind stays attached but cannot be tapped while the area is GONE.
                holder.mLayoutProfileRedPackage.setVisibility(View.GONE);
            } else {
                holder.mLayoutProfileRedPackage.setVisibility(View.VISIBLE);
                // Red packages take priority. When both lists have entries, the cells show red
                // packages and score packages only add to the total; score cells appear only when
                // there are no red packages.
                if (!CollectionUtils.isEmpty(profile.redPackageList)) {
                    bindRedPackages(holder, profile);
                } else if (!CollectionUtils.isEmpty(profile.scorePackageList)) {
                    bindScorePackages(holder, profile);
                }
                //设置点击事件
                holder.mLayoutProfileRedPackage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both lists are passed on as they stand after sorting, so either one may
                        // be null or empty.
                        listener.onRedEnvelopeClick(profile.redPackageList, profile.scorePackageList);
                    }
                });
            }
        }
    }

    /**
     * 绑定积分礼物(无红包礼物的情况)
     */
    private void bindScorePackages(ProfileViewHolder holder, RespOtherProfile profile) {
        // The container is reused by recycled headers, so it is cleared first; without that, cells
        // from an earlier profile would pile up.
        holder.mLayoutRedEnvelopeContainer.removeAllViews();
        sortScorePackages(profile);
        // The count is summed over every entry, not only the four shown. For example, counts 3, 5,
        // 1, 2 and 4 give "礼物总数: 15个", while only the four highest-score entries get cells.
        int scorePackCount = 0;
        for (int i = 0; i < profile.scorePackageList.size(); i++) {
            RespOtherProfile.ScorePackageEntity scorePack = profile.scorePackageList.get(i);
            scorePackCount += scorePack.count;
            if (i < 4) {
                // Each cell gets a fresh RedEnvelopeViewHolder only to reach its child views, and
                // that holder is not kept.
                View view = getInflater().inflate(R.layout.item_other_profile_red_envelope, null, false);
                RedEnvelopeViewHolder viewHolder = new RedEnvelopeViewHolder(view);
                if (!TextUtils.isEmpty(scorePack.name)) {
                    viewHolder.mTvGiftName.setText(scorePack.name);
                } else {
                    viewHolder.mTvGiftName.setText("自定义礼物");
                }
                // The score and count are shown as raw numbers with a suffix or prefix; for
                // example, score 50 and count 2 give "50积分" and "x2".
                viewHolder.mTvScoreName.setText(scorePack.score + "积分");
                viewHolder.mTvOtherProfileEnvelopeCount.setText("x" + scorePack.count);
                if (!TextUtils.isEmpty(scorePack.image)) {
                    imageLoader.displayImage(ImageUrlUtils.getImageUrl(scorePack.image, ImageSize.SIZE_200),
                            viewHolder.mTvProfileRedEnvelope, ImageOptions.getDisplayOptions());
                } else {
                    viewHolder.mTvProfileRedEnvelope.setImageResource(R.mipmap.icon_profile_red_envelope);
                }
                // Width 0 with weight 1 gives every cell, real or placeholder, an equal share of
                // the container's width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                view.setLayoutParams(lp);
                holder.mLayoutRedEnvelopeContainer.addView(view);
            }
        }
        // Four placeholders are added however many cells were filled, so two score entries give
        // six equal slots.
        addPlaceholderViews(holder, 4);
        holder.mTvProfileRedPackageCount.setText("礼物总数: " + scorePackCount + "个");
    }

    /**
     * 将积分红包按积分进行排序
     */
    private void sortScorePackages(RespOtherProfile profile) {
        // Sorts the shared list in place, highest score first, and leaves null or empty lists
        // alone. Entries with equal scores keep their order because Collections.sort is stable.
        if (!CollectionUtils.isEmpty(profile.scorePackageList)) {
            Collections.sort(profile.scorePackageList, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    // The raw Comparator casts each element, so the list must hold only
                    // ScorePackageEntity objects.
                    return compareScore((RespOtherProfile.ScorePackageEntity) lhs, (RespOtherProfile.ScorePackageEntity) rhs);
                }

                public int compareScore(RespOtherProfile.ScorePackageEntity lhs, RespOtherProfile.ScorePackageEntity rhs) {
                    return lhs.score > rhs.score ? -1 : (lhs.score < rhs.score ? 1 : 0);
                }
            });
        }
    }

    /**
     * 添加站位view
     *
     * @param emptyCount 占位view的数量
     */
    private void addPlaceholderViews(ProfileViewHolder holder, int emptyCount) {
        // A count of zero or less adds nothing. Each spacer is an empty View with width 0 and
        // weight 1, so it takes up one slot's width.
        for (int i = 0; i < emptyCount; i++) {
            View emptyView = new View(context);
            LinearLayout.LayoutParams emptyViewLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            emptyViewLp.weight = 1;
            emptyView.setLayoutParams(emptyViewLp);
            holder.mLayoutRedEnvelopeContainer.addView(emptyView);
        }
    }

    /**
     * 绑定红包内容(有红包的情况)
     */
    private void bindRedPackages(ProfileViewHolder holder, RespOtherProfile profile) {
        // Clearing first stops recycled headers from stacking cells from an earlier bind.
        holder.mLayoutRedEnvelopeContainer.removeAllViews();

        //积分礼物
        sortScorePackages(profile);
        //钻石礼物按金额排序
        Collections.sort(profile.redPackageList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareMoney((RespOtherProfile.RedPackageEntity) lhs, (RespOtherProfile.RedPackageEntity) rhs);
            }

            // Orders by red_package_money, largest first; ties return 0 and keep their order.
            public int compareMoney(RespOtherProfile.RedPackageEntity lhs, RespOtherProfile.RedPackageEntity rhs) {
                return lhs.red_package_money > rhs.red_package_money ? -1 : (lhs.red_package_money < rhs.red_package_money ? 1 : 0);
            }
        });
        // index outlives the loop and ends equal to the list size, which sets the number of
        // placeholders. For example, 2 entries leave two spacers for four slots, while 6 entries
        // make 4 - 6 negative and add no spacers.
        int index;
        int redPackCount = 0;
        for (index = 0; index < profile.redPackageList.size(); index++) {
            RespOtherProfile.RedPackageEntity redPackage = profile.redPackageList.get(index);
            // Only the first four entries, which after sorting are the four largest amounts, get
            // cells. The loop keeps going to count the rest.
            if (index < 4) {
                View view = getInflater().inflate(R.layout.item_other_profile_red_envelope, null, false);
                RedEnvelopeViewHolder viewHolder = new RedEnvelopeViewHolder(view);
                if (!TextUtils.isEmpty(redPackage.redPackageName)) {
                    viewHolder.mTvGiftName.setText(redPackage.redPackageName);
                } else {
                    viewHolder.mTvGiftName.setText("自定义礼物");
                }
                // The amount is shown with 钻 appended; for example, 100 gives "100钻".
                viewHolder.mTvScoreName.setText(redPackage.red_package_money + "钻");
                viewHolder.mTvOtherProfileEnvelopeCount.setText("x" + redPackage.count);
                if (!TextUtils.isEmpty(redPackage.image)) {
                    imageLoader.displayImage(ImageUrlUtils.getImageUrl(redPackage.image, ImageSize.SIZE_200),
                            viewHolder.mTvProfileRedEnvelope, ImageOptions.getDisplayOptions());
                } else {
                    viewHolder.mTvProfileRedEnvelope.setImageResource(R.mipmap.icon_profile_red_envelope);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                view.setLayoutParams(lp);
                holder.mLayoutRedEnvelopeContainer.addView(view);
            }
            //计数
            redPackCount += redPackage.count;
        }
        // 添加站位view
        addPlaceholderViews(holder, 4 - index);

        // The total adds every red package count and every score package count. For example, red
        // counts 1 and 2 plus a score count of 4 give "礼物总数: 7个".
        if (!CollectionUtils.isEmpty(profile.scorePackageList)) {
            for (RespOtherProfile.ScorePackageEntity scorePack : profile.scorePackageList) {
                redPackCount += scorePack.count;
            }
        }
        //礼物总数
        holder.mTvProfileRedPackageCount.setText("礼物总数: " + redPackCount + "个");
    }

    /**
     * 播放点赞动画的方法
     */
    public synchronized void playHeartAnimation(Object view) {
        // pivotX is given a single value, so it animates from its current value to 0.4, while
        // scale pulses 1.5, 1, 1.5, 1 on both axes, all over 350 ms. The view is typed as Object
        // because the animators reach the properties by name. synchronized only serialises
        // building and starting the animation, which runs after the method returns.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "pivotX", 0.4f),
                ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f, 1.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f, 1.5f, 1f)
        );
        animatorSet.setDuration(350).start();
    }

    /**
     * Holder for one post row. ButterKnife.bind in the constructor fills the annotated fields,
     * which are package-private so that the binder in this package can assign them.
     */
    static class DynamicViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_message)
        ImageTextView mTvMessage;
        @Bind(R.id.tv_description)
        TextView mTvDescription;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_image_money)
        TextView mTvImageMoney;
        @Bind(R.id.tv_heart_count)
        ImageTextView mTvHeartCount;
        @Bind(R.id.tv_other_dynamic_title)
        TextView mTvOtherDynamicTitle;
        @Bind(R.id.layout_heart_count)
        RelativeLayout mLayoutHeartCount;
        @Bind(R.id.layout_comment_count)
        RelativeLayout mLayoutCommentCount;

        DynamicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the profile header. The name TextViews and mIvProfileEnvelopeMore are bound but
     * never touched by this adapter.
     */
    static class ProfileViewHolder extends RecyclerView.ViewHolder {

        //星座
        @Bind(R.id.tv_profile_constellation_name)
        TextView mTvProfileConstellationName;
        @Bind(R.id.tv_profile_constellation_content)
        TextView mTvProfileConstellationContent;
        @Bind(R.id.layout_profile_constellation)
        RelativeLayout mLayoutProfileConstellation;
        //职业
        @Bind(R.id.tv_profile_profession_name)
        TextView mTvProfileProfessionName;
        @Bind(R.id.tv_profile_profession_content)
        TextView mTvProfileProfessionContent;
        @Bind(R.id.layout_profile_profession)
        RelativeLayout mLayoutProfileProfession;
        //兴趣
        @Bind(R.id.tv_profile_interest_name)
        TextView mTvProfileInterestName;
        @Bind(R.id.tv_profile_interest_content)
        TextView mTvProfileInterestContent;
        @Bind(R.id.layout_profile_interest)
        RelativeLayout mLayoutProfileInterest;
        //签名
        @Bind(R.id.tv_profile_sign_name)
        TextView mTvProfileSignName;
        @Bind(R.id.tv_profile_sign_content)
        TextView mTvProfileSignContent;
        @Bind(R.id.layout_profile_sign)
        RelativeLayout mLayoutProfileSign;
        //红包
        @Bind(R.id.layout_red_envelope_container)
        LinearLayout mLayoutRedEnvelopeContainer;
        @Bind(R.id.iv_profile_envelope_more)
        ImageView mIvProfileEnvelopeMore;
        @Bind(R.id.tv_profile_red_package_count)
        TextView mTvProfileRedPackageCount;
        @Bind(R.id.layout_profile_red_package)
        RelativeLayout mLayoutProfileRedPackage;

        ProfileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Not a RecyclerView holder but a throwaway wrapper around one inflated gift cell, created per
     * cell in bindRedPackages and bindScorePackages.
     */
    static class RedEnvelopeViewHolder {
        @Bind(R.id.tv_profile_red_envelope)
        ImageView mTvProfileRedEnvelope;
        @Bind(R.id.tv_gift_name)
        TextView mTvGiftName;
        @Bind(R.id.tv_score_name)
        TextView mTvScoreName;
        @Bind(R.id.tv_other_profile_envelope_count)
        TextView mTvOtherProfileEnvelopeCount;

        RedEnvelopeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 动态相关事件
     */
    public interface OnDynamicActionListener {
        /**
         * 查看红包列表
         */
        void onRedEnvelopeClick(ArrayList<RespOtherProfile.RedPackageEntity> redPackageList, ArrayList<RespOtherProfile.ScorePackageEntity> scorePackageList);

        /**
         * Called only when the like area of a post that is not yet liked is tapped. position is
         * the adapter position captured when the row was bound.
         */
        void onDynamicLike(String dynamicId, int position);

        /**
         * 图片购买事件(开放查看)
         */
        void onImageBuy(int position, String imageId, int needScore);
    }
}
