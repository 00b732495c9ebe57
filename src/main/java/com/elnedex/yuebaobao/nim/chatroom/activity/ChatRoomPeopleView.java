/*
 * Lists the members of one chat room, with the creator first and then by enter time, and lets an
 * admin or creator kick or mute/unmute others from a popup menu. setRoomId must be called before
 * the page is selected, because setCurrentSelect(1) fetches members for roomId through
 * ChatRoomManager and then reloads the list from the manager. The view registers itself as a
 * MemberChangeListener after a load, so later joins and leaves update the adapter. Kick and mute
 * results are written back both to the adapter and to ChatRoomManager, so the list and the manager
 * agree.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.nim.chatroom.manager.ChatRoomManager;
import com.elnedex.yuebaobao.nim.chatroom.manager.MemberLoadCallback;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.nim.chatroom.adapter.OnlinePeopleAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能描述: 聊天室用户列表页面
 */
public class ChatRoomPeopleView extends ChatRoomBaseView implements ChatRoomManager.MemberChangeListener, BaseRecyclerAdapter.OnItemClickListener<ChatRoomMember> {
    @Bind(R.id.rv)
    RecyclerView mRv;

    /**
     * List handed to the adapter at construction; setCurrentSelect only fetches while this list is
     * empty.
     */
    private List<ChatRoomMember> members;
    private OnlinePeopleAdapter adapter;
    private String roomId;
    /**
     * A value of 1 fetches normal members before the full member fetch; any other value does only
     * the full fetch.
     */
    private int mode;

    public ChatRoomPeopleView(Context context, int mode) {
        super(context);
        members = new ArrayList<>();
        this.mode = mode;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.activity_peoplecount_list, this);
        ButterKnife.bind(this);
        adapter = new OnlinePeopleAdapter(getContext(), members);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Reads the members for roomId from ChatRoomManager, sorts that list in place and hands it to
     * the adapter. It runs after a server fetch completes, whatever the fetch's success flag.
     */
    private void loadMembers() {
        List<ChatRoomMember> list = ChatRoomManager.getInstance().getMembers(roomId);
        sortMembers(list);//重新排序
        adapter.setData(list);
        adapter.refresh();
        // Registers for member changes only after the list has data, so addMember and removeMember
        // act on a loaded adapter.
        ChatRoomManager.getInstance().addMemberChangeListener(this, true);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Works from adapter.getItem(position) rather than the member argument. The menu is shown only
     * when the clicked account is not the current user and the current user's type in the manager
     * is ADMIN or CREATOR; any other type gets no menu.
     */
    @Override
    public void onItemClick(View view, int position, ChatRoomMember member, int type) {

        final ChatRoomMember clicked = adapter.getItem(position);

        // A LIMITED entry in ChatRoomManager is what toggleMute saves after a successful mute, so
        // its muted flag is copied onto the clicked item to pick the right menu label.
        ChatRoomMember roomMember = ChatRoomManager.getInstance().findMember(roomId, clicked.getAccount());
        if (roomMember != null && roomMember.getMemberType() == MemberType.LIMITED) {
            clicked.setMuted(roomMember.isMuted());
        }
        String muteStr;
        if (clicked.isMuted()) {
            muteStr = "解除禁言";
        } else {
            muteStr = "禁言";
        }
        ChatRoomMember me = ChatRoomManager.getInstance().getMember(roomId, UserSession.getAccount());

        if (TextUtils.equals(clicked.getAccount(), UserSession.getAccount())) {//如果点的是自己就既不显示踢出房间也不显示禁言

            // do nothing

        } else if (me.getMemberType() == MemberType.ADMIN) {//如果是管理员就显示踢出房间和禁言
            // Index 0 is kick and index 1 is the mute toggle, whose label reads unmute when the
            // member is already muted; the switch below depends on this order.
            String[] strList = {"踢出房间", muteStr};

            ItemMenuPopWindow menu = new ItemMenuPopWindow(getContext(), strList);
            menu.getBackground().setAlpha(0);

            menu.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                @Override
                public void onClick(Integer data) {
                    switch (data) {
                        case 0://踢出房间
                            kickMember(clicked);
                            break;
                        case 1://禁言
                            toggleMute(clicked);
                            break;
                        default:
                            break;
                    }
                }
            });
            menu.showAtLocation(ChatRoomPeopleView.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (me.getMemberType() == MemberType.CREATOR) {//如果创建者显示踢出房间和禁言
            String[] strList = {"踢出房间", muteStr};
            ItemMenuPopWindow menu = new ItemMenuPopWindow(getContext(), strList);
            menu.getBackground().setAlpha(0);
            menu.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                @Override
                public void onClick(Integer data) {
                    switch (data) {
                        case 0://踢出房间
                            kickMember(clicked);
                            break;
                        case 1://禁言
                            toggleMute(clicked);
                            break;
                        default:
                            break;
                    }
                }
            });
            menu.showAtLocation(ChatRoomPeopleView.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 禁言操作
     */
    private void toggleMute(final ChatRoomMember member) {
        // Asks the server for the opposite of the member's current muted flag; local state changes
        // only in onSuccess, using the returned member.
        MemberOption option = new MemberOption(roomId, member.getAccount());
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(!member.isMuted(), option)
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember param) {
                        onMuteResult(param);
                    }

                    // Failures are only logged; the member and the list stay unchanged.
                    @Override
                    public void onFailed(int code) {
                        LogUtils.e("code" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }

                    // On mute, the member becomes LIMITED and is saved to ChatRoomManager, which
                    // is what onItemClick later reads back. On unmute, it is dropped from the
                    // manager's muted entries.
                    public void onMuteResult(ChatRoomMember chatRoomMember) {
                        member.setMuted(chatRoomMember.isMuted());
                        adapter.refresh();

                        if (member.isMuted()) {
                            ToastUtils.show("设置成功");
                            member.setMemberType(MemberType.LIMITED);
                            ChatRoomManager.getInstance().saveMember(member);
                        } else {
                            ToastUtils.show("取消成功");
                            //取消禁言 就从禁言list 里移除
                            ChatRoomManager.getInstance().removeMutedMember(roomId, member.getAccount());
                        }
                    }
                });
    }


    /**
     * 踢出房间操作
     */
    private void kickMember(final ChatRoomMember member) {
        // Kicks the member from roomId; failures and exceptions are ignored, so the list changes
        // only on success.
        NIMClient.getService(ChatRoomService.class).kickMember(roomId, member.getAccount(), null)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        onKickResult(param);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }

                    // Removes the member from the adapter and from ChatRoomManager, the source
                    // that loadMembers reads, so the two stay in step.
                    public void onKickResult(Void aVoid) {
                        adapter.removeItem(member);
                        adapter.notifyDataSetChanged();

                        ChatRoomManager.getInstance().removeMember(roomId, member.getAccount());

                        ToastUtils.show("踢出成功!");
                    }
                });
    }

    /**
     * Sorts the given list in place and leaves an empty list as is. It uses a raw Comparator, so
     * every element must be a ChatRoomMember.
     */
    private void sortMembers(List<ChatRoomMember> members) {
        if (!CollectionUtils.isEmpty(members)) {
            // 正常情况应当按照权限排序：主播/房管/普通用户,这里就按照进入聊天室的时间排序
            Collections.sort(members, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {

                    return compareByEnterTime((ChatRoomMember) lhs, (ChatRoomMember) rhs);
                }

                public int compareByEnterTime(ChatRoomMember lhs, ChatRoomMember rhs) {
                    // A CREATOR always comes before any other member. Otherwise the earlier
                    // enter time comes first; for example, enter times 100 and 200 give -1, so the
                    // member who entered at 100 is listed first.
                    boolean lc = lhs.getMemberType() == MemberType.CREATOR;
                    boolean rc = rhs.getMemberType() == MemberType.CREATOR;
                    if (lc != rc) {
                        return lc ? -1 : 1;
                    }
                    // Compares with < and == rather than returning a difference of the enter
                    // times, so large values cannot overflow the int result; equal times return 0.
                    return lhs.getEnterTime() < rhs.getEnterTime() ? -1 : (lhs.getEnterTime() == rhs.getEnterTime() ? 0 : 1);
                }
            });
        }
    }

    @Override
    public void removeMember(ChatRoomMember member) {
        adapter.removeItem(member);
        adapter.refresh();
    }

    /**
     * No sort runs here; the position of a joined member is whatever adapter.addItem gives it.
     */
    @Override
    public void addMember(ChatRoomMember member) {
        adapter.addItem(member);
    }

    @Override
    public void setCurrentSelect(int currentSelect) {
        super.setCurrentSelect(currentSelect);

        // Index 1 is this page. Fetching happens only while the members list is still empty, so
        // reselecting a filled page does not hit the server again.
        if (currentSelect == 1) {//切换到当前页面，请求数据
            if (members.isEmpty()) {
                if (mode == 1) {
                    getNormalMemberFromServer();
                } else {
                    getMemberFromServer();
                }
            }
        }

    }

    /**
     * Chains two fetches: the normal-member result is ignored and the full fetch always follows,
     * so loadMembers runs once both are done.
     */
    private void getNormalMemberFromServer() {
        ChatRoomManager.getInstance().fetchNormalMembers(roomId, new MemberLoadCallback<List<ChatRoomMember>>() {
            @Override
            public void onLoaded(boolean success, List<ChatRoomMember> members) {
                getMemberFromServer();
            }
        });
    }

    /**
     * Calls loadMembers whatever the success flag, so a failed fetch still shows whatever the
     * manager already holds.
     */
    private void getMemberFromServer() {
        ChatRoomManager.getInstance().fetchMembers(roomId, new MemberLoadCallback<List<ChatRoomMember>>() {
            @Override
            public void onLoaded(boolean success, List<ChatRoomMember> members) {
                loadMembers();
            }
        });
    }
}
