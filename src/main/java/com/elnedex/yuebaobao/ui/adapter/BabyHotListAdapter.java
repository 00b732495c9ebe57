/*
 * Renders an income ranking list in which each row shows a rank number, avatar, nickname, sex and
 * age, level and a follow icon. getView inflates a new row and holder on every call and ignores
 * convertView, so no state carries over from an earlier row. A tap on the follow icon is passed to
 * the OnAttentionClickListener set through setAttentionListener, which must be set before any tap
 * because the click handler calls it directly.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

import java.util.List;

public class BabyHotListAdapter extends BaseListAdapter<RespInComeRankList.IncomeRankListBean> {

    /**
     * Stores the single listener that receives follow taps, and replaces any listener set before.
     */
    public void setAttentionListener(OnAttentionClickListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    private OnAttentionClickListener attentionListener;


    public BabyHotListAdapter(Context ctx, List<RespInComeRankList.IncomeRankListBean>
            models) {
        super(ctx, models);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so visibility changes such as the INVISIBLE below
        // start again from the layout's defaults each time.
        View view = getInflater().inflate(R.layout.item_localtyrant, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // The displayed rank is position + 4. For example, item 0 shows "4" and item 2 shows "6",
        // so this list starts numbering at 4.
        viewHolder.mTvNum.setText((position + 4) + "");
        RespInComeRankList.IncomeRankListBean userInfo = getItem(position);
        // The avatar is loaded from headImg at ImageSize.SIZE_200 with the head display options.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(userInfo.headImg, ImageSize.SIZE_200), viewHolder.mIvHeadView,
                ImageOptions.getHeadOptions());
        viewHolder.mTvName.setText(userInfo.nickName);
        viewHolder.mVSexAge.setSexAndAgeFromString(userInfo.sex, userInfo.age);
        viewHolder.mTvVipLevel.setVipLevel(userInfo.costLevel);

        MoneyUtils.bindAttention(userInfo.userId, viewHolder.mIvCollect);
        // An isAttention of "1" hides the follow icon. Any other value, including null, shows the
        // ic_hot_attention image.
        if (TextUtils.equals(userInfo.isAttention, "1")) {//已经关注不用关

            // INVISIBLE keeps the icon's space in the layout, so the row keeps the same width as
            // rows whose icon is shown.
            viewHolder.mIvCollect.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mIvCollect.setImageResource(R.mipmap.ic_hot_attention);
        }

        viewHolder.mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback gets the row's position and a fixed state of 1, whatever
                // isAttention holds.
                attentionListener.onAttention(position, 1);
            }
        });

        return view;
    }


    /**
     * Implemented by the screen that owns the list. state is the value passed from the click
     * handler, which is always 1 here.
     */
    public interface OnAttentionClickListener {
        void onAttention(int position, int state);
    }

    static class ViewHolder {
        @Bind(R.id.tv_num)
        TextView mTvNum;
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.iv_collect)
        ImageView mIvCollect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
