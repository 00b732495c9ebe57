/*
 * Lists conversations from RecordBean items in item_conversation rows. Each row shows a name that
 * prefers the stored remark for the item's phone, and a badge coloured and iconed by the item's
 * email field with its zip as text. It also shows a rounded avatar loaded from the item's address
 * path. The list starts empty, and setConversations swaps it by reference without refreshing, so
 * the view updates only once notifyDataSetChanged is called.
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
import com.brarovia.smokefire.util.ImageUtils;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.storage.RemarkDao;
import com.brarovia.smokefire.storage.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public final class ConversationAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts as an empty ArrayList, so getCount is 0 until setConversations supplies data.
     */
    private List items;

    /** 图片加载器 */
    private ImageLoader imageLoader;
    /** 显示图片的配置 */
    private DisplayImageOptions displayOptions;

    /**
     * 备注名的存储
     */
    private RemarkDao aliasStore;

    /**
     * Does not call notifyDataSetChanged, unlike ChatAdapter.setMessages.
     */
    public void setConversations(List conversations) {
        this.items = conversations;
    }

    public ConversationAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
        imageLoader = ImageLoader.getInstance();
        SettingsStore
                .getInstance(context);
        // Remarks are scoped to the current userAccount, so each account sees its own aliases.
        aliasStore = RemarkDao.getInstance(context, 
                SmokeFireApplication.userAccount);
        if (!imageLoader.isInited()) {
            ImageUtils.initImageLoader(context);
        }
        // Avatars use a corner radius of 200, and the placeholder icon covers empty, loading and
        // failed images.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.icon_placeholder)
                .showImageOnFail(R.drawable.icon_placeholder)
                .showImageOnLoading(R.drawable.icon_placeholder)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(200))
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
        ConversationViewHolder viewHolder;
        RecordBean item = (RecordBean) getItem(i);

        if (view == null) {
            viewHolder = new ConversationViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_conversation, null);
            viewHolder.avatar = (ImageView) view.findViewById(R.id.item_conversation_avatar_image_view);
            viewHolder.nameText = (TextView) view.findViewById(R.id.item_conversation_name_text_view);
            viewHolder.badgeText = (TextView) view.findViewById(R.id.item_conversation_badge_text_view);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ConversationViewHolder) view.getTag();
        }
        
        // A stored remark for the phone takes precedence over the item's own name.
        if (aliasStore.hasRemark(item.getPhone())) {
            String alias = aliasStore.getRemark(item.getPhone());
            viewHolder.nameText.setText(alias);
        }else {
            viewHolder.nameText.setText(item.getName());
        }
        
        // Email "1" gives a red background with icon_male, and "2" gives a blue background with
        // icon_female. Any other value changes neither the background nor the icon.
        if (item.getEmail().equals("1")) {
            viewHolder.badgeText.setBackgroundResource(
                    R.drawable.dark_corners_rect_red);
            viewHolder.badgeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_male), null, null, null);
        }else if (item.getEmail().equals("2")) {
            viewHolder.badgeText.setBackgroundResource(
                    R.drawable.dark_corners_rect_blue);
            viewHolder.badgeText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_female), null, null, null);
        }
        // The zip text is set on every bind, whatever the email value.
        viewHolder.badgeText.setText(item.getZip());
        // The address field is appended as the image path and loaded asynchronously into the
        // avatar.
        String url = "http://203.0.113.1:8080/DayNight/GetImage?path=" + item.getAddress();
        imageLoader.displayImage(url, viewHolder.avatar, displayOptions);
        return view;
    }
}
