/*
 * Needs a view and an account set before loadMessages. The first successful load shows the
 * history, clears the unread count and only then starts observing incoming messages, which are
 * filtered to this account's one-to-one session and passed on the same way. detachView stops
 * observing and drops the view. Both paths turn messages into notices with toNotices and hand them
 * to the view through deliver.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.net.util.JsonUtils;
import com.elnedex.yuebaobao.presenter.contract.NoticeView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The notices of one service account (system 99999999, service 77777777, announcements
 * 11111111): the IM messages it sent, each carrying its notice as the remote extension "data".
 * Loads them newest first, hands on new ones while attached, and marks the account read.
 */
public class NoticePresenter {

    /**
     * Upper bound on how many past messages one load asks for.
     */
    private static final int LIMIT = 100;

    private NoticeView view;
    private String account;

    /**
     * A single observer instance, so the same object that loadMessages registers is the one
     * detachView removes.
     */
    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            List<IMMessage> mine = new ArrayList<>();
            for (IMMessage message : messages) {
                // Messages from other sessions, or from group sessions, arrive here too and are
                // dropped.
                if (message.getSessionType() == SessionTypeEnum.P2P && TextUtils.equals(message.getSessionId(), account)) {
                    mine.add(message);
                }
            }
            // Nothing is delivered once detachView has cleared the view.
            if (!mine.isEmpty() && view != null) {
                // The batch is reversed so its last message comes first, in line with the
                // newest-first load.
                Collections.reverse(mine);
                deliver(toNotices(mine));
                NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
            }
        }
    };

    public void attachView(NoticeView view) {
        this.view = view;
    }

    public void detachView() {
        // Stops the observer registered by loadMessages, then drops the view.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        view = null;
    }

    public void setAccountId(String account) {
        this.account = account;
    }

    public void setMsgAccount(String account) {
        setAccountId(account);
    }

    public void loadMessages() {
        view.showLoading();
        // The anchor is an empty message in this account's one-to-one session with time 0. The
        // query goes toward older messages, up to LIMIT, in non-ascending order.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LIMIT, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // The result may arrive after detachView, and is then ignored.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // Any code other than 200, or a missing list, counts as failure: both
                        // error callbacks run and no observer is registered.
                        if (code != 200 || result == null) {
                            view.onLoadFailed();
                            view.showError();
                            return;
                        }
                        deliver(toNotices(result));
                        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
                        // The observer starts only after the history is shown, so new messages go
                        // to a view that already holds the old ones.
                        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
                    }
                });
    }

    public void loadData() {
        loadMessages();
    }

    private void deliver(List<SystemMessageEntity> notices) {
        // Every batch goes to both view callbacks.
        view.onMessagesLoaded(notices);
        view.showMessages(notices);
    }

    /** Messages without a notice (no "data" map) are left out. */
    private static List<SystemMessageEntity> toNotices(List<IMMessage> messages) {
        List<SystemMessageEntity> notices = new ArrayList<>();
        for (IMMessage message : messages) {
            Map<String, Object> extension = message.getRemoteExtension();
            Object data = extension == null ? null : extension.get("data");
            // data must be a Map; anything else, or no extension at all, skips the message.
            if (data instanceof Map) {
                SystemMessageEntity notice = JsonUtils.fromMap((Map) data, SystemMessageEntity.class);
                // The time and id come from the IM message, not from the notice data.
                notice.timestamp = message.getTime();
                notice.msgId = message.getUuid();
                notices.add(notice);
            }
        }
        return notices;
    }
}
