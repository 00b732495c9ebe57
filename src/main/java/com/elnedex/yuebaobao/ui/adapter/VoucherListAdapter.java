/*
 * Shows vouchers in a RecyclerView with a single row type. onCreateHolder always builds a
 * VoucherViewHolder, and onBindViewHolder passes each row to bindVoucher. bindVoucher fills the
 * row with the cost, name, condition and expiry time, shows or hides the new-voucher badge, and
 * underlines the play text. The item list is untyped, so every element must be a VoucherListEntity
 * for the cast in bindVoucher to succeed.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class VoucherListAdapter extends BaseRecyclerAdapter2{

    public VoucherListAdapter(Context context, List items) {
        super(context, items);
    }

    protected VoucherViewHolder createVoucherHolder(ViewGroup parent, int viewType) {

		// Inflated with no parent.
		View view = getViewInflater().inflate(R.layout.item_voucher,null);

		return new VoucherViewHolder(view);
    }

	@Override
	protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, so every row becomes a voucher row.
		return createVoucherHolder(parent,viewType);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateHolder creates no other kind of holder.
		bindVoucher((VoucherViewHolder) holder,position);
	}

	public  void bindVoucher(VoucherViewHolder holder,int position){
		RespRobberyOrder.VoucherListEntity item
				= (RespRobberyOrder.VoucherListEntity) getItemAt(position);

		// For cost 20, the text is "¥" followed by the formatted amount, and the span over indices
		// 0 to 1 sets the size of the currency sign alone.
		holder.mTvVoucherCost.setText("¥"+ MoneyUtils.formatMoney(item.cost));
		holder.mTvVoucherCost.setSizeSpan(0,1,15);

		holder.mTvVoucherDescribe.setText(item.voucherName);

		// Both branches set visibility so a recycled row does not keep the badge from an earlier
		// item.
		if (TextUtils.equals(item.isNew, "1")) {
			holder.mIvVoucherState.setVisibility(View.VISIBLE);
		} else {
			holder.mIvVoucherState.setVisibility(View.GONE);
		}
		holder.mTvVoucherCondition.setText(item.description);
		holder.mTvVoucherExpire.setText("有效期至" + DateUtils.formatDate(item.expireTime, "yyyy-MM-dd HH:mm"));

		//给TextView添加下划线
		holder.mTvPromptlyPlay.setSelected(true);
		TextPaint paint = holder.mTvPromptlyPlay.getPaint();
		// setFlags replaces the paint's whole flag set rather than adding to it, which clears
		// anti-aliasing. That is why setAntiAlias has to come after it.
		paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		paint.setAntiAlias(true);//抗锯齿
	}

	public static class VoucherViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_voucher_cost)
        RichTextView mTvVoucherCost;
        @Bind(R.id.tv_voucher_describe)
        TextView mTvVoucherDescribe;
        @Bind(R.id.tv_voucher_condition)
        TextView mTvVoucherCondition;
        @Bind(R.id.tv_voucher_expire)
        TextView mTvVoucherExpire;
        @Bind(R.id.iv_voucher_state)
        ImageView mIvVoucherState;
        @Bind(R.id.tv_promptly_play)
        TextView mTvPromptlyPlay;

		public VoucherViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}
}
