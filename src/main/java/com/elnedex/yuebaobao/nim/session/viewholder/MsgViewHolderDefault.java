/*
 * Fills the default content layout, which holds a text view, an image view and a name-card block.
 * bindMessage hides all three and clears the click listener, then shows only the one the
 * attachment type calls for. Attachment types are tested in order. An absent or unrecognised
 * attachment falls through to the message's plain content. Envelopes and name cards set their own
 * click listener.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventShowRedEnvelope;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.session.attachment.GiftAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.NameCardAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.RedEnvelopeAttachment;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * The content of an ordinary chat message: text, a picture, voice or video, a red envelope or gift
 * (tapping an envelope shows it), or a name card (tapping it opens that user's profile).
 */
public class MsgViewHolderDefault extends MsgViewHolderBase {

    private TextView textView;
    private ImageView imageView;
    private LinearLayout cardLayout;
    private ImageView cardHead;
    private TextView cardName;
    private TextView cardInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.item_msg_default;
    }

    @Override
    protected void createViewHolder() {
        textView = (TextView) contentView.findViewById(R.id.tv_msg_text);
        imageView = (ImageView) contentView.findViewById(R.id.iv_msg_image);
        cardLayout = (LinearLayout) contentView.findViewById(R.id.layout_msg_card);
        cardHead = (ImageView) contentView.findViewById(R.id.iv_card_head);
        cardName = (TextView) contentView.findViewById(R.id.tv_card_name);
        cardInfo = (TextView) contentView.findViewById(R.id.tv_card_info);
    }

    @Override
    protected void bindMessage() {
        // Rows are reused, so every view and the click listener are reset before this message's
        // branch sets them again.
        textView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        cardLayout.setVisibility(View.GONE);
        contentView.setOnClickListener(null);
        boolean out = message.getDirect() == MsgDirectionEnum.Out;
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ImageAttachment) {
            imageView.setVisibility(View.VISIBLE);
            String path = ((ImageAttachment) attachment).getPath();
            ImageLoader.getInstance().displayImage(TextUtils.isEmpty(path) ? ((ImageAttachment) attachment).getUrl()
                    : path.startsWith("/") ? "file://" + path
                    : ImageUrlUtils.getImageUrl(path, ImageSize.SIZE_200), imageView, ImageOptions.getDefaultOptions());
        } else if (attachment instanceof NameCardAttachment) {
            bindCard((NameCardAttachment) attachment);
        } else if (attachment instanceof RedEnvelopeAttachment) {
            bindEnvelope((RedEnvelopeAttachment) attachment, out);
        } else if (attachment instanceof GiftAttachment) {
            GiftAttachment gift = (GiftAttachment) attachment;
            // Without display text the gift shows its points, so 50 points reads "50 个积分".
            String name = TextUtils.isEmpty(gift.getDisplayText()) ? gift.getPoints() + " 个积分" : gift.getDisplayText();
            // Outgoing messages start with 打赏 and incoming ones with 收到.
            showText((out ? "打赏 " : "收到 ") + name);
        } else if (attachment instanceof AudioAttachment) {
            // The duration is divided by 1000 with integer division, so 4500 shows as 4".
            showText("[语音] " + ((AudioAttachment) attachment).getDuration() / 1000 + "\"");
        } else if (attachment instanceof VideoAttachment) {
            showText("[视频]");
        } else {
            // Plain text and unrecognised attachments end here. Empty content shows the generic
            // [消息] text.
            showText(TextUtils.isEmpty(message.getContent()) ? "[消息]" : message.getContent());
        }
    }

    private void showText(String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    private void bindEnvelope(final RedEnvelopeAttachment envelope, final boolean out) {
        // Direction picks the amount: the sender sees getSendAmount and the receiver sees
        // getReceiveAmount. Diamonds are shown as a plain count and money goes through
        // MoneyUtils.formatYuan.
        String amount = envelope.isDiamond()
                ? (out ? envelope.getSendAmount() : envelope.getReceiveAmount()) + " 个钻石"
                : MoneyUtils.formatYuan(out ? envelope.getSendAmount() : envelope.getReceiveAmount()) + " 元";
        // When the envelope has display text, it replaces the computed amount.
        String content = TextUtils.isEmpty(envelope.getDisplayText()) ? amount : envelope.getDisplayText();
        showText((out ? "打赏 " : "收到 ") + content);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventShowRedEnvelope event = new EventShowRedEnvelope();
                // Head image and nickname come from the remote extension of the message the row
                // holds at tap time. Both are null when there is no extension.
                Map<String, Object> extension = message.getRemoteExtension();
                event.hearUrl = extension == null ? null : (String) extension.get("headImg");
                event.nickName = extension == null ? null : (String) extension.get("nickName");
                event.price = out ? envelope.getSendAmount() : envelope.getReceiveAmount();
                event.isDiamond = envelope.isDiamond();
                event.direct = out ? "送出的打赏" : "收到的打赏";
                EventBus.getDefault().post(event);
            }
        });
    }

    private void bindCard(final NameCardAttachment card) {
        cardLayout.setVisibility(View.VISIBLE);
        cardName.setText(card.getNickName());
        // Sex "1" shows 男, "2" shows 女 and any other value shows nothing. For example, sex "2"
        // with age 23 reads "女 23岁".
        cardInfo.setText(("1".equals(card.getSex()) ? "男" : "2".equals(card.getSex()) ? "女" : "") + " " + card.getAge() + "岁");
        // The placeholder goes first so a reused row does not keep the previous card's picture.
        cardHead.setImageResource(R.drawable.icon_head_placeholder);
        if (!TextUtils.isEmpty(card.getHeadImg())) {
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(card.getHeadImg(), ImageSize.SIZE_100),
                    cardHead, ImageOptions.getHeadOptions());
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile of the user on the card, not the profile of the message's
                // sender.
                Navigator.toUserDetail(context, card.getUserId());
            }
        });
    }
}
