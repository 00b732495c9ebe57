/*
 * Shows a paged grid of gifts in the chat input area and sends either a gift paid with score or
 * diamonds, or a diamond red envelope whose amount is typed in. The caller supplies the gift list,
 * session id and SessionContext before the view is built. initView then splits the gifts into
 * pages of eight MsgRedEnvelopePageFragment children, and each page reports picks back through
 * onGiftSelected. The send button checks the chosen gift or typed amount against the UserSession
 * balance and calls the matching API off the main thread. On success it builds a custom IM
 * message, updates the local balance, posts EventVoucher and sends the message through the
 * session's message service.
 */
package com.elnedex.yuebaobao.nim.view;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventChatSendCustomGift;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.api.RedEnvelopeApi;
import com.elnedex.yuebaobao.net.api.ScoreGiftApi;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.session.attachment.RedEnvelopeAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.GiftAttachment;
import com.elnedex.yuebaobao.nim.session.module.SessionContext;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天对话框 礼物布局
 */
public class ChatMsgGiftFragment extends BaseFragment2 implements MsgRedEnvelopePageFragment.OnGiftSelectedListener {
    /**
     * These are bound in initView and cleared in onDestroyView. At send time, mTvMoney's text
     * decides whether a red envelope or the selected gift goes out.
     */
    @Bind(R.id.vp) ViewPager mVp;
    @Bind(R.id.v_indicator) PagerIndicator mVIndicator;
    @Bind(R.id.tv_money) RichTextView mTvMoney;
    @Bind(R.id.tv_send_image) TextView mTvSendImage;

    private List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftInfos;
    private FragmentTabAdapter<BaseFragment2> pagerAdapter;

    /**
     * Pages are built once: buildPages does nothing while this list is non-empty, so a recreated
     * view reuses the same child fragments.
     */
    private ArrayList<BaseFragment2> pages = new ArrayList<>();
    private int pageIndex;
    private String sessionId;
    /**
     * These fields are written by onGiftSelected and read by the send flow. selectedGift stays
     * null until a page reports a pick.
     */
    private boolean useDiamond;
    private String giftName;
    private RespSystemConfig.SysConfigEntity.GiftInfoEntity selectedGift = null;
    private int pendingCount = 0;
    /**
     * Supplies the peer account, the session type and the message service. Every send path
     * dereferences it, so setCallback must run before the user can send.
     */
    private SessionContext callback;

    @Override protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_msg_envelope, null, false);
    }

    @Override protected void initView(View view) {
        ButterKnife.bind(this, view);

        buildPages();
    }

    /**
     * Only assigns while the field is still null, so once a list is held, later calls are ignored.
     */
    public void setGiftInfos(List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> giftInfos) {
        if (this.giftInfos == null) {
            this.giftInfos = giftInfos;
        }
    }

    /**
     * Attaches an adapter only when buildPages produced pages. With an empty gift list, the pager
     * and indicator are left without one.
     */
    @Override protected void setupPager() {
        if (!pages.isEmpty()) {
            pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager(), pages);

            mVp.setAdapter(pagerAdapter);

            mVIndicator.setViewPager(mVp);
        }
    }

    public void setCallback(SessionContext callback) {
        this.callback = callback;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    /**
     * Splits giftInfos into pages of eight, with a shorter last page for any remainder. For 19
     * gifts, 19 / 8 = 2 and 19 % 8 = 3, giving three pages: 0-7, 8-15 and 16-18. Sixteen gifts
     * give two full pages, and an empty list gives none. giftInfos must already be set when
     * initView runs, since its size is read here.
     */
    private void buildPages() {
        if (pages.isEmpty()) {
            int count = giftInfos.size();
            int pageCount = count / 8;
            int remains = count % 8;
            if (remains >= 1) {
                pageCount++;
            }

            for (int pos = 0; pos < pageCount; pos++) {
                List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> gifts;
                // Only the last page, and only when there is a remainder, takes the shorter range;
                // every other page takes exactly eight items. subList returns views backed by
                // giftInfos.
                if (pos == pageCount - 1 && remains > 0) {
                    gifts = giftInfos.subList(pos * 8, pos * 8 + remains);
                } else {
                    gifts = giftInfos.subList(pos * 8, (pos + 1) * 8);
                }

                MsgRedEnvelopePageFragment fragment = new MsgRedEnvelopePageFragment();
                fragment.setPageIndex(pos);
                // Each page receives sessionId as its gift type name, so setSessionId has to be
                // called before the view is built.
                fragment.setGiftTypeName(sessionId);
                fragment.setGifts(gifts);
                fragment.setListener(this);
                pages.add(fragment);
            }
        }
    }

    /**
     * A gift whose isMoney equals "1" is paid in diamonds; any other value, null included, means
     * score. giftName is kept separately and is the name sendScoreGift sends.
     */
    @Override public void onGiftSelected(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        selectedGift = gift;
        useDiamond = TextUtils.equals("1", gift.isMoney);
        giftName = gift.name;
    }

    /**
     * Clicking the amount field sends nothing itself; it only posts EventChatSendCustomGift with 2
     * for other code to handle. The send button runs the whole send flow.
     */
    @OnClick({ R.id.tv_send_image, R.id.tv_money }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_image: {
                sendGiftOrRedEnvelope();
                break;
            }
            case R.id.tv_money: {
                EventBus.getDefault().post(new EventChatSendCustomGift(2));
                break;
            }
            default:
                break;
        }
    }

    /**
     * An empty amount field means the selected gift is sent; otherwise the text is read as a red
     * envelope amount. Any path that fails a check shows a toast or a top-up dialog and sends
     * nothing.
     */
    private void sendGiftOrRedEnvelope() {
        String text = mTvMoney.getText().toString();
        if (TextUtils.isEmpty(text)) {
            if (selectedGift == null) {
                ToastUtils.show("请选择礼物");
            } else {
                //礼物
                if (useDiamond) {
                    // The gift is sent only when its price does not exceed the diamond balance.
                    // For example, price 100 with a balance of 100 goes through, while a balance
                    // of 99 opens the dialog.
                    if (selectedGift.price > UserSession.getUserInfo().diamond) {
                        showDiamondNotEnough();
                    } else {
                        sendDiamondGift(selectedGift);
                    }

                    return;
                } else {
                    if (selectedGift.price > UserSession.getUserInfo().score) {
                        showScoreNotEnough();
                    } else {
                        sendScoreGift(selectedGift);
                    }
                }
            }
        } else {
            //红包
            int price;
            try {
                // Text that is not a whole number within int range, such as "5.5" or "abc", throws
                // here and gets the same toast as an out-of-range amount.
                price = Integer.valueOf(text);
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入正确的红包金额");
                return;
            }

            // The upper bound Integer.MAX_VALUE / 100 = 21474836 keeps the times-100 step below
            // from overflowing, since 21474836 * 100 = 2147483600 still fits in an int.
            if (price < 1 || price > Integer.MAX_VALUE / 100) {
                ToastUtils.show("请输入正确的红包金额");
            } else {
                // The typed amount is scaled by 100 both for the balance check and for the
                // request, so typing 5 needs and sends 500.
                price *= 100;
                if (price > UserSession.getUserInfo().diamond) {
                    showDiamondNotEnough();
                } else {
                    // Only the price is set on this entity, so its id, name and image are whatever
                    // a new GiftInfoEntity holds.
                    RespSystemConfig.SysConfigEntity.GiftInfoEntity entity =
                        new RespSystemConfig.SysConfigEntity.GiftInfoEntity();
                    entity.price = price;
                    sendDiamondGift(entity);
                }
            }
        }
    }

    /**
     * Offers Navigator.toEarnPoints as the way forward; the cancel listener is empty.
     */
    private void showScoreNotEnough() {
        DialogUtils.showDialog(getContext(), "积分不足", "当前积分不足，赚取积分后可以继续送礼物", "赚积分", "取消",
            new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    Navigator.toEarnPoints(getActivity());
                }
            }, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
    }

    /**
     * Same dialog layout for a short diamond balance, leading to the recharge screen instead.
     */
    private void showDiamondNotEnough() {
        DialogUtils.showDialog(getContext(), "钻石不足", "当前钻石不够打赏啦，充值后再继续赏Ta吧～", "充值", "取消",
            new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    Navigator.toRecharge(getContext());
                }
            }, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
    }

    /**
     * Handles diamond gifts and red envelopes alike. It sends the price as a string, together with
     * "1" and the gift id; the request runs on the io scheduler and its result arrives on the main
     * thread. Only onSuccess acts, passing the captured gift's id, name and image to
     * postRedEnvelopeMessage; the error and failure callbacks are empty.
     */
    private void sendDiamondGift(final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        RedEnvelopeApi.sendRedEnvelope(callback.account, String.valueOf(gift.price), "1", gift.id)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseCallback<RespSendRedEnvelope>() {
                @Override public void onSuccess(RespSendRedEnvelope resp) {
                    postRedEnvelopeMessage(resp, gift.id, gift.name, gift.image);
                }

                @Override public void onError(int code, String msg, Object errorResp) {

                }

                @Override public void onFailure(String msg) {

                }
            });
    }

    /**
     * Sends the price, "1", the peer account, the giftName field from the last onGiftSelected, and
     * the gift id. On success, the message is built from the captured gift's own fields, including
     * its animation name.
     */
    private void sendScoreGift(final RespSystemConfig.SysConfigEntity.GiftInfoEntity gift) {
        ScoreGiftApi.sendScoreGift(gift.price, "1", callback.account, giftName, gift.id)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseCallback<RespSendScoreGift>() {
                @Override public void onSuccess(RespSendScoreGift respSendScoreGift) {
                    postScoreGiftMessage(respSendScoreGift, gift.id, gift.name, gift.image, gift.animationName);
                }

                @Override public void onError(int code, String msg, Object errorResp) {

                }

                @Override public void onFailure(String msg) {

                }
            });
    }

    /**
     * Building the message also writes the remaining score into UserSession, so the local balance
     * has already changed when sendMessage is called.
     */
    private void postScoreGiftMessage(RespSendScoreGift resp, String id, String name, String image,
        String animationName) {
        IMMessage message = buildScoreGiftMessage(resp, id, name, image, animationName);
        callback.messageService.sendMessage(message);
    }

    /**
     * 发送礼物消息回调
     */
    private void postRedEnvelopeMessage(RespSendRedEnvelope resp, String id, String name, String image) {
        IMMessage message = buildRedEnvelopeMessage(resp, id, name, image);
        callback.messageService.sendMessage(message);
    }

    /**
     * 构建积分礼物消息
     */
    private IMMessage buildScoreGiftMessage(RespSendScoreGift resp, String id, String name, String image,
        String animationName) {
        // The attachment carries the gift's display data plus the score taken from the server
        // response, not the configured price.
        GiftAttachment attachment = new GiftAttachment();
        attachment.setAnimationName(animationName);
        attachment.setImage(image);
        attachment.setName(name);
        attachment.setId(id);
        attachment.setScore(String.valueOf(resp.score));

        IMMessage message =
            MessageBuilder.createCustomMessage(callback.account, callback.sessionType, attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // Push and unread counting are switched on so the receiver is notified and the
        // conversation counts the message as unread.
        config.enablePush = true;
        config.enableUnreadCount = true;
        message.setConfig(config);

        //更新积分
        UserSession.getUserInfo().score = resp.remainScore;
        // Posted after the score is stored, so any listener reading UserSession sees the new
        // balance.
        EventBus.getDefault().post(new EventVoucher());
        return message;
    }

    @NonNull
    private IMMessage buildRedEnvelopeMessage(RespSendRedEnvelope resp, String id, String name, String image) {

        //创建一个红包消息
        RedEnvelopeAttachment attachment = new RedEnvelopeAttachment();
        // Stores the envelope details as strings in a fastjson JSONObject. isDiamond is always "1"
        // because every envelope sent from here is paid in diamonds.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("description", resp.description);
        jsonObject.put("sendMoney", String.valueOf(resp.money));
        jsonObject.put("receivedMoney", String.valueOf(resp.userGetMoney));
        jsonObject.put("isDiamond", "1");
        jsonObject.put("imagePath", image);
        jsonObject.put("presentId", id);
        jsonObject.put("presentName", name);
        attachment.setExtra(jsonObject);

        // Unlike the score gift message, this one carries a fixed text alongside the attachment.
        IMMessage message =
            MessageBuilder.createCustomMessage(callback.account, callback.sessionType, "给你发了一个礼物", attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = true;
        config.enableUnreadCount = true;
        message.setConfig(config);

        //更新钻石
        UserSession.updateDiamond(resp.diamond);
        EventBus.getDefault().post(new EventVoucher());
        return message;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
