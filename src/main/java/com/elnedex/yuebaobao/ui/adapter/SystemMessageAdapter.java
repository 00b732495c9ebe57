/*
 * Lists system messages as RecyclerView rows. Each row has a timestamp and title, an optional
 * image or text notice, and an optional nested list of clickable entries. createItemViewHolder
 * inflates item_system_message into a ViewHolder. onBindViewHolder passes the holder to bindItem,
 * which casts the item at the position to SystemMessageEntity and runs bindMessage. bindMessage
 * fills the header, picks the notice form, filters the entries and gives them to a new
 * ListAdapter. Taps go to the one NoticeClickListener stored by setListener. That field is read at
 * tap time, so a listener set after rows are bound still receives their taps.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class SystemMessageAdapter extends BaseRecyclerAdapter2 {

    /**
     * This is null until setListener is called. Every click handler here checks it and does
     * nothing while it is null.
     */
    private NoticeClickListener listener;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns this class's ViewHolder.
        this.bindItem((ViewHolder) holder, position);
    }

    /**
     * Receives a tap as a type string, a target url and a title. Notice taps always pass type "1";
     * entry taps pass the entry's own listType.
     */
    public interface NoticeClickListener {
        /**
         * @param type  类型
         * @param url   链接
         * @param title 标题
         */
        void onClick(String type, String url, String title);
    }

    /**
     * data is a raw List. bindItem casts each element to SystemMessageEntity, so an element of any
     * other type throws ClassCastException when its row is bound.
     */
    public SystemMessageAdapter(Context context, List data) {
        super(context, data);
    }

    protected ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, then wrapped in a ViewHolder whose constructor
        // binds its fields.
        View view = this.getInflater().inflate(R.layout.item_system_message, null, false);
        return new ViewHolder(view);
    }

    private void bindMessage(final ViewHolder holder, final SystemMessageEntity entity) {
        // Both notice views are hidden first because holders are reused. Each branch shows only
        // its own view, so a row that showed an image before cannot keep it when the new message
        // has only text.
        bindHeader(holder, entity);
        holder.mLayoutNoticeImage.setVisibility(View.GONE);
        holder.mTvNoticeContent.setVisibility(View.GONE);
        // An image wins: when msgImage is non-empty the text notice stays hidden even if
        // msgContent is set. When both are empty, the content divider is hidden as well.
        if (!TextUtils.isEmpty(entity.msgImage)) {
            bindImageNotice(holder, entity);
        } else if (!TextUtils.isEmpty(entity.msgContent)) {
            bindTextNotice(holder, entity);
        } else {
            holder.mVContentDivider.setVisibility(View.GONE);
        }

        // With entries present the nested list is shown and rebuilt. Otherwise it is hidden, so a
        // recycled row does not show the previous message's entries.
        if (!CollectionUtils.isEmpty(entity.msgList)) {
            holder.mLv.setVisibility(View.VISIBLE);

            //过滤不显示的类型
            for (int i = 0; i < entity.msgList.size(); i++) {
                SystemMessageEntity.ClickEntity clickEntity = entity.msgList.get(i);
                // Only listType values "1" to "8" are kept. Any other value, including null, is
                // removed from entity.msgList itself, so the stored entity stays filtered for
                // later binds.
                if (TextUtils.equals(clickEntity.listType, "1")
                        || TextUtils.equals(clickEntity.listType, "2")
                        || TextUtils.equals(clickEntity.listType, "4")
                        || TextUtils.equals(clickEntity.listType, "3")
                        || TextUtils.equals(clickEntity.listType, "5")
                        || TextUtils.equals(clickEntity.listType, "6")
                        || TextUtils.equals(clickEntity.listType, "7")
                        || TextUtils.equals(clickEntity.listType, "8")) {


                } else {
                    entity.msgList.remove(i);
                    // Stepping back makes the loop look at index i again, which now holds the
                    // element that followed the removed one. For example, types ["1","9","2"]: at
                    // i=1 "9" is removed, i drops to 0 and then advances to 1 to check "2",
                    // leaving ["1","2"].
                    i--;
                }
            }

            // A new ListAdapter is created on each bind, built on the base adapter's AppContext
            // from the filtered list.
            ListAdapter listAdapter = new ListAdapter(AppContext, entity.msgList);
            holder.mLv.setAdapter(listAdapter);
            holder.mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped entry is read back through the list view, and its type, url and
                    // name are forwarded unchanged. A tap is ignored when the listener or the
                    // entry is null.
                    SystemMessageEntity.ClickEntity clickEntity = (SystemMessageEntity.ClickEntity) parent.getItemAtPosition(position);
                    if (listener != null && clickEntity != null) {
                        listener.onClick(clickEntity.listType, clickEntity.listUrl, clickEntity.listName);
                    }
                }
            });
        } else {
            holder.mLv.setVisibility(View.GONE);
        }
    }

    private void bindTextNotice(ViewHolder holder, final SystemMessageEntity entity) {
        // The text and the divider are made visible here because bindMessage may have hidden them
        // for an earlier message.
        holder.mTvNoticeContent.setVisibility(View.VISIBLE);
        holder.mVContentDivider.setVisibility(View.VISIBLE);

        holder.mTvNoticeContent.setText(entity.msgContent);
        // A tap on the text reaches the listener only when msgWebUrl is non-empty. It then sends
        // type "1" with msgWebUrl and msgWebTitle.
        holder.mTvNoticeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && !TextUtils.isEmpty(entity.msgWebUrl)) {
                    listener.onClick("1", entity.msgWebUrl, entity.msgWebTitle);
                }
            }
        });
    }

    private void bindImageNotice(ViewHolder holder, final SystemMessageEntity entity) {
        holder.mLayoutNoticeImage.setVisibility(View.VISIBLE);
        holder.mVContentDivider.setVisibility(View.VISIBLE);

        // The notice image is requested at ImageSize.SIZE_ORIGINAL with the app's default display
        // options.
        imageLoader.displayImage(ImageUrlUtils.getUrl(entity.msgImage, ImageSize.SIZE_ORIGINAL), holder.mIvNoticeImage, ImageOptions.getDefault());
        holder.mIvNoticeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image follows the same rule as the text notice: a tap reports type "1" only
                // when the message has a web url.
                if (listener != null && !TextUtils.isEmpty(entity.msgWebUrl)) {
                    listener.onClick("1", entity.msgWebUrl, entity.msgWebTitle);
                }
            }
        });
    }

    private void bindHeader(final ViewHolder holder, final SystemMessageEntity entity) {
        // The timestamp is formatted with the pattern MM-dd HH:mm, so only month, day, hour and
        // minute are shown; msgTitle fills the state text.
        holder.mTvOrderTimes.setText(DateUtils.formatTime(entity.timestamp, "MM-dd HH:mm"));
        holder.mTvOrderState.setText(entity.msgTitle);
    }

    public void bindItem(final ViewHolder holder, int position) {
        this.bindMessage(holder, (SystemMessageEntity) this.getItem(position));
    }

    public void setListener(NoticeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adapter for the nested entry list inside one message row. getView builds each entry row.
     */
    static class ListAdapter extends BaseListAdapter<SystemMessageEntity.ClickEntity> {
        public ListAdapter(Context context, List<SystemMessageEntity.ClickEntity> data) {
            super(context, data);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates and binds a fresh row. Icon, content, arrow and title color
            // therefore come from this entry alone.
            View view = this.getInflater().inflate(R.layout.item_notice_msg_list, null, false);

            ViewHolder holder = new ViewHolder(view);

            SystemMessageEntity.ClickEntity entity = this.getItem(position);

            // The icon is shown only when listIcon is non-empty, and is loaded at SIZE_100.
            // Otherwise it is hidden with GONE.
            if (!TextUtils.isEmpty(entity.listIcon)) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.displayImage(ImageUrlUtils.getUrl(entity.listIcon, ImageSize.SIZE_100), holder.mIvIcon, ImageOptions.getDefault());
            } else {
                holder.mIvIcon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(entity.listInfo)) {
                holder.mTvContent.setVisibility(View.VISIBLE);
                holder.mTvContent.setText(entity.listInfo);
            } else {
                holder.mTvContent.setVisibility(View.GONE);
            }

            // After bindMessage's filter every entry has a type from "1" to "8", so along that
            // path the arrow is always shown.
            if (!TextUtils.isEmpty(entity.listType)) {
                holder.mIvArrow.setVisibility(View.VISIBLE);
            } else {
                holder.mIvArrow.setVisibility(View.GONE);
            }

            // listColor is a packed color int, where 0 means unset. When its top byte is non-zero
            // it is written as eight hex digits and read as alpha, red, green, blue. Otherwise it
            // is written as six digits and read as an opaque red, green, blue color. For example,
            // 0xFF3366 gives "#ff3366" and 0x80FF0000 gives "#80ff0000".
            if (entity.listColor != 0) {
                String color = (entity.listColor & 0xFF000000) != 0
                        ? String.format("%08x", entity.listColor)
                        : String.format("%06x", entity.listColor);
                holder.mTvTitle.setTextColor(Color.parseColor("#" + color));
            } else {
                // With no color set, the title falls back to the item_title_text_color resource.
                holder.mTvTitle.setTextColor(getContext().getResources().getColor(R.color.item_title_text_color));
            }

            holder.mTvTitle.setText(entity.listName);

            return view;
        }

        /**
         * Holds the views of one entry row; its fields are bound from the given view in the
         * constructor.
         */
        class ViewHolder {
            @Bind(R.id.iv_icon)
            ImageView mIvIcon;
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.tv_content)
            TextView mTvContent;
            @Bind(R.id.iv_arrow)
            ImageView mIvArrow;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Holds the views of one system message row; ButterKnife.bind fills its fields in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_times)
        TextView mTvOrderTimes;
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.v_title_divider)
        View mVTitleDivider;
        @Bind(R.id.v_content_divider)
        View mVContentDivider;
        @Bind(R.id.tv_notice_content)
        TextView mTvNoticeContent;
        @Bind(R.id.iv_notice_image)
        RoundAngleImageView mIvNoticeImage;
        @Bind(R.id.layout_notice_image)
        RatioRelativeLayout mLayoutNoticeImage;
        @Bind(R.id.lv)
        ScrollListView mLv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
