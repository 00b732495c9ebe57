/*
 * Shows invite share tiles built from InviteImageType items. imageType 2 is a local file decoded
 * in the background and shown with a play icon, imageType 1 is loaded by URL through the inherited
 * imageLoader, and any other type becomes an add button. An overlay on each tile reflects the
 * item's uploadStatus. Decoded bitmaps are kept in a soft-reference cache keyed by file path, and
 * delete taps go to the listener given to setOnItemDeleteListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.model.InviteImageType;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import rx.Observable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteShareAdapter extends BaseRecyclerAdapter2 {

    private OnItemDeleteListener onItemDeleteListener;
    /**
     * Soft references let the VM reclaim bitmaps under memory pressure; a reclaimed entry leaves a
     * cleared reference, and the file is then decoded again.
     */
    private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

    public interface OnItemDeleteListener {
        void onItemDelete(InviteImageType item);
    }

    
    /**
     * The list is untyped, and bindItemView casts each entry to InviteImageType, so every entry
     * must be one.
     */
    public InviteShareAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every position is bound as an item tile, so every holder reaching here must be this
        // class's ViewHolder.
        bindItemView((ViewHolder) holder, position);
    }

    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = getViewInflater().inflate(R.layout.item_gr_invite_share, null, false);
        return new ViewHolder(itemView);
    }
    
    public void bindItemView(final ViewHolder holder, int position) {
        final InviteImageType item = (InviteImageType) getItemAt(position);
        // Tagging the image view with the item lets the background decode check, when it finishes,
        // that this recycled holder still shows the same item.
        holder.mRvImage.setTag(item);
	    // The listener is replaced on each bind and captures that bind's item; with no listener
	    // set, a tap does nothing.
	    holder.mIvReportDelete.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    if (null != onItemDeleteListener) {
				    if (item.imageType == 2) {
					    holder.mIvVideoPlay.setVisibility(View.GONE);
				    }
				    onItemDeleteListener.onItemDelete(item);
			    }
		    }
	    });

		
        if (item.imageType == 2) {
            holder.mIvReportDelete.setVisibility(View.VISIBLE);
            SoftReference<Bitmap> bitmapRef = bitmapCache.get(item.imagePath);
            // A cache hit needs both a stored reference and a bitmap that has not yet been
            // reclaimed.
            if (bitmapRef!=null&&bitmapRef.get()!=null) {
                Bitmap bitmap = bitmapRef.get();
                holder.mRvImage.setImageBitmap(bitmap);
            } else {
                // 在后台线程解码本地文件，在主线程显示并缓存
                Observable.just(item.imagePath).subscribeOn(rx.schedulers.Schedulers.computation())
                        .map(new rx.functions.Func1() {
		                    @Override
		                    public Object call(Object filePath) {
                                return loadBitmap((String) filePath);
		                    }

                            public Bitmap loadBitmap(String filePath) {
                                return BitmapUtil.decodeBitmap(filePath, 200, 200);
                            }
	                    })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
							@Override
		                    public void call(Object bitmap) {
								showBitmap((Bitmap) bitmap);
		                    }

                            public void showBitmap(Bitmap bitmap) {
                                // A null decode result leaves the cache and the image untouched. A
                                // decoded bitmap is cached even if the tile has moved on, but it
                                // is drawn only while the tag is still this item.
                                if (bitmap != null) {
                                    bitmapCache.put(item.imagePath, new SoftReference<Bitmap>(bitmap));
                                    if (holder.mRvImage.getTag() == item) {
                                        holder.mRvImage.setImageBitmap(bitmap);
                                    }
                                }
                            }
                        });
            }
            holder.mIvVideoPlay.setVisibility(View.VISIBLE);
        } else if (item.imageType == 1) {  // 图片
            // Image items are fetched at the original size, from a URL built from the stored path.
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.imagePath, ImageSize.SIZE_ORIGINAL), holder.mRvImage);
            holder.mIvVideoPlay.setVisibility(View.GONE);
            holder.mIvReportDelete.setVisibility(View.VISIBLE);
        } else { // 其他都为添加按钮
            // Add-button tiles hide both the play icon and the delete icon.
            holder.mRvImage.setImageResource(R.drawable.selector_invite_add);
            holder.mIvVideoPlay.setVisibility(View.GONE);
            holder.mIvReportDelete.setVisibility(View.GONE);
        }
        // Status 3 shows the cover with waiting text and 4 with uploading text. Status 5 hides the
        // cover, 6 shows it with the progress bar hidden and a failure text, and any other value
        // hides it.
        if (item.uploadStatus == 3) {
            holder.mLayoutUploadCover.setVisibility(View.VISIBLE);
            holder.mTvUploadState.setText("等待上传...");
        } else if (item.uploadStatus == 4) {
            holder.mLayoutUploadCover.setVisibility(View.VISIBLE);
            holder.mTvUploadState.setText("正在上传...");
        } else if (item.uploadStatus == 5) {
            holder.mLayoutUploadCover.setVisibility(View.GONE);
        } else if (item.uploadStatus == 6) {
            holder.mLayoutUploadCover.setVisibility(View.VISIBLE);
            holder.mProgressBar.setVisibility(View.INVISIBLE);
            holder.mTvUploadState.setText("上传失败");
        } else {
            holder.mLayoutUploadCover.setVisibility(View.GONE);
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_image)
        ImageView mRvImage;
        @Bind(R.id.iv_video_play)
        ImageView mIvVideoPlay;
        @Bind(R.id.iv_report_delete)
        ImageView mIvReportDelete;
        @Bind(R.id.tv_upload_state)
        TextView mTvUploadState;
        @Bind(R.id.layout_upload_cover)
        LinearLayout mLayoutUploadCover;
        @Bind(R.id.iv_progress)
        ContentLoadingProgressBar mProgressBar;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
