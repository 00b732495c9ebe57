/*
 * Shows a list of service offers, one row each with a single layout and view type. For each item
 * the binder loads a 270-size head image and fills in the nickname, the sex and age, the skill
 * name, the level icon and the unit. The verified icon appears only when the flag is "1", and the
 * shown price is price times discount. A crossed-out original price appears only when a discount
 * applies.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

/**
 * 类描述：服务列表适配器 <br/>
 * 包名：com.elnedex.yuebaobao.ui.adapter <br/>
 */
public class EvaluateFinshRecommendAdapter extends BaseRecyclerAdapter<RespEvaluateAdd.ServiceUserListBean> {


    public EvaluateFinshRecommendAdapter(Context context, List<RespEvaluateAdd.ServiceUserListBean> data) {
        super(context, data);
    }

    @Override
    protected int getViewType(int position) {
        // One view type for every row, so any recycled holder fits any position.
        return 0;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        bindRecommendItem((ViewHolder) holder, position, itemViewType);
    }

    private void bindRecommendItem(ViewHolder holder, int position, int itemViewType) {
        RespEvaluateAdd.ServiceUserListBean itemBean = getItem(position);
        //头像
        String userImage = ImageUrlUtils.getSizedUrl(itemBean.headImg, ImageSize.SIZE_270);
        imageLoader.displayImage(userImage,
                holder.mIvHeadView,
                ImageOptions.getImageOptions());
        //昵称
        holder.mTvNickName.setText(itemBean.nickName);
        //性别和年龄
        holder.mVSexAge.setSexAndAge(itemBean.sex, itemBean.age);
        // The shown price is the discounted one: a price of 100 with discount 0.8 gives 80, which
        // MoneyUtils formats for display.
        double money = itemBean.price * itemBean.discount;
        holder.mTvSkillPrice.setText(MoneyUtils.formatMoney(money));
        //技能等级
        holder.mIvSkillLevel.setImageResource(DensityUtil.getSkillLevelRes(itemBean.serviceLevel));
        //单位
        holder.mTvUnit.setText("/" + itemBean.service_unit);

        //身份认证
        if (TextUtils.equals(itemBean.isVeritified, "1")) {
            // TextUtils.equals accepts null, so a missing isVeritified counts as unverified and
            // the else branch hides the icon.
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }

        holder.mTvSkillName.setText(itemBean.serviceName);

        // Only an exact discount of 1 hides the original price; a value such as 0.8 shows it.
        if (itemBean.discount == 1) {//没折扣不显示折扣前价格
            holder.mTvOriginalPrice.setVisibility(View.GONE);
        } else {
            holder.mTvOriginalPrice.setVisibility(View.VISIBLE);
            // The original price uses the undiscounted price and the unit, as ¥ followed by the
            // formatted 100 and then a slash and the unit.
            holder.mTvOriginalPrice.setText("¥" + MoneyUtils.formatMoney(itemBean.price) + "/" + itemBean.service_unit);
            // Strike-through marks this as the price before discount; for undiscounted items the
            // view is hidden, so the flag is never seen there.
            holder.mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_evaluate_finsh_recommend, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getExtraIds() {
        return new int[0];
    }

    /**
     * Holds the row's views, filled by ButterKnife from the inflated layout when each holder is
     * created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        ImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.layout_bottom)
        RelativeLayout mLayoutBottom;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;
        @Bind(R.id.tv_money_unit)
        TextView mTvMoneyUnit;
        @Bind(R.id.tv_skill_price)
        TextView mTvSkillPrice;
        @Bind(R.id.tv_unit)
        TextView mTvUnit;
        @Bind(R.id.tv_original_price)
        TextView mTvOriginalPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
