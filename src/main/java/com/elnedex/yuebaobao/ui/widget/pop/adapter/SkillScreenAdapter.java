/*
 * Supplies list rows for price filter choices taken from
 * RespFilterServicePrice.ServicePriceListBean entries. Row 0 shows the entry's all text, and every
 * later row shows its price formatted as an amount followed by 元. Rows are recycled through a
 * ViewHolder in the view's tag, and each row is styled as focused or normal from the entry's
 * isSelected flag.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class SkillScreenAdapter extends BaseListAdapter<RespFilterServicePrice.ServicePriceListBean> {

    private DisplayImageOptions options = null;


    public SkillScreenAdapter(Context context, List<RespFilterServicePrice.ServicePriceListBean> list) {
        super(context, list);
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when nothing is recycled; a reused row already carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_skill_screen_desc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RespFilterServicePrice.ServicePriceListBean item = getItem(position);

        // The position, not the entry's content, decides the label. The first entry is treated as
        // the catch-all choice and its price is never shown, while position 2, for example, shows
        // formatMoney(item.price) plus 元.
        if (position == 0) {
            holder.mBtnScreenDesc.setText(item.all);
        }else {
            holder.mBtnScreenDesc.setText(MoneyUtils.formatMoney(item.price) + "元");
        }

        // Both branches restyle the row, because a recycled view keeps the background and color of
        // the entry it showed before.
        if (item.isSelected) {
            holder.mBtnScreenDesc.setBackgroundResource(R.drawable.shape_skill_screen_bg_focus);
            holder.mBtnScreenDesc.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.mBtnScreenDesc.setBackgroundResource(R.drawable.shape_skill_screen_bg_normal);
            holder.mBtnScreenDesc.setTextColor(getContext().getResources().getColor(R.color.selector_order_item_value_hint));
        }
        return convertView;
    }


    /**
     * Keeps the bound text view per row so getView skips repeated lookups.
     */
    static class ViewHolder {

        @Bind(R.id.btn_screen_desc)
        TextView mBtnScreenDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
