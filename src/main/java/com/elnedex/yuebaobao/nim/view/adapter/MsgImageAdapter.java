/*
 * Feeds a RecyclerView grid of photos and videos in the message panel and tracks which of them the
 * user has picked. Each cell is inflated from item_msg_image and filled by bindViewHolder. It
 * shows a photo through the base class's image loader, or a video thumbnail with its length, then
 * draws the selected or normal state from the Image's own flag. toggleSelect and clearSelection
 * update the flag and the list together, while removeSelected touches the list alone. setMaxCount
 * must run before any toggle: the limit starts at 0 and then refuses every new pick.
 */
package com.elnedex.yuebaobao.nim.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.utils.ThumbnailLoader;
import me.nereo.multi_image_selector.bean.Image;

/**
 * Adapter for the message panel's picture grid. Selection lives both in selectedImages and in each
 * Image's isSelected field, which bindViewHolder reads, so the two must always change together.
 */
public class MsgImageAdapter extends BaseRecyclerAdapter2 {

    /**
     * Picked images in the order they were chosen; 6 is only the initial capacity, the real cap is
     * maxCount.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>(6);
    private int maxCount;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(((ViewHolder) holder), position);
    }

    public MsgImageAdapter(Context context, List infos) {
        super(context, infos);
    }

    protected ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the XML root are not applied to the cell.
        View view = getInflater().inflate(R.layout.item_msg_image, null, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        final Image image = (Image) getItem(position);
        if (!image.isVideo) {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(image.path, ImageSize.SIZE_ORIGINAL), holder.mIvSelectImage);
            holder.mIvVideoTextBg.setVisibility(View.GONE);
            holder.mTvMsgPanelVideoTime.setVisibility(View.GONE);
        } else {
            ThumbnailLoader.getInstance().display(image, holder.mIvSelectImage);
            int minute;
            int second;
            holder.mIvVideoTextBg.setVisibility(View.VISIBLE);
            holder.mTvMsgPanelVideoTime.setVisibility(View.VISIBLE);
            // Duration is in milliseconds: 75000 gives minute 1 and second 75 % 60 = 15, shown as
            // 01:15. Under a minute, e.g. 42000, the minute is 0 and the whole 42 seconds are
            // shown as 00:42.
            minute = (int) (image.duration / 1000L / 60L);
            second = (minute == 0) ? ((int) (image.duration / 1000L)) : ((int) (image.duration / 1000L % 60L));
            holder.mTvMsgPanelVideoTime.setText(String.format(Locale.CHINA, "%02d:%02d", minute, second));
        }

        // 显示选择状态
        if (image.isSelected) {
            holder.mVSelectAbove.setVisibility(View.VISIBLE);
            holder.mTvImageSelect.setSelected(true);
            holder.mTvImageSelect.setBackgroundResource(R.drawable.shape_image_select_selected);
        } else {
            holder.mVSelectAbove.setVisibility(View.GONE);
            holder.mTvImageSelect.setSelected(false);
            holder.mTvImageSelect.setBackgroundResource(R.drawable.shape_image_select_normal);
        }
    }

    /**
     * 切换选择状态
     */
    public void toggleSelect(Image image) {
        // The list, not the flag, decides the current state. Nothing here notifies the adapter, so
        // the caller must redraw the item for the change to show.
        if (isSelected(image)) {
            image.isSelected = false;
            removeSelected(image);
        } else {
            // Refuses a new pick once the list reaches maxCount and tells the user why. A cap of
            // exactly 1 is worded as one video, any other cap as that many photos.
            if (selectedImages.size() >= maxCount) {
                if (maxCount == 1) {
                    ToastUtils.show("最多只能选择1个视频");
                } else {
                    ToastUtils.show("最多只能选择" + maxCount + "张照片");
                }
                return;
            }

            image.isSelected = true;
            selectedImages.add(image);
        }
    }

    /**
     * 移除选择
     */
    public void removeSelected(Image image) {
        // Drops the image from the list only and leaves its isSelected flag unchanged.
        selectedImages.remove(image);
    }

    /**
     * 是否已选择
     */
    public boolean isSelected(Image image) {
        return selectedImages.contains(image);
    }

    /**
     * 已选择的集合
     */
    public ArrayList<Image> getSelectedImages() {
        // Returns the adapter's own list rather than a copy, so edits made through it bypass the
        // isSelected flags.
        return selectedImages;
    }

    /**
     * 设置最大可以选择数目
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 清空已选择
     */
    public void clearSelection() {
        // Flags are reset before the list is emptied, because afterwards nothing would record
        // which images to reset. notifyDataSetChanged then redraws every visible cell as
        // unselected.
        for (Image image : selectedImages) {
            image.isSelected = false;
        }
        selectedImages.clear();
        notifyDataSetChanged();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_select_image)
        ImageView mIvSelectImage;
        @Bind(R.id.v_select_above)
        View mVSelectAbove;
        @Bind(R.id.tv_image_select)
        TextView mTvImageSelect;
        @Bind(R.id.iv_video_text_bg)
        ImageView mIvVideoTextBg;
        @Bind(R.id.tv_msg_panel_video_time)
        ImageTextView mTvMsgPanelVideoTime;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife finds the matching $$ViewBinder class and fills the @Bind fields from
            // this item view.
            ButterKnife.bind(this, view);
        }
    }
}
