/*
 * Adapter for a ranked list of spending users. Each getView call inflates a row, binds it through
 * ViewHolder, and fills in the rank, head image, name, sex and age, level and a collect icon from
 * the item at that position. The collect icon appears only when a service account views another
 * user whose isAttention is not "1". Tapping the icon reports the row position to the listener
 * given by setCollectListener.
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
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

/**
 * 本地土豪显示适配器
 *
 */
public class LocalTyrantAdapter extends BaseListAdapter<RespCostRankList.CostRankListBean> {

    /**
     * Must be set before a collect icon can be tapped, because the click handler calls it
     * directly.
     */
    private OnCollectClickListener collectListener;

    public void setCollectListener(OnCollectClickListener collectListener) {
        this.collectListener = collectListener;
    }

    public LocalTyrantAdapter(Context context, List<RespCostRankList.CostRankListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not used, so ButterKnife binds a
        // fresh holder every time.
        View view = getInflater().inflate(R.layout.item_localtyrant, null);
        ViewHolder holder = new ViewHolder(view);
        // The rank text is position plus 4: position 0 shows "4" and position 2 shows "6".
        holder.mTvNum.setText("" + (position + 4));
        RespCostRankList.CostRankListBean costRankListBean = getItem(position);
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(costRankListBean.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getCircleHeadOptions());
        holder.mTvName.setText(costRankListBean.nickName);

        holder.mVSexAge.setSexAndAge(costRankListBean.sex, costRankListBean.age);
        holder.mTvVipLevel.setVipLevel(costRankListBean.costLevel);

        MoneyUtils.bindUser(costRankListBean.userId, holder.mIvCollect);
        // The icon shows only when the session user's isService is "1" and the row is not that
        // same user. Even then it stays hidden if the row's isAttention is "1". Every other case
        // hides it.
        if (TextUtils.equals(UserSession.getUser().isService, "1") && !TextUtils.equals(UserSession.getUser().userId, costRankListBean.userId)) {
            if (TextUtils.equals(costRankListBean.isAttention, "1"))
                holder.mIvCollect.setVisibility(View.GONE);
            else {
                holder.mIvCollect.setVisibility(View.VISIBLE);
                holder.mIvCollect.setImageResource(R.mipmap.ic_hot_attention);
            }
        } else {
            holder.mIvCollect.setVisibility(View.GONE);
        }

        holder.mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is always 1 here. The position is the final getView parameter captured
                // by this listener.
                collectListener.onCollectClick(position, 1);
            }
        });
        return view;
    }

    /**
     * 静态类
     */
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

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 收藏接口--点击收藏按钮回调
     */
    public interface OnCollectClickListener {
        void onCollectClick(int position, int type);
    }
}
