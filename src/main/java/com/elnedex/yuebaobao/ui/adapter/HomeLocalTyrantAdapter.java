/*
 * Shows the home ranking list of top spenders as a header followed by ranked rows. getItemType
 * gives position 0 type 0 and every other position type 1. createItemHolder and bindViewHolder
 * both branch on that value: type 0 builds the icon header, and type 1 builds a row with avatar,
 * name and rank badge. getItem is also called for the header position, but bindIconHolder ignores
 * that bean and only sets a fixed image.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

/**
 * 首页本地土豪
 */
public class HomeLocalTyrantAdapter extends BaseRecyclerAdapter<RespCostRankList.CostRankListBean> {

    @Override
    protected int getItemType(int position) {
        // For example, position 0 gets type 0 and positions 1, 2, 3 and onward get type 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        RespCostRankList.CostRankListBean data = getItem(position);
        // Any type other than 1 is treated as the header. This matches createItemHolder, which
        // builds ViewHolderIcon only for type 0.
        if (viewType == 1) {
            bindItemHolder((ViewHolder) holder, data, position);
        } else {
            bindIconHolder((ViewHolderIcon) holder, data, position);
        }
    }

    public void bindIconHolder(ViewHolderIcon holder, RespCostRankList.CostRankListBean data, int position) {
        holder.mIcIcon.setImageResource(R.mipmap.ic_localtyrant_to);
    }

    public void bindItemHolder(ViewHolder holder, RespCostRankList.CostRankListBean data, int position) {
        // Positions 1, 2 and 3 show the first, second and third badge respectively, and position 4
        // and beyond hide all three. Each branch sets all three badges, so a recycled row never
        // keeps its old badge.
        if (position == 1){
            holder.mIvHomeLocaltyrantFirst.setVisibility(View.VISIBLE);
            holder.mIvHomeLocaltyrantThird.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantSecond.setVisibility(View.GONE);
        } else if (position == 2){
            holder.mIvHomeLocaltyrantSecond.setVisibility(View.VISIBLE);
            holder.mIvHomeLocaltyrantFirst.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantThird.setVisibility(View.GONE);
        } else if (position == 3){
            holder.mIvHomeLocaltyrantThird.setVisibility(View.VISIBLE);
            holder.mIvHomeLocaltyrantFirst.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantSecond.setVisibility(View.GONE);
        }else {
            holder.mIvHomeLocaltyrantFirst.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantThird.setVisibility(View.GONE);
            holder.mIvHomeLocaltyrantSecond.setVisibility(View.GONE);
        }
        holder.mTvName.setText(data.nickName);
        // Avatars are requested at SIZE_200 and drawn with the avatar display options into the
        // circular image view.
        ImageLoader.displayImage(ImageUrlUtils.getImageUrl(data.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getAvatarOptions());
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // One of the two branches below always assigns the holder, so the null start value is
        // never returned.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            holder = new ViewHolderIcon(getInflater().inflate(R.layout.item_home_localtyrant_icon, null, false));
        } else {
            holder = new ViewHolder(getInflater().inflate(R.layout.item_home_localtyrant, null, false));
        }
        return holder;
    }

    @Override
    protected int[] getExtraTypes() {
        return new int[0];
    }

    /**
     * Passes null to the base for both context and data. The constructor is protected, so only
     * this package or a subclass can create the adapter.
     */
    protected HomeLocalTyrantAdapter() {
        super(null, null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.iv_home_localtyrant_first)
        ImageView mIvHomeLocaltyrantFirst;
        @Bind(R.id.iv_home_localtyrant_second)
        ImageView mIvHomeLocaltyrantSecond;
        @Bind(R.id.iv_home_localtyrant_third)
        ImageView mIvHomeLocaltyrantThird;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderIcon extends RecyclerView.ViewHolder {
        @Bind(R.id.ic_icon)
        ImageView mIcIcon;

        ViewHolderIcon(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
