/*
 * Feeds a ListView with a mixed list of hot-city grid rows and single city rows, and implements
 * SectionIndexer over the cities' first letters. getView picks a layout from getItemViewType,
 * reuses the matching holder from the recycled row's tag, and fills either a grid of hot cities or
 * one city line. A city line shows its header only on a located-city row or on the first row of
 * its letter's run. That first row is found by calling getSectionForPosition and then
 * getPositionForSection. The selected city name and the outer click listener are shared fields
 * that are read when rows are drawn or clicked.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.db.entity.CityEntity;
import com.elnedex.yuebaobao.model.HotCityEntity;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;

import java.util.List;

public class CityListAdapter extends BaseListAdapter<BaseResponseEntity> implements SectionIndexer{

    /**
     * Compared with TextUtils.equals against each city name to show the check mark, and also
     * handed to every hot-city grid adapter.
     */
    private String selectedCityName;
    private AdapterView.OnItemClickListener onItemClickListener;

    public CityListAdapter(Context context, List<BaseResponseEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        //热门城市
        if(type == 1) {
            HotViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_city_hot, null, false);
                holder = new HotViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                // The tag cast holds because getViewTypeCount and getItemViewType make the
                // ListView recycle only views of the same type into this branch.
                holder = (HotViewHolder) convertView.getTag();
            }


            // A null item returns early, so a recycled view keeps whatever the previous row bound
            // into it.
            final BaseResponseEntity item = getItem(position);
            if (null == item) {
                return convertView;
            }

            HotCityEntity entity = (HotCityEntity) item;
            holder.mVDivider.setText("热门城市");
            holder.mVDivider.setVisibility(View.VISIBLE);

            //设置数据
            HotCityAdapter adapter = new HotCityAdapter(getContext(), entity.getHotCityList());
            // A new grid adapter is built on every bind, so the selection set just after applies
            // to this fresh adapter.
            holder.mGv.setAdapter(adapter);
            adapter.setSelectedCity(selectedCityName);
            // The wrapper reads onItemClickListener at click time, so a listener set later still
            // receives clicks. The position it forwards is the index inside the hot grid, not in
            // this list.
            holder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(null != onItemClickListener) {
                        onItemClickListener.onItemClick(parent, view, position, id);
                    }
                }
            });

        }

        //所有城市
        else{
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_city, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            final BaseResponseEntity item = getItem(position);
            if (null == item) {
                return convertView;
            }

            CityEntity entity = (CityEntity) item;
            //设置侧边title
            if(TextUtils.equals("0",entity.getCityType())) {
                // City type "0" never gets a header, and type "1" always gets the fixed
                // located-city label.
                holder.mVDivider.setVisibility(View.GONE);
            }
            else if(TextUtils.equals("1",entity.getCityType())) {
                holder.mVDivider.setText("定位城市");
                holder.mVDivider.setVisibility(View.VISIBLE);
            }else if( position == getPositionForSection(getSectionForPosition(position)) ){
                holder.mVDivider.setText(entity.getFirstLetter());
                holder.mVDivider.setVisibility(View.VISIBLE);
            }
            else{
                holder.mVDivider.setVisibility(View.GONE);
            }

            //设置选中的城市
            if(TextUtils.equals(entity.getCityName(), selectedCityName)) {
                // The check mark is set in both branches because recycled views carry the previous
                // row's visibility.
                holder.mIvSelect.setVisibility(View.VISIBLE);
            }else {
                holder.mIvSelect.setVisibility(View.GONE);
            }

            holder.mTvSkillName.setText(entity.getCityName());
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    /**
     * Type 1 is the hot-city grid and 0 is every other item, matching the two types declared by
     * getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {

        //是热门城市 1
        Object item = getItem(position);
        if(item instanceof HotCityEntity) {
            return 1;
        }

        return 0;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles;
    }

    @Override
    public int getPositionForSection(int position) {
        // Scans from the top, skipping hot-city items, and returns the first index whose first
        // letter's char code equals the given section, or -1 if none does. Every CityEntity is
        // checked, whatever its city type.
        int ret = -1;
        for(int i = 0; i<getCount(); i++) {
            BaseResponseEntity item = getItem(i);
            String firstLetter = "";
            if(item instanceof HotCityEntity) {
                continue;
            } else  if(item instanceof CityEntity){
                CityEntity city = (CityEntity) item;
                firstLetter = city.getFirstLetter();
            }

            if(firstLetter.charAt(0) == position) {
                ret = i;
                break;
            }
        }

        return ret;

    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns 2 for the hot grid, 0 or 1 for the two special city types, and otherwise the
        // char code of the first letter, for example 66 for "B". An item of any other class gives
        // -1.
        int ret = -1;
        BaseResponseEntity item = getItem(position);
        if(item instanceof HotCityEntity) {
            ret = 2;
        } else  if(item instanceof CityEntity){
            CityEntity city = (CityEntity) item;
            if(TextUtils.equals(city.getCityType(), "0")){
                ret = 0;
            }else if(TextUtils.equals(city.getCityType(), "1")){
                ret = 1;
            }else {
                ret = city.getFirstLetter().charAt(0);
            }
        }

        return ret;
    }

    static class ViewHolder {
        @Bind(R.id.v_divider) TextView mVDivider;
        @Bind(R.id.tv_skill_name) ImageTextView mTvSkillName;
        @Bind(R.id.iv_select) ImageView mIvSelect;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    static class HotViewHolder {
        @Bind(R.id.v_divider) TextView mVDivider;
        @Bind(R.id.gv) ScrollGridView mGv;


        HotViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Header labels: one hot label followed by the letters A to Z, 27 entries in all.
     */
    public static String[] sectionTitles
            = {"热门","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O",
            "P","Q","R","S","T","U","V","W","X","Y","Z"};

    /**
     * Sets the listener that hot-grid clicks are forwarded to; null stops forwarding.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    /**
     * Triggers no redraw itself; the new name takes effect on the next getView calls.
     */
    public void setSelectedCityName(String selectedCityName) {
        this.selectedCityName = selectedCityName;
    }
}
