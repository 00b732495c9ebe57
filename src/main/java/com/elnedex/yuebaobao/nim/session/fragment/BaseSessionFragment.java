/*
 * Drives one chat. initView reads the account and session type from the arguments, wires the
 * message list, input bar and panels, and registers two SDK observers. initData loads the history,
 * and onDestroyView removes the observers. The messages list is shared by the adapter, the
 * observers, the history load and sendMessage; each change to it notifies the adapter with a
 * matching range. Every outgoing message passes through sendMessage, whether it comes from the
 * input, the name-card picker or a panel through the SessionContext. sessionState records whether
 * a panel is open, so back can close that panel first.
 */
package com.elnedex.yuebaobao.nim.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.nim.cache.NimSessionManager;
import com.elnedex.yuebaobao.nim.session.activity.BaseSessionActivity;
import com.elnedex.yuebaobao.nim.session.attachment.NameCardAttachment;
import com.elnedex.yuebaobao.nim.session.emoji.EmoticonPagerController;
import com.elnedex.yuebaobao.nim.session.emoji.EmoticonPickerListener;
import com.elnedex.yuebaobao.nim.session.emoji.EmoticonPickerView;
import com.elnedex.yuebaobao.nim.session.module.SessionContext;
import com.elnedex.yuebaobao.nim.session.viewholder.MsgViewHolderBase;
import com.elnedex.yuebaobao.nim.view.MsgGiftView;
import com.elnedex.yuebaobao.nim.view.MsgMediaView;
import com.elnedex.yuebaobao.nim.view.MsgRecordView;
import com.elnedex.yuebaobao.ui.activity.msg.NameCardSelectActivity;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ToastUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chat with one account: its messages (the history, then what is sent and received) and the
 * input bar with its panels (pictures, voice, gifts) and the name card. Arguments: "account", "type"
 * (SessionTypeEnum). Every message sent carries the sender's nickName and headImg in its remote
 * extension, so the other side can show who wrote it.
 */
public abstract class BaseSessionFragment extends BaseFragment implements SessionContext.MessageSender {

    /** What the input bar shows: nothing extra, the keyboard, or a panel (back closes it first). */
    public enum SessionState {
        /**
         * getValue gives 0, 1 and 2 in declaration order.
         */
        NORMAL(0), KEYBOARD(1), PANEL(2);

        private final int value;

        SessionState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Only one batch of this many older messages is fetched, when the chat opens.
     */
    private static final int HISTORY_LIMIT = 50;
    /**
     * This request starts from the fragment, so the support library returns its result to this
     * fragment's onActivityResult rather than through the screen's onMediaResult.
     */
    private static final int REQUEST_NAME_CARD = 300;

    protected String account;
    /**
     * Stays P2P when the arguments carry no SessionTypeEnum.
     */
    protected SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    protected SessionContext container;
    private int containerId;
    private SessionState sessionState = SessionState.NORMAL;

    private final List<IMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RecyclerView messageList;
    private EditText input;
    private TextView sendButton;
    private MsgMediaView mediaPanel;
    private MsgGiftView giftPanel;
    private MsgRecordView recordPanel;
    private EmoticonPickerView emojiPanel;

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> received) {
            List<IMMessage> mine = new ArrayList<>();
            for (IMMessage message : received) {
                // The observer hears messages for every chat, so the batch is narrowed to this
                // session's type and account.
                if (message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), account)) {
                    mine.add(message);
                }
            }
            if (!mine.isEmpty()) {
                NimSessionManager.getInstance().cacheMessages(mine);
                append(mine);
                // Messages that arrive while the fragment is not resumed stay unread until
                // onResume clears them.
                if (isResumed()) {
                    NIMClient.getService(MsgService.class).clearUnreadCount(account, sessionType);
                }
            }
        }
    };

    private final Observer<IMMessage> statusChanged = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Searched from the newest end. A uuid not in the list is ignored, and only the
            // matching row is rebound.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(messages.get(i).getUuid(), message.getUuid())) {
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    };

    /**
     * The screen puts the fragment into this id, so the id must be set before the screen's
     * initViews runs.
     */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the layout params on the layout's root are not applied.
        return inflater.inflate(R.layout.nim_message_fragment, null, false);
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // The arguments must be present; without them this line throws.
        account = arguments.getString("account");
        Object type = arguments.getSerializable("type");
        if (type instanceof SessionTypeEnum) {
            sessionType = (SessionTypeEnum) type;
        }
        // Built after the account and type are known, because it captures them; panels send
        // through it back into sendMessage.
        container = new SessionContext(getActivity(), account, sessionType, this);

        messageList = (RecyclerView) view.findViewById(R.id.rv_messages);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);

        input = (EditText) view.findViewById(R.id.editTextMessage);
        sendButton = (TextView) view.findViewById(R.id.btn_send);
        mediaPanel = (MsgMediaView) view.findViewById(R.id.v_panel_media);
        giftPanel = (MsgGiftView) view.findViewById(R.id.v_panel_gift);
        recordPanel = (MsgRecordView) view.findViewById(R.id.v_panel_record);
        emojiPanel = (EmoticonPickerView) view.findViewById(R.id.v_panel_emoji);
        emojiPanel.show(new EmoticonPickerListener() {
            @Override
            public void onEmojiSelected(String key) {
                if (EmoticonPagerController.DELETE.equals(key)) {
                    // A DEL key event makes the field delete exactly as a keyboard backspace
                    // would, including a selected range.
                    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // getSelectionStart is -1 when the field has no cursor, so in that case the
                    // text goes to the start.
                    input.getText().insert(Math.max(0, input.getSelectionStart()), key);
                }
            }

            @Override
            public void onStickerSelected(String category, String sticker) {
                // the app ships no sticker sets
            }
        });
        mediaPanel.setContainer(container);
        giftPanel.setContainer(container);
        recordPanel.setContainer(container);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text leaves send disabled; sendText still trims and checks
                // again.
                sendButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // hidePanels resets the state to NORMAL, so KEYBOARD must be set after it.
                    hidePanels();
                    sessionState = SessionState.KEYBOARD;
                }
            }
        });
        // Starts disabled because the watcher fires only on the first change.
        sendButton.setEnabled(false);
        view.findViewById(R.id.iv_panel_media).setOnClickListener(panelToggle(mediaPanel));
        view.findViewById(R.id.iv_panel_gift).setOnClickListener(panelToggle(giftPanel));
        view.findViewById(R.id.iv_panel_record).setOnClickListener(panelToggle(recordPanel));
        view.findViewById(R.id.iv_panel_emoji).setOnClickListener(panelToggle(emojiPanel));
        view.findViewById(R.id.iv_panel_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), NameCardSelectActivity.class), REQUEST_NAME_CARD);
            }
        });

        if (getActivity() instanceof BaseSessionActivity) {
            ((BaseSessionActivity) getActivity()).setBackHandler(new BaseSessionActivity.BackHandler() {
                @Override
                public void handleBack() {
                    closePanels();
                }
            });
        }
        // Registered here and removed in onDestroyView, so each registration is matched when the
        // view goes away.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusChanged, true);
    }

    @Override
    protected void initData() {
        loadHistory();
    }

    private View.OnClickListener panelToggle(final View panel) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is read before hidePanels hides everything, so a second tap on the
                // same icon closes the panel and leaves the state NORMAL.
                boolean open = panel.getVisibility() != View.VISIBLE;
                hidePanels();
                if (open) {
                    DensityUtil.hideKeyboard(getActivity(), input);
                    // Losing focus does not run the focus listener's hasFocus branch, so the panel
                    // opened next is not hidden again.
                    input.clearFocus();
                    panel.setVisibility(View.VISIBLE);
                    sessionState = SessionState.PANEL;
                }
            }
        };
    }

    private void hidePanels() {
        mediaPanel.setVisibility(View.GONE);
        giftPanel.setVisibility(View.GONE);
        recordPanel.setVisibility(View.GONE);
        emojiPanel.setVisibility(View.GONE);
        sessionState = SessionState.NORMAL;
    }

    /** Closes an open panel; answers whether one was open. */
    public boolean closePanels() {
        // With only the keyboard up this returns false, so back reaches the screen's default
        // handling.
        if (sessionState != SessionState.PANEL) {
            return false;
        }
        hidePanels();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening or returning to the chat marks all of its messages as read.
        NIMClient.getService(MsgService.class).clearUnreadCount(account, sessionType);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusChanged, false);
        super.onDestroyView();
    }

    private void loadHistory() {
        // An empty message for this chat is the anchor, and up to HISTORY_LIMIT older messages are
        // fetched from it.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // A null result leaves the list unchanged. On success the list is replaced
                        // as a whole and the view jumps to its last entry.
                        if (result != null && adapter != null) {
                            NimSessionManager.getInstance().cacheMessages(result);
                            messages.clear();
                            messages.addAll(result);
                            adapter.notifyDataSetChanged();
                            scrollToEnd();
                        }
                    }
                });
    }

    private void append(List<IMMessage> added) {
        // The start index is taken before adding, so the inserted range covers exactly the new
        // rows.
        int start = messages.size();
        messages.addAll(added);
        adapter.notifyItemRangeInserted(start, added.size());
        scrollToEnd();
    }

    private void scrollToEnd() {
        if (!messages.isEmpty()) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Clearing the field also fires the watcher, which disables send again.
        input.setText("");
        sendMessage(MessageBuilder.createTextMessage(account, sessionType, text));
    }

    /** Sends a message of this chat (from the input bar or a panel) and shows it at once. */
    @Override
    public boolean sendMessage(IMMessage message) {
        // Keys a panel already set are kept; only nickName and headImg are overwritten with the
        // current user's values.
        Map<String, Object> extension = message.getRemoteExtension() == null
                ? new HashMap<String, Object>() : message.getRemoteExtension();
        extension.put("nickName", UserSession.getNickName());
        extension.put("headImg", UserSession.getHeadImg());
        message.setRemoteExtension(extension);
        // A failed send only shows a toast: the message stays in the list, and later status
        // changes refresh its row through statusChanged.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != 200) {
                    ToastUtils.show("消息发送失败");
                }
            }
        });
        // The message is shown at once, before the send completes, and the method always returns
        // true.
        List<IMMessage> sent = new ArrayList<>(1);
        sent.add(message);
        append(sent);
        return true;
    }

    /** What the screen got back for the panels (pictures taken or picked) or the name card. */
    public void onMediaResult(int requestCode, int resultCode, Intent data) {
        // Everything the screen forwards goes to the media panel, which picks the request codes it
        // handles.
        mediaPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results do nothing; a missing age extra becomes 0.
        if (requestCode == REQUEST_NAME_CARD && resultCode == Activity.RESULT_OK && data != null) {
            NameCardAttachment card = new NameCardAttachment();
            card.setUserId(data.getStringExtra("cardUserId"));
            card.setNickName(data.getStringExtra("cardName"));
            card.setAge(data.getIntExtra("cardAge", 0));
            card.setSex(data.getStringExtra("cardSex"));
            card.setHeadImg(data.getStringExtra("cardHeadImg"));
            // The text argument travels with the card as the custom message's content.
            sendMessage(MessageBuilder.createCustomMessage(account, sessionType, "[名片]", card));
        }
    }

    /** The message list: each row built by the holder that fits its message. */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Row> {

        @Override
        public int getItemViewType(int position) {
            // viewTypeOf and create must agree, since RecyclerView keeps only the number and hands
            // it back to onCreateViewHolder.
            return MsgViewHolderBase.viewTypeOf(messages.get(position));
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            MsgViewHolderBase holder = MsgViewHolderBase.create(viewType);
            return new Row(holder.createView(parent.getContext(), parent), holder);
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            IMMessage message = messages.get(position);
            IMMessage previous = position > 0 ? messages.get(position - 1) : null;
            // The time header shows on the first row, and when more than 300000 ms (5 minutes)
            // have passed since the previous message. For example, 10:00:00 then 10:05:01 is
            // 301000 ms and shows the header; exactly 5 minutes does not.
            row.holder.bind(message, previous == null || message.getTime() - previous.getTime() > 5 * 60 * 1000,
                    NimSessionManager.getInstance().findUser(message.getFromAccount()));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Ties the built view to its holder, so binding can reach the holder again.
         */
        class Row extends RecyclerView.ViewHolder {
            final MsgViewHolderBase holder;

            Row(View itemView, MsgViewHolderBase holder) {
                super(itemView);
                this.holder = holder;
            }
        }
    }
}
