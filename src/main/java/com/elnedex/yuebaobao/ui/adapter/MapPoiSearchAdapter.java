/*
 * Fills a list of place search results, one row per PoiSearchEntity, with the place name and its
 * address. getView reuses recycled rows through a ViewHolder stored as the view's tag, so the
 * ButterKnife lookups run once per inflated row instead of on every scroll.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.PoiSearchEntity;

import java.util.List;

public class MapPoiSearchAdapter extends BaseListAdapter<PoiSearchEntity> {

    public MapPoiSearchAdapter(Context context, List<PoiSearchEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated, bound and
        // tagged; the else branch reads that tag back, which only works for rows created here.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_poi_search, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PoiSearchEntity item = getItem(position);
        holder.mTvAddress.setText(item.poiInfo.address);
        // Names are numbered from 1: position 0 with name "Park" shows "1、Park".
        holder.mTvName.setText((position + 1) + "、" + item.poiInfo.name);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_address)
        TextView mTvAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
