/*
 * Lists services in ListView rows and marks each with a checked or unchecked box based on
 * isPrimary. getView reuses the holder tagged on the convert view, or inflates a new row and tags
 * a new holder, then sets the name and the box image.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;

import java.util.List;

public class AdvcateServiceListAdapter extends BaseListAdapter<RespMePrice.ServiceListBean> {
    public AdvcateServiceListAdapter(Context context, List<RespMePrice.ServiceListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The holder kept in the tag is SelectProfessionAdapter's, so any row recycled here must
        // have been created by this getView.
        SelectProfessionAdapter.ViewHolder viewHolder = null;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_profession, null);
            viewHolder = new SelectProfessionAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SelectProfessionAdapter.ViewHolder) view.getTag();
        }
        RespMePrice.ServiceListBean item = getItem(position);
        viewHolder.mTvProfession.setText(item.serviceName);
        // The icon is made visible and its image chosen on every call, so a recycled row never
        // keeps the previous item's box. Only isPrimary "1" shows as checked; null or any other
        // value shows as unchecked.
        viewHolder.mIvProfessionSelect.setVisibility(View.VISIBLE);
        if (TextUtils.equals(item.isPrimary, "1")) {
            viewHolder.mIvProfessionSelect.setImageResource(R.mipmap.icon_check_box_checked);
        } else {
            viewHolder.mIvProfessionSelect.setImageResource(R.mipmap.icon_check_box_normal);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_profession)
        TextView mTvProfession;
        @Bind(R.id.iv_profession_select)
        ImageView mIvProfessionSelect;
    }
}
