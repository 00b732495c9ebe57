/*
 * Shows score-package gift entries in a RecyclerView, each with an image, a name, a score and a
 * count. The base adapter asks createItemViewHolder for item holders. onBindViewHolder forwards to
 * bindItemViewHolder, which casts the list element at that position to ScorePackageEntity and
 * writes its fields. The raw List passed in must therefore hold only ScorePackageEntity objects.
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
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class RedScoreEnvelopeAdapter extends BaseRecyclerAdapter2 {
    public RedScoreEnvelopeAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item's root in XML are not
        // applied against the RecyclerView.
        View view = getLayoutInflater().inflate(R.layout.item_other_profile_red_envelope, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so the cast to this ViewHolder holds.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        RespOtherProfile.ScorePackageEntity entity =
                (RespOtherProfile.ScorePackageEntity) getDataItem(position);
        // The count gets an x prefix, so a count of 3 shows x3.
        holder.mTvOtherProfileEnvelopeCount.setText("x"+entity.count);
        holder.mTvScoreName.setText(entity.score+"积分");
        // TextUtils.isEmpty is true for null or an empty string, and in that case the bundled icon
        // is shown. Both branches set the image, so a recycled holder never keeps an earlier
        // entry's picture.
        if(!TextUtils.isEmpty(entity.image)){
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.image, ImageSize.SIZE_200), holder.mTvProfileRedEnvelope, ImageOptions.getDefaultOptions());
        }else{
            holder.mTvProfileRedEnvelope.setImageResource(R.mipmap.icon_profile_red_envelope);
        }
        // A null or empty name falls back to the fixed 自定义礼物 label.
        if (!TextUtils.isEmpty(entity.name)) {
            holder.mTvGiftName.setText(entity.name);
        } else {
            holder.mTvGiftName.setText("自定义礼物");
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_profile_red_envelope)
        ImageView mTvProfileRedEnvelope;
        @Bind(R.id.tv_gift_name)
        TextView mTvGiftName;
        @Bind(R.id.tv_score_name)
        TextView mTvScoreName;
        @Bind(R.id.tv_other_profile_envelope_count)
        TextView mTvOtherProfileEnvelopeCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
