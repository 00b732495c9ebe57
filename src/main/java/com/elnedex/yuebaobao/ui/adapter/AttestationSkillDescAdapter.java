/*
 * Shows each skill group as one list row that holds a grid of that group's services. getView
 * inflates item_skill_desc only when no row is offered for reuse, and keeps the ButterKnife holder
 * in the row's tag. On every call it builds a new AttestationSkillNotAdapter over the group's
 * serviceList and sets it on the row's grid, so the nested adapter does the per-service work.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;

public class AttestationSkillDescAdapter extends BaseListAdapter<RespAttestationSkillList.SeviceListBean> {
    private Context context;

    protected AttestationSkillDescAdapter() {
        super(null, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_skill_desc, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder in the tag, so the view lookups are not
            // repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RespAttestationSkillList.SeviceListBean skill = getItem(position);
        // A new nested adapter is built on each call, so a reused grid shows this group's services
        // and not those of the row it last held.
        AttestationSkillNotAdapter adapter = new AttestationSkillNotAdapter(parent.getContext(), skill.serviceList);
        viewHolder.mGv.setAdapter(adapter);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.gv)
        ScrollGridView mGv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
