/*
 * Shows score-ranking rows from ScoreRankListBean items, with position + 4 as the displayed rank.
 * The integer sum is taken before string conversion, so position 0 reads "4" and position 1 reads
 * "5". getView inflates item_localtyrant anew on each call and fills the rank, resized head image,
 * name, sex/age and costLevel. It then decides from the current UserSession user whether the
 * collect icon appears, and taps on the icon go to the listener set through setListener.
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
import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class CharHotAdapter extends BaseListAdapter<RespScoreRankList.ScoreRankListBean> {

    /**
     * Receives the row position and an attention flag; this adapter always passes 1.
     */
    public interface OnCollectListener {
        void onCollect(int position, int isAttention);
    }

    /**
     * This is null until setListener is called, and the click handler calls it without a check, so
     * it must be set before any icon can be tapped.
     */
    private OnCollectListener listener;

    public void setListener(OnCollectListener listener) {
        this.listener = listener;
    }

    public CharHotAdapter(Context context, List<RespScoreRankList.ScoreRankListBean> list) {
        super(context, list);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = getInflater().inflate(R.layout.item_localtyrant, null);
        ViewHolder holder = new ViewHolder(itemView);
        // ranks shown here start after the top three
        holder.mTvNum.setText(position + 4 + "");
        final RespScoreRankList.ScoreRankListBean respRankingListBean = getItem(position);
        this.imageLoader.displayImage(ImageUrlUtils.getResizedUrl(respRankingListBean.headImg, ImageSize.SIZE_200),
                holder.mIvHeadView, ImageOptions.getDefaultOptions());
        holder.mTvName.setText(respRankingListBean.nickName);
        holder.mVSexAge.setSexAndAgeFromString(respRankingListBean.sex, respRankingListBean.age);
        holder.mTvVipLevel.setVipLevel(respRankingListBean.costLevel);
        // Whatever setUserMark does to mIvCollect, the branches below then set its visibility, and
        // the visible branch also replaces its image.
        MoneyUtils.setUserMark(respRankingListBean.userId, holder.mIvCollect);
        // The icon shows only when the session user has isService "1", the row belongs to someone
        // else, and isAttention is not "1". For example, isService "1", another userId and
        // isAttention "0" show the attention icon, while isAttention "1" or the user's own row
        // hide it.
        if (TextUtils.equals(UserSession.getUserInfo().isService, "1") &&
                !TextUtils.equals(UserSession.getUserInfo().userId, respRankingListBean.userId)) {
            if (TextUtils.equals(respRankingListBean.isAttention, "1")) {
                holder.mIvCollect.setVisibility(View.GONE);
            } else {
                holder.mIvCollect.setVisibility(View.VISIBLE);
                holder.mIvCollect.setImageResource(R.mipmap.ic_hot_attention);
            }
        } else {
            holder.mIvCollect.setVisibility(View.GONE);
        }
        // The handler is attached even when the icon is gone, and the final position makes each
        // handler report the row it was created for.
        holder.mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollect(position, 1);
            }
        });
        return itemView;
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
