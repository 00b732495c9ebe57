/*
 * Lists recommended video users as ListView rows with a round avatar, nickname and a follow
 * button. getView reuses rows through a holder stored in the view tag and loads the avatar at the
 * 200 size through the inherited imageLoader. The button is shown only for users not yet followed.
 * Button taps go to the RecommendVideoClickListener supplied with setListener, which is called
 * directly on click.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class RecommendVideoAdapter extends BaseListAdapter<RespRecommendUserVedio.RecommendListBean> {

    /**
     * Each row uses the same decode settings: memory and disk caching, EXIF-aware decoding,
     * RGB_565 bitmaps and exact scaling to the view.
     */
    private final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

    public RecommendVideoAdapter( Context context, List<RespRecommendUserVedio.RecommendListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a new row is inflated and bound; a recycled row supplies its holder from the tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_recommend_video, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RespRecommendUserVedio.RecommendListBean item = getItem(position);

        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.headImg, ImageSize.SIZE_200), holder.mIvHeadView, displayOptions);
        holder.mTvName.setText(item.nickName);
        // INVISIBLE rather than GONE keeps the button's space, so rows for followed and unfollowed
        // users line up the same. Visibility is set in both branches because rows are recycled.
        if (item.isAttention) {
            holder.mBtnAttention.setVisibility(View.INVISIBLE);
        } else {
            holder.mBtnAttention.setVisibility(View.VISIBLE);
            holder.mBtnAttention.setBackgroundResource(R.mipmap.ic_recommend_attention);
        }
        // The handler is re-attached on every bind, so the captured item matches the row's current
        // position.
        holder.mBtnAttention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onAttentionClick(item);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.btn_attention)
        ImageView mBtnAttention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Read when the button is clicked, so it can be replaced at any time through setListener.
     */
    public RecommendVideoClickListener listener;

    public void setListener(RecommendVideoClickListener listener) {
        this.listener = listener;
    }

    public interface RecommendVideoClickListener {

        void onAttentionClick(RespRecommendUserVedio.RecommendListBean item);
    }
}
