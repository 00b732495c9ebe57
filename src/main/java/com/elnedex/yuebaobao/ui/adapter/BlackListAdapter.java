/*
 * Shows BlackListBean entries in a RecyclerView, one row per entry in the list given to the
 * constructor. onCreateItemHolder inflates item_blacklist and wraps it in a ViewHolder whose
 * fields ButterKnife fills. onBindItemHolder casts the holder back, and bindItem copies the head
 * image, nickname, costLevel and sex/age into it. The inherited imageLoader loads the head image
 * at SIZE_ORIGINAL with the shared displayOptions.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class BlackListAdapter extends BaseRecyclerAdapter<RespBlackList.BlackListBean> {

    /**
     * One set of options is shared by every row. Images are cached in memory and on disk and EXIF
     * orientation is applied. RGB_565 stores 2 bytes per pixel instead of 4, and EXACTLY scales
     * each image to the target view's size.
     */
    private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

    public BlackListAdapter(Context context, List<RespBlackList.BlackListBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutType(int viewType) {
        return 0;
    }

    @Override
    protected void onBindItemHolder(RecyclerView.ViewHolder holder, int position, int type) {
        // The cast holds because onCreateItemHolder only ever returns this class's ViewHolder.
        bindItem((ViewHolder) holder, position, type);
    }

    private void bindItem(final ViewHolder holder, int position, int type) {
        final RespBlackList.BlackListBean blackListBean = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getHeadImageUrl(blackListBean.headImg, ImageSize.SIZE_ORIGINAL), holder.ivHeadView, displayOptions);
        holder.tvName.setText(blackListBean.nickName);
        holder.tvVipLevel.setVipLevel(blackListBean.costLevel);
        holder.vSexAge.setSexAndAgeFromString(blackListBean.sex, blackListBean.age);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the root of item_blacklist are not
        // applied.
        View itemView = getInflater().inflate(R.layout.item_blacklist, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected int[] getSpecialTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        RoundAngleImageView ivHeadView;
        @Bind(R.id.iv_skill_level)
        ImageView ivSkillLevel;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView vSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView tvVipLevel;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
