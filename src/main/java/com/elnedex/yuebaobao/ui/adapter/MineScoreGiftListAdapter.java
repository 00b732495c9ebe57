/*
 * Adapts a list of score gift records into rows of the same layout used for diamond gifts, showing
 * avatar, time and source, a signed score amount, the other party's nickname and the gift name.
 * The parent adapter creates a ViewHolder per row through createItemViewHolder and fills it
 * through bindViewHolder with the record at that position. The isSend flag selects the sign,
 * colour and wording. Gift names are looked up by giftId in MineRedEnvelopeActivity.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.common.util.time.TimeUtil;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.ui.activity.user.MineRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

/**
 * 积分转增列表的适配器
 */
public class MineScoreGiftListAdapter extends BaseRecyclerAdapter<RespScorGiftList.ScoreGiftListBean> {


    public MineScoreGiftListAdapter(Context context, List<RespScorGiftList.ScoreGiftListBean> beanList) {
        super(context, beanList);
    }

    @Override
    protected int getViewType(int position) {
        // There is only one row layout, so the view type is always 0.
        return 0;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        // Safe to cast because createItemViewHolder returns only this class's ViewHolder.
        bindGiftItem((ViewHolder) viewHolder, position, viewType);
    }

    private void bindGiftItem(ViewHolder holder, int position, int viewType){
        RespScorGiftList.ScoreGiftListBean bean = getItem(position);
        // An empty image string shows a local placeholder; otherwise the 200-size URL is loaded.
        if (TextUtils.isEmpty(bean.image)) {
            holder.mIvHeadView.setImageResource(R.mipmap.icon_profile_red_envelope);
        } else {
            ImageLoader2.display(ImageUrlUtils.getSizedImageUrl(bean.image, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDefaultOptions());
        }
        // The source name is resolved from the record's type field.
        holder.mTvTime.setText(TimeUtil.formatTime(bean.timestamp, false) + "  来自" + MoneyUtils.getGiftSourceName(bean.type));

        RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo = MineRedEnvelopeActivity.getGiftInfo(bean.giftId);
        String giftActionName = "送出";//赠送 或 接收
        String giftessNam = "赠给";//来自或赠给
        // When no gift info exists for the id, the row shows the fixed label "积分礼物".
        String giftName = giftInfo == null ? "积分礼物" : giftInfo.name;
        // Only the string "1" means sent; every other value, null included, is shown as received
        // with a "+" sign, theme colour and the "收到"/"来自" wording. Each branch sets both text and
        // colour because holders are reused.
        if (TextUtils.equals(bean.isSend, "1")) {
            holder.mTvScore.setText("-  " + bean.score + "积分");
            holder.mTvScore.setTextColor(context.getResources().getColor(R.color.item_describe_text_color));
        } else {
            holder.mTvScore.setText("+  " + bean.score + "积分");
            holder.mTvScore.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            giftActionName = "收到";
            giftessNam = "来自";
        }
        holder.mTvNickName.setText(giftessNam + " " + bean.nickName);
        // Index 3 skips the two-character prefix and its space. For nickName "Ann", the text "来自
        // Ann" is highlighted from 3 to 6.
        holder.mTvNickName.setHighlight(3,  bean.nickName.length() + 3, context.getResources().getColor(R.color.app_theme_color), 12);
        //赠送的礼物
        holder.mTvGiftName.setText(giftActionName + "【"+ giftName + "】");
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent and not attached.
        View itemView = getInflater().inflate(R.layout.item_mine_gift_detail, null, false);
        return new ViewHolder(itemView);

    }

    @Override
    protected int[] getFilterIds() {
        // Returns an empty array, so there are no filter ids.
        return new int[0];
    }


    static class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        RichTextView mTvNickName;
        @Bind(R.id.tv_gift_name)
        RichTextView mTvGiftName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_score)
        TextView mTvScore;

        // 拿到itemView,给ViewHolder组件赋值
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
