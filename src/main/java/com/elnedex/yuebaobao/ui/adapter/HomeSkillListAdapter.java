/*
 * Shows the home skill list, with one row per ServiceListEntity. onCreateItemViewHolder hands off
 * to newViewHolder, which inflates item_home_skill_list. onBindViewHolder casts to ViewHolder and
 * calls bindViewHolder. That method shows the discounted price per service unit, the nickname, a
 * level icon chosen from serviceLevel and the avatar, then asks the rounded container to redraw.
 */
package com.elnedex.yuebaobao.ui.adapter;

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
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.RoundRelativeLayout;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

/**
 * 首页技能列表 adapter
 */
public class HomeSkillListAdapter extends BaseRecyclerAdapter2 {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder builds the same ViewHolder for every view type.
        bindViewHolder((ViewHolder) holder, position);
    }

    public HomeSkillListAdapter(Context context, List data) {
        super(context, data);
    }

    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root returns the layout's own root view, and its XML layout
        // parameters are not applied.
        View view = mInflater.inflate(R.layout.item_home_skill_list, null);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The base list is untyped, so any element that is not a ServiceListEntity fails this cast
        // when bound.
        RespHomeTab.ServiceListEntityX.ServiceListEntity skill = (RespHomeTab.ServiceListEntityX.ServiceListEntity) getItem(position);
        //打折之后的金额。
        double askPrice = skill.price * skill.discount;
        String priceText = MoneyUtils.formatMoney(askPrice, true);
        holder.mTvSkillPrice.setText("¥" + priceText + "/" + skill.serviceUnit);
        holder.mTvNickName.setText(skill.nickName);
        // The icon resource comes from DensityUtil.getSkillLevelIcon, keyed by the skill's
        // serviceLevel value.
        holder.mIvSkillLevel.setImageResource(DensityUtil.getSkillLevelIcon(skill.serviceLevel));
        ImageLoader.displayImage(ImageUrlUtils.getImageUrl(skill.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getAvatarOptions());
        // Called after the children have changed so the rounded layout draws again with the new
        // content.
        holder.mLayoutSkill.invalidate();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head_view)
        ImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_skill_price)
        TextView mTvSkillPrice;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.layout_skill)
        RoundRelativeLayout mLayoutSkill;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
