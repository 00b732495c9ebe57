/*
 * Fills a grid with ReportImageType items. Each cell shows either a fixed drawable with its delete
 * icon hidden (when imageType is 1) or an image loaded from the item's path. A tap on a cell's
 * delete icon goes to the registered OnImageDeleteListener along with that cell's item. Any change
 * to the list is left to that listener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.model.ReportImageType;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportGridViewAdapter extends BaseListAdapter<ReportImageType> {
    private Context context;
    private LayoutInflater inflater;
    private List<ReportImageType> images = new ArrayList<>();
    private final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    public OnImageDeleteListener imageDeleteListener;

    public ReportGridViewAdapter(Context context, List<ReportImageType> images) {
        super(context, images);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. So a row never
        // carries visibility or an image over from another item, and the else branch below does
        // not need to reset the delete icon.
        convertView = inflater.inflate(R.layout.item_gridview_report, null);
        ViewHolder holder = new ViewHolder(convertView);
        final ReportImageType reportImageType = getItem(position);
        // The click captures this position's item and reads imageDeleteListener only when tapped.
        // A listener set after the grid is shown still gets taps, and with none set the tap does
        // nothing.
        holder.mIvReportDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imageDeleteListener != null) {
                    imageDeleteListener.onImageDelete(reportImageType);
                }
            }
        });
        // An imageType of exactly 1 shows the selector drawable and removes the delete icon from
        // layout. Any other value loads imagePath at original size through imageLoader.
        if (reportImageType.imageType == 1) {
            holder.mRvImage.setImageResource(R.drawable.selector_service_image);
            holder.mIvReportDelete.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(reportImageType.imagePath, ImageSize.SIZE_ORIGINAL), holder.mRvImage);
        }
        return convertView;
    }

    /**
     * Replaces any earlier listener. Passing null turns delete taps into no-ops.
     */
    public void setOnImageDeleteListener(OnImageDeleteListener imageDeleteListener) {
        this.imageDeleteListener = imageDeleteListener;
    }

    /**
     * Called with the item whose delete icon was tapped, not its position.
     */
    public interface OnImageDeleteListener {
        void onImageDelete(ReportImageType reportImageType);
    }


    /**
     * ButterKnife.bind fills both fields through ReportGridViewAdapter$ViewHolder$$ViewBinder.
     * Binding fails if either id is absent from item_gridview_report.
     */
    static class ViewHolder {
        @Bind(R.id.rv_image)
        RoundAngleImageView mRvImage;
        @Bind(R.id.iv_report_delete)
        ImageView mIvReportDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
