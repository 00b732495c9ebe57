/*
 * Shows a running list of reward messages during a video chat, where each row renders a
 * red-envelope or gift attachment as a "打赏" or "收到" line with its amount tinted in the theme
 * colour. The adapter works directly on the list handed to its constructor, so additions and
 * removals here change the caller's list too. Every addMessage appends a row and starts a
 * five-second Rx timer that then removes whatever row sits at index 0, so rows drop off from the
 * front. Binding runs onCreateViewHolder → inflateViewHolder and onBindViewHolder → bindViewHolder
 * → bindMessage.
 */
package com.elnedex.yuebaobao.nim.avchat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.nim.session.attachment.GiftAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.RedEnvelopeAttachment;
import com.elnedex.yuebaobao.ui.view.ImageTextView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 聊天列表适配器
 */
public class VideoChatAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Same list object the caller passed in; addMessage and removeMessage change it in place, and
     * getItemCount reads its size.
     */
    private final List<IMMessage> messages;

    public VideoChatAdapter(Context context, List<IMMessage> messages) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.messages = messages;
    }

    public ViewHolder inflateViewHolder(ViewGroup container, int viewType) {
        View view = inflater.inflate(R.layout.item_video_chat_message, null, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        bindMessage(holder, position);
    }

    /**
     * Only RedEnvelopeAttachment and GiftAttachment messages set text; any other attachment leaves
     * the row's text and span as they were. When the attachment has no display text, a fallback is
     * built from the amount: red envelopes use the send amount for outgoing and the receive amount
     * for incoming messages, as diamonds or as yuan through MoneyUtils.formatYuan, while gifts use
     * points.
     */
    private void bindMessage(ViewHolder holder, final int position) {
        IMMessage message = messages.get(position);
        MsgAttachment msgAttachment = message.getAttachment();
        int start = 0, end = 0;
        String text = "";
        if(msgAttachment instanceof RedEnvelopeAttachment) {
            RedEnvelopeAttachment redEnvelopeAttachment = (RedEnvelopeAttachment)msgAttachment;
            if(message.getDirect() == MsgDirectionEnum.Out){
                String content = redEnvelopeAttachment.getDisplayText();
                if(redEnvelopeAttachment.isDiamond()){
                    if(TextUtils.isEmpty(content)){
                        content = redEnvelopeAttachment.getSendAmount() + " 个钻石";
                    }
                    text = "打赏 " + content;
                    // The prefix "打赏 " is three characters, so the highlight starts at index 3;
                    // for content "10 个钻石" (6 chars) the text is "打赏 10 个钻石" and the span is [3,
                    // 9).
                    start = 3;
                    end = start + content.length();
                }else{
                    if(TextUtils.isEmpty(content)){
                        content = MoneyUtils.formatYuan(redEnvelopeAttachment.getSendAmount()) + " 元";
                    }
                    text = "打赏 " + content;
                    start = 3;
                    end = start + content.length();
                }
                holder.mTvMessage.setText(text);
            } else if (message.getDirect() == MsgDirectionEnum.In){
                String content = redEnvelopeAttachment.getDisplayText();
                if(redEnvelopeAttachment.isDiamond()){
                    if(TextUtils.isEmpty(content)){
                        content = redEnvelopeAttachment.getReceiveAmount() + " 个钻石";
                    }
                    text = "收到 " + content;
                    start = 3;
                    end = start + content.length();
                }else{
                    if(TextUtils.isEmpty(content)){
                        content = MoneyUtils.formatYuan(redEnvelopeAttachment.getReceiveAmount()) + " 元";
                    }
                    text = "收到 " + content;
                    start = 3;
                    end = start + content.length();
                }
                holder.mTvMessage.setText(text);
            }
            // Also runs when the direction is neither Out nor In; then no text is set and start
            // and end are both 0, giving an empty span.
            holder.mTvMessage.setSpanColor(start, end, context.getResources().getColor(R.color.app_theme_color));
        } else if(msgAttachment instanceof GiftAttachment){
            GiftAttachment giftAttachment = (GiftAttachment)msgAttachment;
            if(message.getDirect() == MsgDirectionEnum.Out){
                String content = giftAttachment.getDisplayText();
                if(TextUtils.isEmpty(content)){
                    content = giftAttachment.getPoints() + " 个积分";
                }
                text = "打赏 " + content;
                start = 3;
                end = start + content.length();
                holder.mTvMessage.setText(text);
            } else if (message.getDirect() == MsgDirectionEnum.In){
                String content = giftAttachment.getDisplayText();
                if(TextUtils.isEmpty(content)){
                    content = giftAttachment.getPoints() + " 个积分";
                }
                text = "收到 " + content;
                start = 3;
                end = start + content.length();
                holder.mTvMessage.setText(text);
            }
            holder.mTvMessage.setSpanColor(start, end, context.getResources().getColor(R.color.app_theme_color));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Taken before the add, so it is the index of the new row.
     */
    public void addMessage(IMMessage message) {
        int position = messages.size();
        messages.add(message);
        notifyItemInserted(position);
        // the oldest message (index 0) is removed after a few seconds
        scheduleRemoval(0);
    }

    /**
     * Each message gets its own removal timer, so adding n messages at once removes n rows from
     * the front about five seconds later.
     */
    public void addMessages(List<IMMessage> imMessageList){
        for(IMMessage message : imMessageList){
            addMessage(message);
        }
    }


    /**
     * A position past the end falls back to 0 and an empty list is left alone; any exception
     * thrown here is only printed.
     */
    public void removeMessage(int position){
        try {
            if (getItemCount() > 0) {
                if (position >= getItemCount()) {
                    position = 0;
                }
                notifyItemRemoved(position);
                messages.remove(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * interval emits 0, 1, 2, 3, 4 at one-second steps and take(5) ends the stream after the fifth
     * value, so removal fires once, about five seconds after scheduling, on the main thread. The
     * position is fixed at scheduling; with 0 it removes whichever row is first at that moment,
     * not necessarily the message that started the timer.
     */
    private void scheduleRemoval(final int position){
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take(5)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if(aLong >= 4L){
                            removeMessage(position);
                        }
                    }
                });
    }

    /**
     * Holds the single ImageTextView of item_video_chat_message, bound by ButterKnife in the
     * constructor.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_message)
        ImageTextView mTvMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The view type is ignored; every row uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }
}
