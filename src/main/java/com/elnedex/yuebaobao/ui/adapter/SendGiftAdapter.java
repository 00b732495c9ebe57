/*
 * Shows giftable items in a RecyclerView, each row with the gift picture, its name, a price with
 * its unit, an optional corner tag and a selected state. onCreateItemViewHolder and
 * onBindViewHolder only forward to createGiftViewHolder and bindGiftView, which do the inflating
 * and filling. The tag depends on the currency flag, the price and the showGiftTag switch.
 * isSpecialPrice holds the fixed list of prices that pick the animated tag for 钻-priced gifts.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class SendGiftAdapter extends BaseRecyclerAdapter2 {

    /**
     * Starts true. While it is false, every row hides the tag whatever its price.
     */
    private boolean showGiftTag = true;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createGiftViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGiftView((ViewHolder) holder,position);
    }


    public SendGiftAdapter(Context context, List data) {
        super(context, data);
    }

    protected ViewHolder createGiftViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater().inflate(R.layout.item_send_gift, null, false);

        return new ViewHolder(itemView);
    }

    public void bindGiftView(final ViewHolder holder, int position) {
        // Items come from an untyped list, so each one must be a GiftInfoEntity or this cast
        // fails.
        RespSystemConfig.SysConfigEntity.GiftInfoEntity entity = (RespSystemConfig.SysConfigEntity.GiftInfoEntity) getItem(position);
        holder.mTvGiftName.setText(entity.name);
        mImageLoader.displayImage(ImageUrlUtils.getSizedUrl(entity.image, ImageSize.SIZE_ORIGINAL), holder.mIvGift, ImageOptions.getGiftOptions());
        // An isMoney of "1" prices the gift in 钻, and any other value, null included, prices it in
        // 积分. For example, price 66 with isMoney "1" shows "66钻".
        if (TextUtils.equals(entity.isMoney, "1")) {
            holder.mTvGiftPrice.setText(entity.price + "钻");
            // For 钻 gifts, a price in the special list such as 6600 gets the animated tag, 10 or
            // 100 gets the continue tag, and any other price such as 50 hides the tag.
            if (showGiftTag) {
                if (isSpecialPrice(entity.price)) {
                    //显示动画
                    holder.mIvGiftTag.setVisibility(View.VISIBLE);
                    holder.mIvGiftTag.setImageResource(R.mipmap.icon_gift_tag_anim);
                } else if (entity.price == 10 || entity.price == 100) {
                    //显示连跳
                    holder.mIvGiftTag.setImageResource(R.mipmap.icon_gift_tag_continue);
                    holder.mIvGiftTag.setVisibility(View.VISIBLE);
                } else {
                    //隐藏
                    holder.mIvGiftTag.setVisibility(View.GONE);
                }
            } else {
                holder.mIvGiftTag.setVisibility(View.GONE);
            }
        } else {
            holder.mTvGiftPrice.setText(entity.price + "积分");
            if (showGiftTag) {
                // For 积分 gifts only a price of 20 shows the animated tag. The special list and the
                // 10/100 rule do not apply here, so a 积分 price of 100 has no tag.
                if (entity.price == 20) {
                    //显示动画
                    holder.mIvGiftTag.setImageResource(R.mipmap.icon_gift_tag_anim);
                    holder.mIvGiftTag.setVisibility(View.VISIBLE);
                } else {
                    //隐藏动画
                    holder.mIvGiftTag.setVisibility(View.GONE);
                }
            } else {
                holder.mIvGiftTag.setVisibility(View.GONE);
            }
        }

        // Both branches reset text colors and the outer layout's selected state, because the
        // holder may come from a row that showed another gift.
        if (entity.isSelect) {
            holder.mTvGiftName.setTextColor(mContext.getResources().getColor(R.color.app_theme_press_color));
            holder.mTvGiftPrice.setTextColor(mContext.getResources().getColor(R.color.app_theme_press_color));
            holder.mLayoutMsgPanelRedOuter.setSelected(true);
        } else {
            holder.mTvGiftName.setSelected(false);
            holder.mTvGiftPrice.setSelected(false);
            holder.mTvGiftName.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mTvGiftPrice.setTextColor(mContext.getResources().getColor(R.color.send_gift_tab_text_color));
            holder.mLayoutMsgPanelRedOuter.setSelected(false);
        }
    }

    /**
     * Returns true only for the listed prices. Any other value, including 0 or a negative, returns
     * false.
     */
    private boolean isSpecialPrice(int price) {
        switch (price) {
            case 2100:
            case 3800:
            case 6600:
            case 9900:
            case 18800:
            case 52000:
            case 131400:
            case 321300:
            case 334400:
                return true;
        }
        return false;
    }

    /**
     * Takes effect only for rows bound afterwards, since this method itself triggers no rebind of
     * rows already shown.
     */
    public void setShowGiftTag(boolean showGiftTag) {
        this.showGiftTag = showGiftTag;
    }

    /**
     * Binding in the constructor means every field is set before bindGiftView reads it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_gift)
        ImageView mIvGift;
        @Bind(R.id.tv_gift_name)
        TextView mTvGiftName;
        @Bind(R.id.tv_gift_price)
        TextView mTvGiftPrice;
        @Bind(R.id.layout_msg_panel_red_outer)
        LinearLayout mLayoutMsgPanelRedOuter;
        @Bind(R.id.iv_gift_tag)
        ImageView mIvGiftTag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
