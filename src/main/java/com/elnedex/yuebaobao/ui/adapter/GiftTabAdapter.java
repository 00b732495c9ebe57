/*
 * Shows the gift package tabs, each taken from a PackageConfigEntity. onCreateItemViewHolder hands
 * off to newViewHolder, which inflates view_send_gift_tab. onBindViewHolder casts to ViewHolder
 * and calls bindViewHolder. That method sets the tab title, shows an icon only when one is
 * configured, and colours the title by the tab's isSelect flag.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 礼物tab
 */
public class GiftTabAdapter extends BaseRecyclerAdapter2 {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because newViewHolder returns the same ViewHolder for every view type.
        bindViewHolder((ViewHolder) holder, position);
    }

    public GiftTabAdapter(Context context, List data) {
        super(context, data);
    }

    protected GiftTabAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.view_send_gift_tab, null, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(GiftTabAdapter.ViewHolder holder, int position) {
        // The base list is untyped, so any element that is not a PackageConfigEntity fails this
        // cast at bind time.
        RespSystemConfig.SysConfigEntity.PackageConfigEntity tab = (RespSystemConfig.SysConfigEntity.PackageConfigEntity) getItem(position);
        holder.mTvTabTitle.setText(tab.typeName);
        // Both branches set visibility. A recycled holder that showed an icon is therefore hidden
        // again when the new tab's typeIcon is null or empty.
        if (!TextUtils.isEmpty(tab.typeIcon)) {
            ImageLoader.displayImage(ImageUrlUtils.getIconUrl(tab.typeIcon, ImageSize.SIZE_ORIGINAL), holder.mIvSendGiftTabTag, ImageOptions.getDefaultOptions());
            holder.mIvSendGiftTabTag.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSendGiftTabTag.setVisibility(View.GONE);
        }

        // The colour follows isSelect each time the item is bound, so a changed flag only shows
        // once the row is bound again.
        if (tab.isSelect) {
            //选中
            holder.mTvTabTitle.setTextColor(AppContext.getResources().getColor(R.color.app_theme_press_color));
        } else {
            holder.mTvTabTitle.setTextColor(AppContext.getResources().getColor(R.color.send_gift_tab_text_color));
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_tab_title)
        TextView mTvTabTitle;
        @Bind(R.id.iv_send_gift_tab_tag)
        ImageView mIvSendGiftTabTag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
