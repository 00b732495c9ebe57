/*
 * Renders a system message whose payload sits in the message's remote extension under the key
 * data. bindMessage turns that map into a SystemMessageEntity and shows a title, then either an
 * image or a text block, then an optional list of tappable rows through ListAdapter. Taps on the
 * image, the text or a row all end in onClick, which dispatches on a string type code to a web
 * page, a detail screen or other app pages. Both holders get their views through ButterKnife
 * binders keyed to the nested holder classes.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.net.util.JsonUtils;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;

import java.util.List;
import java.util.Map;

/**
 * 助手消息，根据消息内容动态加载布局
 */
public class MsgViewHolderHelper extends MsgViewHolderBase {
    private ViewHolder holder;
    /**
     * Forwards to this class's onClick. Taps on the image and the text go through it as type 1.
     */
    private MsgClickListener clickListener = new MsgClickListener() {
        @Override
        public void onClick(String listType, String listUrl, String listName) {
            MsgViewHolderHelper.this.onClick(listType, listUrl, listName);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_msg_item_helper;
    }

    @Override
    protected void createViewHolder() {
        holder = new ViewHolder(contentView);
    }

    @Override
    protected void bindMessage() {
        // Only a Map payload is bound; any other value leaves the views as they were. The entity
        // also takes the message's time and uuid.
        Object data = message.getRemoteExtension().get("data");
        SystemMessageEntity msgEntity = null;
        if (data instanceof Map) {
            msgEntity = JsonUtils.fromMap((Map) data, SystemMessageEntity.class);
            msgEntity.timestamp = message.getTime();
            msgEntity.msgId = message.getUuid();
            bindSystemMessage(holder, msgEntity);
        }

    }

    @Override
    protected int getContentType() {
        return 0;
    }

    @Override
    protected boolean shouldShowBubble() {
        return true;
    }

    private void bindSystemMessage(ViewHolder holder, final SystemMessageEntity entity) {
        bindTitle(holder, entity);

        //  消息内容 优先展示图片
        holder.mTvNoticeContent.setVisibility(View.GONE);
        holder.mLayoutNoticeImage.setVisibility(View.GONE);
        holder.mVContentDivider.setVisibility(View.GONE);
        // An image wins over text when both are set. With neither, only the title shows above the
        // list.
        if (!TextUtils.isEmpty(entity.msgImage)) {
            bindNoticeImage(holder, entity);
        } else if (!TextUtils.isEmpty(entity.msgContent)) {
            bindNoticeText(holder, entity);
        }
        // 消息列表
        if (!CollectionUtils.isEmpty(entity.msgList)) {
            holder.mLv.setVisibility(View.VISIBLE);
            for (int i = 0; i < entity.msgList.size(); i++) {
                SystemMessageEntity.ClickEntity clickEntity = entity.msgList.get(i);
                // 移除不支持的点击类型
                if (!(TextUtils.equals(clickEntity.listType, "1") || TextUtils.equals(clickEntity.listType, "2")
                        || TextUtils.equals(clickEntity.listType, "4") || TextUtils.equals(clickEntity.listType, "3")
                        || TextUtils.equals(clickEntity.listType, "5") || TextUtils.equals(clickEntity.listType, "6")
                        || TextUtils.equals(clickEntity.listType, "7") || TextUtils.equals(clickEntity.listType, "8"))) {
                    // Removing in place shifts later entries left, so i steps back to revisit the
                    // same index. Example: types 1, 9, 2 drop the 9 at index 1, i returns to 0,
                    // and the loop moves to index 1, which now holds 2. This changes
                    // entity.msgList itself.
                    entity.msgList.remove(i);
                    i--;
                }
            }


            ListAdapter listAdapter = new ListAdapter(context, entity.msgList);
            holder.mLv.setAdapter(listAdapter);
            holder.mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row's entity comes from the adapter, so the position refers to the
                    // filtered list.
                    SystemMessageEntity.ClickEntity entity = (SystemMessageEntity.ClickEntity) parent.getItemAtPosition(position);
                    if (entity != null) {
                        onClick(entity.listType, entity.listUrl, entity.listName);

                    }
                }
            });

        } else {
            holder.mLv.setVisibility(View.GONE);
        }

    }

    private void bindNoticeText(ViewHolder holder, final SystemMessageEntity entity) {
        //  标题
        bindTitle(holder, entity);
        holder.mTvNoticeContent.setVisibility(View.VISIBLE);
        //  显示内容时.需要设置分割线
        holder.mVContentDivider.setVisibility(View.VISIBLE);
        //  设置内容文字和点击事件
        holder.mTvNoticeContent.setText(entity.msgContent);

        // The text is tappable only when a web URL is present. It then opens that URL as a type 1
        // link titled msgWebTitle.
        holder.mTvNoticeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && !TextUtils.isEmpty(entity.msgWebUrl)) {
                    clickListener.onClick("1", entity.msgWebUrl, entity.msgWebTitle);
                }
            }
        });
    }

    private void bindNoticeImage(ViewHolder holder, final SystemMessageEntity entity) {
        holder.mLayoutNoticeImage.setVisibility(View.VISIBLE);
        //  显示内容时.需要设置分割线
        holder.mVContentDivider.setVisibility(View.VISIBLE);
        // Loads the original-size variant of msgImage into the rounded image view.
        ImageLoader.getInstance().displayImage(
                ImageUrlUtils.getSizedUrl(entity.msgImage, ImageSize.SIZE_ORIGINAL),
                holder.mIvNoticeImage, ImageOptions.getDisplayOptions());

        // Uses the same tap rule as the text block.
        holder.mIvNoticeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && !TextUtils.isEmpty(entity.msgWebUrl)) {
                    clickListener.onClick("1", entity.msgWebUrl, entity.msgWebTitle);
                }


            }
        });
    }

    private void bindTitle(ViewHolder holder, SystemMessageEntity entity) {
        holder.mTvOrderState.setText(entity.msgTitle);
    }


    public interface MsgClickListener {
        public void onClick(String listType, String listUrl, String listName);
    }

    /**
     * Type 1 replaces every ${userId} in the URL with the current user id before opening it. For
     * example, ?uid=${userId} becomes ?uid= followed by the id. Type 2 passes listUrl on as the
     * detail target, and types 3 and 5 also record a tracking event. Any other code, including
     * null, does nothing.
     */
    public void onClick(String listType, String listUrl, String listName) {
        if (TextUtils.equals(listType, "1")) {
            listUrl = listUrl.replace("${userId}", UserSession.getUserId());
            Navigator.toWebPage(context, listUrl, listName);

        } else if (TextUtils.equals(listType, "2")) {
            Navigator.toDetail(context, listUrl);

        } else if (TextUtils.equals(listType, "3")) {
            Navigator.toCoupons(context);
            EventTracker.onEvent(context, "Msg_SystemNotifications_Coupon");

        } else if (TextUtils.equals(listType, "4")) {
            Navigator.toNoticePage(context);

        } else if (TextUtils.equals(listType, "5")) {
            Navigator.toBecomeBaby(context);
            EventTracker.onEvent(context, "Msg_BecomeBaby");

        }
    }


    /**
     * Adapter for the tappable rows. It shows the icon and the info text only when present, and
     * the arrow only when the row has a type.
     */
    static class ListAdapter extends BaseListAdapter<SystemMessageEntity.ClickEntity> {
        public ListAdapter(Context context, List<SystemMessageEntity.ClickEntity> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row and binds a fresh holder. With a null parent, the
            // root's XML layout params are not applied here.
            View rootView = getInflater().inflate(R.layout.item_notice_msg_list, null, false);
            ViewHolder holder = new ViewHolder(rootView);
            SystemMessageEntity.ClickEntity clickEntity = getItem(position);
            if (!TextUtils.isEmpty(clickEntity.listIcon)) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.displayImage(ImageUrlUtils.getSizedUrl(clickEntity.listIcon, ImageSize.SIZE_100), holder.mIvIcon, ImageOptions.getDisplayOptions());
            } else {
                holder.mIvIcon.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(clickEntity.listInfo)) {
                holder.mTvContent.setVisibility(View.VISIBLE);
                holder.mTvContent.setText(clickEntity.listInfo);

            } else {
                holder.mTvContent.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(clickEntity.listType)) {
                holder.mIvArrow.setVisibility(View.VISIBLE);
            } else {
                holder.mIvArrow.setVisibility(View.GONE);
            }

            // A value of 0 means the default colour. Values within 24 bits are read as RGB
            // (6 digits), others as ARGB (8 digits).
            if (clickEntity.listColor != 0) {
                // Examples: 0x3366CC has a zero top byte and becomes #3366CC, while 0x803366CC
                // keeps all eight digits as #803366CC, with alpha 0x80.
                String hexString = (clickEntity.listColor & 0xFF000000) == 0
                        ? String.format("%06X", clickEntity.listColor)
                        : String.format("%08X", clickEntity.listColor);
                holder.mTvTitle.setTextColor(Color.parseColor("#" + hexString));
            } else {
                holder.mTvTitle.setTextColor(getContext().getResources().getColor(R.color.item_title_text_color));
            }
            holder.mTvTitle.setText(clickEntity.listName);
            return rootView;
        }

        /**
         * ButterKnife.bind fills these fields through
         * MsgViewHolderHelper$ListAdapter$ViewHolder$$ViewBinder.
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
     * Extends RecyclerView.ViewHolder to hold the item view. Its fields are filled through
     * MsgViewHolderHelper$ViewHolder$$ViewBinder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
