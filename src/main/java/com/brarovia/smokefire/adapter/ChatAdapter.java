/*
 * Feeds a chat list, turning each ChatMessage into a row inflated from one of two layouts chosen
 * by its numeric type. Each row has an optional time header and either a text bubble or an image
 * bubble. The constructor reads the stored head_icon path, which every type "0" row uses as its
 * avatar. It also builds two image option sets: a rounded one for avatars and a plain one for
 * message images. addMessage appends, prependMessages inserts at the front and setMessages swaps
 * the whole list, and each refreshes the list when it changes it. Avatar taps go to the four
 * avatar click listener classes, which read this adapter's context.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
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
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Adapter class that renders sent and received messages.
 */
public final class ChatAdapter extends BaseAdapter {

    /**
     * Package-private so the avatar click listeners in this package can use it to log analytics
     * events and start activities.
     */
    Context context;
    private static final String defaultTag = null;

    /** The message object store. */
    private List messages;
    /**
     * Avatar path for own messages. It is read once in the constructor, so a later change to the
     * stored value only shows in a new adapter.
     */
    private String headIcon;

    /** A utility object for storing preferences. */
    private SettingsStore preferences;

    /** DisplayImageOptions, 用于设置图片显示的类 */
    private DisplayImageOptions avatarOptions;
    
    private DisplayImageOptions imageOptions;
    /** 图片加载器 */
    private ImageLoader imageLoader;

    /**
     * Constructor
     *
     * Creates an instance of a chat adapter.
     * @param messages  The records store.
     */
    public ChatAdapter(Context context, List messages) {
        this.context = context;
        this.messages = messages;
        preferences = SettingsStore.getInstance(context);
        headIcon = preferences.getString2("head_icon", "");
        MessageDao.getInstance(context, SmokeFireApplication.userAccount);
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a shared singleton, so it is configured only if no earlier code has
        // already done so.
        if (!imageLoader.isInited()) {
            ImageUtils.initImageLoader(context);
        }
        // @formatter:off
        avatarOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.icon_placeholder)
                .showImageOnFail(R.drawable.icon_placeholder)
                .showImageOnLoading(R.drawable.icon_placeholder)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(300))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        
        // Same caching, EXIF and RGB_565 settings as avatarOptions, but with no rounded displayer
        // and icon_default as placeholder. Message images therefore keep their square shape while
        // avatars get rounded corners of radius 300.
        imageOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .showImageForEmptyUri(R.drawable.icon_default)
        .showImageOnFail(R.drawable.icon_default)
        .showImageOnLoading(R.drawable.icon_default)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY)
        .build();
        // @formatter:on
    }

    /**
     * Add Message
     *
     * Adds a message to the message store.
     *
     * @param message  A message object encapsulating a text message.
     */
    public void addMessage(ChatMessage message) {
        // A null message is ignored and no refresh happens.
        if (message != null) {
            messages.add(message);
            notifyDataSetChanged();
        }
    }

    /**
     * Each element is inserted at index 0 in turn, which reverses its order. Prepending [a, b] to
     * [x] gives [a, x] and then [b, a, x]. A null list is ignored.
     */
    public void prependMessages(List messages) {
        if (messages != null) {
            for (Iterator it = messages.iterator(); it.hasNext(); ) {
                this.messages.add(0, it.next());
            }
            // A single refresh happens after all inserts rather than one per message.
            notifyDataSetChanged();
        }
    }

    /**
     * Setter - set messages
     *
     */
    public void setMessages(List messages) {
        // Keeps the caller's list itself, so later addMessage and prependMessages calls write into
        // that same list. A null list shows as an empty chat.
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return this.messages == null ? 0 : this.messages.size();
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range index returns null instead of throwing. getView depends on this when it
        // asks for row i - 1 of the first row.
        return (i >= 0 && i < this.messages.size()) ?
                this.messages.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ChatMessage bean = (ChatMessage) getItem(i);
        ChatViewHolder holder;
        if (view == null) {

            holder = new ChatViewHolder();
            LayoutInflater messageInflater;

            // The view type (0 or 1) picks the layout. A recycled view always comes from the same
            // type, because getViewTypeCount reports two types.
            switch (getItemViewType(i)) {
                case 0:
                    // Own message.
                    messageInflater = LayoutInflater.from(context);
                    view = messageInflater.inflate(R.layout.item_message_left, null);
                    break;
                case 1:
                    // Message from the other party.
                    messageInflater = LayoutInflater.from(context);
                    view = messageInflater.inflate(R.layout.item_message_right, null);
                    break;
            }

            
            // Both layouts are looked up for the same five ids, and the holder is stored as the
            // tag so that recycled rows skip these lookups.
            holder.timeText = (TextView) view
                    .findViewById(R.id.message_time_text_view);
            holder.textAvatar = (ImageView) view.findViewById(R.id.message_text_view_avatar_image_view);
            holder.imageAvatar = (ImageView) view.findViewById(R.id.message_image_view_avatar_image_view);
            holder.contentText = (TextView) view
                    .findViewById(R.id.message_text_view);
            holder.contentImage = (ImageView) view.findViewById(R.id.message_image_view);
            
            view.setTag(holder);
        } else {
            holder = (ChatViewHolder) view.getTag();
        }
        
        
        // 时间显示
        ChatMessage previousBean = (ChatMessage) getItem(i - 1);
        // For the first row, getItem(-1) returns null, so its time is always shown.
        if (previousBean != null) {
            long time1 = SmokeFireUtils.parseDateToMillis(
                    bean.getDate());
            long time2 = SmokeFireUtils.parseDateToMillis(
                    previousBean.getDate());
            // The time is shown only when strictly more than 60,000 ms passed since the previous
            // message. For example, 10:00:00 then 10:00:45 (45,000 ms) hides it, and 10:00:00 then
            // 10:01:30 (90,000 ms) shows it.
            if (time1 - time2 > 60 * 1000) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(SmokeFireUtils.formatChatTime(
                        bean.getDate()));
            }else {
                // Must be set explicitly, because a recycled row may still have the header visible
                // from another message.
                holder.timeText.setVisibility(View.GONE);
            }
        }else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(SmokeFireUtils.formatChatTime(
                    bean.getDate()));
        }
        
        Logger.error(null, "bean type :" + bean.getType());
        // 内容以 .png 或 .jpg 结尾时按图片消息显示
        if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().endsWith(".png") ||
        		!TextUtils.isEmpty(bean.getContent()) && bean.getContent().endsWith(".jpg")) {
        	// Taken when the content is non-empty and ends in ".png" or ".jpg". endsWith is
        	// case-sensitive, so ".PNG" content falls through to the text branch. The text views
        	// are hidden and the image views shown.
        	holder.contentText.setVisibility(View.GONE);
        	holder.textAvatar.setVisibility(View.GONE);
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.imageAvatar.setVisibility(View.VISIBLE);
            
            // The content is appended to the image endpoint as its path, and the image is loaded
            // asynchronously with the square imageOptions.
            String path = "http://203.0.113.1:8080/DayNight/GetImage?path=" + bean.getContent();
            imageLoader.displayImage(path, holder.contentImage, imageOptions);
		       // Type "0" uses the own headIcon and type "1" uses getMessageContentParty as the
		       // avatar path. The listener is replaced on every bind, so a recycled view never
		       // keeps another message's click target.
		       if (bean.getType().equals("0")) {
		    	   imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + headIcon, holder.imageAvatar, avatarOptions);
		    	   holder.imageAvatar.setOnClickListener(new SelfAvatarClickListener(this));
		       }else if (bean.getType().equals("1")) {
		    	   imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + bean.getMessageContentParty(), holder.imageAvatar, avatarOptions);
		    	   // The listener captures this row's bean, so a tap opens that message's sender.
		    	   holder.imageAvatar.setOnClickListener(new SenderAvatarClickListener(this, bean));
		       }
        }else {
        	// Text branch, which mirrors the image branch: it shows the text bubble and its avatar
        	// and hides the image pair.
        	holder.contentText.setVisibility(View.VISIBLE);
        	holder.textAvatar.setVisibility(View.VISIBLE);
            holder.contentImage.setVisibility(View.GONE);
            holder.imageAvatar.setVisibility(View.GONE);
            
            // The content goes through buildEmojiSpannable before display, rather than being set
            // as plain text.
            holder.contentText.setText(SmokeFireUtils.buildEmojiSpannable(context,
                    bean.getContent()));
            // 自动链接
            holder.contentText.setAutoLinkMask(Linkify.ALL);                
            // Without a movement method, the links found by the auto-link mask would not respond
            // to taps.
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            
            // Same avatar rule as the image branch, applied to the text-side avatar view with its
            // own listener classes.
            if (bean.getType().equals("0")) {
            	imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + headIcon, holder.textAvatar, avatarOptions);
            	holder.textAvatar.setOnClickListener(new SelfAvatarTextClickListener(this));
            }else if (bean.getType().equals("1")) {
            	imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + bean.getMessageContentParty(), holder.textAvatar, avatarOptions);
            	holder.textAvatar.setOnClickListener(new SenderAvatarTextClickListener(this, bean));
            }
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two layouts. getItemViewType must stay within 0 and 1 for recycling to work.
        return 2;
    }
    
    @Override
    public int getItemViewType(int i) {
        // Reads the list directly with no bounds check. Integer.parseInt throws
        // NumberFormatException if the type is not a number.
        ChatMessage bean = (ChatMessage) messages.get(i);
        return Integer.parseInt(bean.getType());
    }
}
