/*
 * Shows a list of CityEntity rows, each a single text view holding the city name. The row whose
 * name equals the stored selected city is marked selected, so its drawable state can differ from
 * the others.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.db.entity.CityEntity;

import java.util.List;

/**
 * 城市列表适配器
 */
public class HotCityAdapter extends BaseListAdapter<CityEntity> {

    private String selectedCity;
    
    public HotCityAdapter(Context context, List<CityEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and bound on every call, and the passed convertView is not reused.
        View itemView = getLayoutInflater().inflate(R.layout.item_city_hot_child, null, false);
        ViewHolder holder = new ViewHolder(itemView);
        final CityEntity item = getItem(position);
        holder.mTvSendMoney.setText(item.getCityName());
        // TextUtils.equals treats two nulls as equal, so while no city is set, a row whose name is
        // null also counts as selected.
        if (TextUtils.equals(selectedCity, item.getCityName())) {
            holder.mTvSendMoney.setSelected(true);
        } else {
            holder.mTvSendMoney.setSelected(false);
        }
        return itemView;
    }
    
    /**
     * Only stores the name; rows reflect it the next time getView runs for them.
     */
    public void setSelectedCity(String selectedCity) {
	    this.selectedCity = selectedCity;
    }

    static class ViewHolder {
        @Bind(R.id.tv_send_money)
        TextView mTvSendMoney;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
