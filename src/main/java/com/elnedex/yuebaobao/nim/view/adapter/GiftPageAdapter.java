/*
 * Binds gift config entries to grid cells. The selection flag lives on each entry, so marking a
 * gift means setting isSelect on it and rebinding. This class keeps no selected index of its own.
 */
package com.elnedex.yuebaobao.nim.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/** One page of the chat's gift panel: the gifts in a grid, the picked one marked. */
public class GiftPageAdapter extends BaseRecyclerAdapter2 {

    public GiftPageAdapter(Context context, List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> gifts) {
        super(context, gifts);
    }

    @Override
    public RespSystemConfig.SysConfigEntity.GiftInfoEntity getItem(int position) {
        // The base adapter returns untyped items. This cast requires the list given to the
        // constructor to hold only GiftInfoEntity objects.
        return (RespSystemConfig.SysConfigEntity.GiftInfoEntity) super.getItem(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GiftCell(getInflater().inflate(R.layout.item_chat_msg_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftCell cell = (GiftCell) holder;
        RespSystemConfig.SysConfigEntity.GiftInfoEntity gift = getItem(position);
        cell.name.setText(gift.name);
        // isMoney "1" prices the gift in diamonds and any other value in points. For example,
        // price 10 with isMoney "1" shows "10钻石", and with isMoney "0" shows "10积分".
        cell.price.setText("1".equals(gift.isMoney) ? gift.price + "钻石" : gift.price + "积分");
        // The placeholder goes first so a recycled cell never shows the previous gift. A null
        // image keeps the placeholder.
        cell.image.setImageResource(R.drawable.icon_gift_placeholder);
        if (gift.image != null) {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(gift.image, ImageSize.SIZE_200), cell.image,
                    ImageOptions.getDefaultOptions());
        }
        // Copies the entry's flag to the cell view's selected state, so the mark follows the data
        // on every rebind.
        cell.itemView.setSelected(gift.isSelect);
    }

    static class GiftCell extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        GiftCell(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_gift);
            name = (TextView) view.findViewById(R.id.tv_gift_name);
            price = (TextView) view.findViewById(R.id.tv_gift_price);
        }
    }
}
