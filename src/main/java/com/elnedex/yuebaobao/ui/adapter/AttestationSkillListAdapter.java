/*
 * Shows each skill group as a row with the group's summary as its title and a grid of its services
 * beneath. getView reuses rows through the holder kept in the view tag. It hides the divider on
 * row 0, sets the title, and gives the grid a new AttestationSkillNotAdapter built from the
 * constructor's context and the group's serviceList.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;

import java.util.List;

public class AttestationSkillListAdapter extends BaseListAdapter<RespAttestationSkillList.SeviceListBean> {
    private Context context;

    public AttestationSkillListAdapter(Context ctx, List<RespAttestationSkillList.SeviceListBean> models) {
        super(ctx, models);
        // The context is kept so that each nested grid adapter is built with the same context as
        // this adapter.
        context = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_skill_nodredge, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Row 0 sets its divider view to GONE.
        if (position == 0) {
            viewHolder.mVLine.setVisibility(View.GONE);
        }
        final RespAttestationSkillList.SeviceListBean skill = getItem(position);
        viewHolder.mTvTitle.setText(skill.summary);
        // A new nested adapter is created on each bind, so the grid always shows the services of
        // the group at this position.
        AttestationSkillNotAdapter adapter = new AttestationSkillNotAdapter(context, skill.serviceList);
        viewHolder.mLvDesc.setAdapter(adapter);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.lv_desc)
        ScrollGridView mLvDesc;
        @Bind(R.id.v_line)
        View mVLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
