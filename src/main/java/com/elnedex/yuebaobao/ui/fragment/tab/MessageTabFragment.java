package com.elnedex.yuebaobao.ui.fragment.tab;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.db.gen.OrderMsgEntityDao;
import com.elnedex.yuebaobao.eventbus.EventNimRefresh;
import com.elnedex.yuebaobao.nim.helper.ChatHelper;
import com.elnedex.yuebaobao.nim.recent.RecentContactListener;
import com.elnedex.yuebaobao.nim.recent.adapter.ContactItemHolder;
import com.elnedex.yuebaobao.nim.recent.adapter.P2pContactItem;
import com.elnedex.yuebaobao.nim.recent.adapter.RecentContactAdapter;
import com.elnedex.yuebaobao.nim.recent.adapter.TeamContactItem;
import com.elnedex.yuebaobao.nim.common.adapter.ListItemBase;
import com.elnedex.yuebaobao.nim.common.adapter.ListItemProvider;
import com.elnedex.yuebaobao.nim.common.util.UnreadCounter;
import com.elnedex.yuebaobao.nim.common.ui.listview.ListViewUtils;
import com.elnedex.yuebaobao.nim.session.attachment.GiftAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.NameCardAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.RedEnvelopeAttachment;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment3;
import com.elnedex.yuebaobao.ui.view.HomeTitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.ListDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageTabFragment extends BaseFragment3 implements ListItemProvider {
    @Bind(R.id.layout_title)
    HomeTitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.iv_extra)
    ImageView mIvExtra;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    private RecentContactAdapter adapter;
    private List<RecentContact> contacts = new ArrayList<RecentContact>();
    /**
     * 置顶优先，其次按最近联系时间倒序排序
     */
    private static Comparator<RecentContact> sessionComparator = new Comparator<RecentContact>() {
        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            // 先比较置顶tag
            long sticky = (o1.getTag() & 1L)
                    - (o2.getTag() & 1L);
            if (sticky != 0) {
                return sticky > 0 ? -1 : 1;
            } else {
                long time = o1.getTime() - o2.getTime();
                return time == 0 ? 0 : (time > 0 ? -1 : 1);
            }
        }
    };
    private boolean contactsLoaded = false;
    private List<RecentContact> pendingContacts;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_tab_message, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);
        mLayoutTitle.setOnActionClickListener(new HomeTitleView.ActionClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onExtraClick(View view) {
                Navigator.openContactList(getContext());
                EventTracker.trackEvent(getContext(), "Msg_Contact");
            }
        });

        mIvExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openContactList(getContext());
                EventTracker.trackEvent(getContext(), "Msg_Contact");
            }
        });

        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_message);
        mTvEmptyText.setText("怎么能没有消息呢~ 快去找人聊聊吧~ ");
    }

    @Override
    protected void loadData() {
        ChatHelper.getInstance().init();
        initListView();
        queryRecentContacts2(true);
        registerObservers(true);
    }

    @Override
    public Class<? extends ListItemBase> getItemClass(int position) {
        RecentContact recentContact = contacts.get(position);
        if (recentContact.getSessionType() == SessionTypeEnum.Team) {
            return TeamContactItem.class;
        } else {
            return P2pContactItem.class;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemEnabled(int item) {
        return true;
    }

    private void refreshList() {
        if (CollectionUtils.isEmpty(contacts)) {
            mLayoutNetworkError.setVisibility(View.VISIBLE);
        } else {
            mLayoutNetworkError.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        registerObservers(false);
    }

    private RecentContactListener sessionListener = new RecentContactListener() {
        @Override
        public void onDataLoaded() {
        }

        @Override
        public void onUnreadChanged(int count) {
            UnreadCounter.getInstance().setUnreadCount(count);
        }

        @Override
        public void onItemClick(RecentContact recent) {
            switch (recent.getSessionType()) {
                case P2P:

                    if (TextUtils.equals(recent.getFromAccount(), "88888888")) {
                        EventTracker.trackEvent(getActivity(), "Msg_FindTailoredOrder");
                        Navigator.openTailoredOrders(getContext());
                    } else if (TextUtils.equals(recent.getFromAccount(), "55555555")) {
                        EventTracker.trackEvent(getActivity(), "Msg_OrderCentre");
                        // 订单中心
                        Navigator.openOrderCentre(getContext());
                    } else if (TextUtils.equals(recent.getFromAccount(), "77777777")) {
                        // 客服中心
                        Navigator.openService(getContext());
                    } else if (TextUtils.equals(recent.getFromAccount(), "99999999")) {
                        // 系统通知
                        EventTracker.trackEvent(getActivity(), "Msg_SystemNotifications");
                        Navigator.openSystemNotifications(getContext());
                    } else if (TextUtils.equals(recent.getFromAccount(), "11111111")) {
                        // 系统公告
                        Navigator.openAnnouncements(getContext());
                    } else if (TextUtils.equals(recent.getContactId(), "33333333")) {
                        String title = "约宝宝小助手";
                        String headImg = "";
                        if (UserSession.getUserInfo() != null) {
                            JSONObject userInfo = (JSONObject) JSONObject.toJSON(UserSession.getUserInfo());
                            headImg = userInfo.getString("headImg");
                            title = userInfo.getString("nickName");
                        }
                        Navigator.openAssistantChat(getActivity(), recent.getContactId(), title, headImg);
                    } else if (TextUtils.equals(recent.getContactId(), "aaaaaaaa")) {
                        // 发布约单中心
                        EventTracker.trackEvent(getActivity(), "Msg_SendOrderCenter_Click");
                        Navigator.openSendOrderCenter(getContext());
                    } else {
                        Navigator.openSessionChat(getContext(), recent.getContactId(), null, null, null);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public String getAttachmentDigest(MsgAttachment attachment) {
            String digest = null;
            if (attachment instanceof RedEnvelopeAttachment) {
                digest = "[礼物]";
            } else if (attachment instanceof NameCardAttachment) {
                digest = "[名片]";
            } else if (attachment instanceof GiftAttachment) { // 积分礼物
                digest = "[积分礼物]";
            }
            return digest;
        }

        @Override
        public String getRemoteContent(RecentContact recent) {
            String uuid = recent.getRecentMessageId();
            List<String> uuids = new ArrayList<String>(1);
            uuids.add(uuid);
            List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            if (msgs != null && !msgs.isEmpty()) {
                IMMessage msg = msgs.get(0);
                Map<String, Object> content = msg.getRemoteExtension();
                if (content != null && !content.isEmpty()) {
                    return (String) content.get("content");
                }
            }

            return null;
        }
    };

    private void initListView() {
        adapter = new RecentContactAdapter(getActivity(), contacts, this);
        adapter.setListener(sessionListener);
        mLv.setAdapter(adapter);
        mLv.setItemsCanFocus(true);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sessionListener != null) {
                    RecentContact recentContact = (RecentContact) parent.getAdapter().getItem(position);
                    sessionListener.onItemClick(recentContact);
                }
            }
        });
        mLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mLv.getHeaderViewsCount()) {
                    return false;
                }

                showDeleteDialog((RecentContact) parent.getAdapter().getItem(position));
                return true;
            }
        });
        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                adapter.setScrolling(scrollState == SCROLL_STATE_FLING);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void showDeleteDialog(final RecentContact contact) {
        // show dialog
        ListDialog dialog = new ListDialog();
        dialog.setItems(new String[]{"删除该消息"});
        dialog.setOnItemClickListener(new OnDialogItemClickListener<Integer>() {
            @Override
            public void onClick(Integer data) {
                confirmDelete(contact);
            }
        });

        dialog.show(getChildFragmentManager(),"delete");
    }

    private void confirmDelete(final RecentContact contact) {
        DialogUtils.createConfirmDialog(getContext(), "删除后将清空该聊天的消息记录", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
                contacts.remove(contact);
                if (contact.getUnreadCount() > 0) {
                    refreshUnread(true);
                } else {
                    refreshList();
                }
                switch (contact.getFromAccount()) {
                    case "55555555":
                        deleteOrderMessages("55555555");
                        break;
                }

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void queryRecentContacts2(boolean postDelay) {
        if (contactsLoaded) {
            return;
        }

        // 查询最近联系人列表数据
        DensityUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contactsLoaded) {
                    return;
                }

                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        handleRecentContacts(code, recents, e);
                    }

                    private void handleRecentContacts(int code, List<RecentContact> recents, Throwable e) {
                        if (code != 200 || recents == null) {
                            return;
                        }

                        pendingContacts = recents;
                        contactsLoaded = true;

                        if (isAdded()) {
                            applyRecentContacts();
                        }
                    }
                });
            }
        }, postDelay ? 250 : 0);
    }

    private void applyRecentContacts() {
        contacts.clear();

        if (pendingContacts != null) {
            // 过滤不显示的账号
            Iterator itr = pendingContacts.iterator();
            while (itr.hasNext()) {
                RecentContact recentContact = (RecentContact) itr.next();
                if (!isVisibleAccount(recentContact.getFromAccount())) {
                    itr.remove();
                }
            }
            contacts.addAll(pendingContacts);
            pendingContacts = null;
        }

        refreshUnread(true);

        if (sessionListener != null) {
            sessionListener.onDataLoaded();
        }
    }

    private void refreshUnread(boolean allUnreadChanged) {
        sortContacts(contacts);
        refreshList();

        if (allUnreadChanged) {
            int count = 0;
            for (RecentContact unread : contacts) {
                count += unread.getUnreadCount();
            }

            if (sessionListener != null) {
                sessionListener.onUnreadChanged(count);
            }
        }
    }

    private void sortContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }

        Collections.sort(list, sessionComparator);
    }

    @Subscribe
    public void onEventMainThread(EventNimRefresh eventNimRefresh) {
        refreshList();
    }

    // 新消息到来
    Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            mergeContacts(messages);
        }
    };

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactObserver, register);
        service.observeMsgStatus(msgStatusObserver, register);
        service.observeRecentContactDeleted(recentDeletedObserver, register);
    }

    Observer<RecentContact> recentDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (recentContact != null) {
                for (RecentContact item : contacts) {
                    if (TextUtils.equals(item.getContactId(), recentContact.getContactId())
                            && item.getSessionType() == recentContact.getSessionType()) {
                        contacts.remove(item);
                        refreshUnread(true);
                        break;
                    }
                }
                return;
            }
            contacts.clear();
            refreshList();
            UnreadCounter.getInstance().setUnreadCount(0);
        }
    };

    private boolean isVisibleAccount(String fromAccount) {
        if (TextUtils.isEmpty(fromAccount)) {
            return false;
        }

        if (TextUtils.equals(fromAccount, "66666666")) {
            return false;
        }
        if (fromAccount.length() == 8) {
            if (TextUtils.equals(fromAccount, "88888888") ||
                    TextUtils.equals(fromAccount, "77777777") ||
                    TextUtils.equals(fromAccount, "99999999") ||
                    TextUtils.equals(fromAccount, "11111111") ||
                    TextUtils.equals(fromAccount, "55555555") ||
                    TextUtils.equals(fromAccount, "33333333") ||
                    TextUtils.equals(fromAccount, "aaaaaaaa")
                    ) {
                // 系统账号显示
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    // 合并新收到的最近联系人，并刷新未读数
    private void mergeContacts(List<RecentContact> items) {
        for (RecentContact item : items) {
            if (!isVisibleAccount(item.getFromAccount())) {
                continue;
            }

            int index = -1;
            for (int i = 0; i < contacts.size(); i++) {
                if (item.getContactId().equals(contacts.get(i).getContactId())
                        && item.getSessionType() == (contacts.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                contacts.remove(index);
            }

            contacts.add(item);
        }

        refreshUnread(true);
    }

    Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOfMessage(message.getUuid());
            if (index >= 0 && index < contacts.size()) {
                RecentContact item = contacts.get(index);
                item.setMsgStatus(message.getStatus());
                refreshItem(index);
            }
        }
    };

    private int indexOfMessage(String uuid) {
        for (int i = 0; i < contacts.size(); i++) {
            if (TextUtils.equals(contacts.get(i).getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    protected void refreshItem(final int position) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Object viewHolder = ListViewUtils.getItemAtPosition(mLv, position);
                if (viewHolder != null && viewHolder instanceof ContactItemHolder) {
                    ((ContactItemHolder) viewHolder).refresh();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void deleteOrderMessages(final String id) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                OrderMsgEntityDao dao = DbManager.getOrderMsgDao();
                List<OrderMsgEntity> orderMsgEntityList = dao.queryBuilder().where(OrderMsgEntityDao.Properties.MsgAccount.eq(id)).list();
                if (CollectionUtils.isEmpty(orderMsgEntityList)) {
                    return;
                }
                dao.deleteInTx(orderMsgEntityList);
            }
        }).subscribeOn(rx.schedulers.Schedulers.computation()).subscribe();
    }
}
