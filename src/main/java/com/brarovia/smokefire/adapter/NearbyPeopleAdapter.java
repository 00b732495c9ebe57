/*
 * Fills a list of nearby places from BarInfo items. Each row shows the name, the address, the
 * distance with an " m" suffix, and an image from the item's image path with rounded corners of
 * radius 5. addItems appends to the current list and setItems replaces it by reference. Neither
 * calls notifyDataSetChanged, so the view updates only once the caller does.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds BarInfo rows to item_nearby; each row keeps a NearbyViewHolder in its tag so recycled
 * rows skip the view lookups.
 */
public final class NearbyPeopleAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    /**
     * 图片加载器
     */
    private ImageLoader imageLoader;
    /**
     * 显示图片的配置
     */
    private DisplayImageOptions displayOptions;

    /**
     * Appends into whatever list setItems last supplied. ArrayList.addAll throws on a null
     * argument.
     */
    public void addItems(List list) {
        items.addAll(list);
    }

    /**
     * Setter - set items
     *
     */
    public void setItems(List items) {
        this.items = items;
    }

    public NearbyPeopleAdapter(Context context) {
        // The inflater is built once from the constructor's context and reused for every row; no
        // other context reference is kept.
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            ImageUtils.initImageLoader(context);
        }
        // No empty-URI image is set here, unlike the option sets in the other adapters. Only the
        // loading and failure cases show icon_placeholder.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnFail(R.drawable.icon_placeholder)
                .showImageOnLoading(R.drawable.icon_placeholder)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(5))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // No bounds check, so an invalid index throws from the list.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NearbyViewHolder viewHolder;
        BarInfo item = (BarInfo) getItem(i);

        if (view == null) {
            view = inflater.inflate(R.layout.item_nearby, null);
            viewHolder = new NearbyViewHolder();
            viewHolder.avatar = (ImageView) view
                    .findViewById(R.id.item_nearby_avatar_image_view);
            viewHolder.nameText = (TextView) view
                    .findViewById(R.id.item_nearby_name_text_view);
            viewHolder.signText = (TextView) view
                    .findViewById(R.id.item_nearby_sign_text_view);
            viewHolder.distanceText = (TextView) view
                    .findViewById(R.id.item_nearby_distance_text_view);

            view.setTag(viewHolder);
        }else {
            viewHolder = (NearbyViewHolder) view.getTag();
        }
        viewHolder.nameText.setText(item.getBarName());
        viewHolder.signText.setText(item.getBarAddress());
        // The distance is concatenated as-is, so a value of 350 shows as "350 m".
        viewHolder.distanceText.setText(item.getDistanceYou() + " m");
        // The bar image path is appended to the image endpoint and loaded asynchronously.
        String url = "http://203.0.113.1:8080/DayNight/GetImage?path=" + item.getBarImg();
        imageLoader.displayImage(url, viewHolder.avatar, displayOptions);
        return view;
    }
}
