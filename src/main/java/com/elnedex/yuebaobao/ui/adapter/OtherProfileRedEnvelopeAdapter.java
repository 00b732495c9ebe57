/*
 * Lists red-envelope entries from RespOtherProfile as rows showing an image, a name, a diamond
 * amount and a count. onCreateItemHolder delegates to inflateViewHolder, which inflates
 * item_other_profile_red_envelope and lets ButterKnife fill the holder. onBindViewHolder casts the
 * holder and passes it with the position to bindItem. bindItem reads the entry through getItemAt
 * and writes every field. It falls back to a bundled icon and a fixed label when the entry has no
 * image or name.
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

/**
 * The base class takes a raw List, so nothing here checks item types. Every item must be a
 * RespOtherProfile.RedPackageEntity, or bindItem fails on its cast.
 */
public class OtherProfileRedEnvelopeAdapter extends BaseRecyclerAdapter2 {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_profile_red_envelope)
        ImageView mTvProfileRedEnvelope;
        @Bind(R.id.tv_gift_name)
        TextView mTvGiftName;
        @Bind(R.id.tv_score_name)
        TextView mTvScoreName;
        @Bind(R.id.tv_other_profile_envelope_count)
        TextView mTvOtherProfileEnvelopeCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only place holders are built.
        bindItem((ViewHolder) holder, position);
    }

    public OtherProfileRedEnvelopeAdapter(Context context, List list) {
        super(context, list);
    }

    protected ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_other_profile_red_envelope, null, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        // getItemAt returns the list element as an untyped object. The cast here is what fixes the
        // item type for this adapter.
        RespOtherProfile.RedPackageEntity data = (RespOtherProfile.RedPackageEntity) getItemAt(position);
        // The count is prefixed with x, so a count of 3 shows as x3.
        holder.mTvOtherProfileEnvelopeCount.setText("x" + data.count);
        holder.mTvScoreName.setText(data.red_package_money + "钻");
        // The else branch sets the fallback icon explicitly. A recycled row would otherwise keep
        // the previous entry's image when this entry has an empty or null image.
        if (!TextUtils.isEmpty(data.image)) {
            ImageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.image, ImageSize.SIZE_200), holder.mTvProfileRedEnvelope, ImageOptions.getDefault());
        } else {
            holder.mTvProfileRedEnvelope.setImageResource(R.mipmap.icon_profile_red_envelope);
        }
        // An empty or null name shows a fixed fallback label, so the view never keeps a name left
        // over from a recycled row.
        if (!TextUtils.isEmpty(data.redPackageName)) {
            holder.mTvGiftName.setText(data.redPackageName);
        } else {
            holder.mTvGiftName.setText("自定义礼物");
        }
    }
}
