/*
 * Shows a two-column grid of chat rooms and lets the user enter one; the rooms come from a shared
 * cache and are filtered by a room type given in the arguments. createView inflates and binds the
 * views, initView wires pull-to-refresh and the grid, and loadData or updateData read
 * "CHAT_ROOM_LIST" from CacheHelper and pass it through getFilteredRooms. A pull or onRefresh asks
 * the presenter to reload. onDataLoaded does not change the grid itself: it posts an
 * EventChatRoomRefresh carrying the type, position and response, then stops the refresh animation.
 * Clicking a room first asks for microphone permission if needed, then enterChatRoom checks the
 * room presenters held statically on AppApplication to decide whether the room may be opened.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventChatRoomEmpty;
import com.elnedex.yuebaobao.eventbus.EventChatRoomRefresh;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.contract.ChatRoomView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomDetailsListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayoutHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrDefaultHandler;
import com.elnedex.yuebaobao.ui.view.ptr.PtrFrame;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomFragment extends BaseFragment2 implements ChatRoomView, BaseRecyclerAdapter.OnItemClickListener<RespChatRoomList.ChatRoomListEntity>, ScrollableLayoutHelper.LoadStateCallback, PtrHelper.PtrRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    private ChatRoomPresenter presenter;
    private ChatRoomDetailsListAdapter adapter;
    /**
     * List handed to the adapter in loadData; loadData appends the filtered rooms to it rather
     * than replacing its contents.
     */
    private List<RespChatRoomList.ChatRoomListEntity> chatRoomList = new ArrayList<>();
    GridLayoutManager layoutManager;
    /**
     * Unfiltered rooms read from the cache; reassigned on every loadData or updateData.
     */
    private ArrayList<RespChatRoomList.ChatRoomListEntity> chatRooms = new ArrayList<>();

    /**
     * Room type from the arguments; "0" selects every room in getFilteredRooms.
     */
    private String roomType;

    /**
     * Position from the arguments; it is only passed back in the refresh event.
     */
    private int position;
    /**
     * Outer scroll container set through setScrollableLayout; while it is null, checkCanDoRefresh
     * refuses every pull.
     */
    private ScrollableLayout scrollableLayout;

    @Override
    protected View createView(LayoutInflater inflater) {
        //相当于Activity的setContentView
        View view = inflater.inflate(R.layout.fragment_video_details_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Used by onItemClick to ask for the microphone permission from the host activity.
        rxPermissions = new com.permission.request.PermissionRequester(getActivity());
        // Two columns; the item decoration below relies on this, since it uses position % 2 to
        // tell the left column from the right.
        layoutManager = new GridLayoutManager(getContext(), 2);
        presenter = new ChatRoomPresenter();
        // Attaching this view lets the presenter deliver onDataLoaded back to the fragment.
        presenter.attachView(this);
        RefreshHeaderView headerView = new RefreshHeaderView(getActivity());
        mPtr.setHeaderView(headerView);
        // The header is also registered as a UI handler so it can follow the pull progress and
        // refresh state.
        mPtr.addUIHandler(headerView);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrame frame, View content, View header) {
                // A pull starts a refresh only when none is running and the outer layout is
                // scrolled to its top, so pulling while the page is scrolled down does nothing.
                return !frame.isRefreshing() && scrollableLayout != null && scrollableLayout.isAtTop();
            }

            @Override
            public void onRefreshBegin(PtrFrame frame) {
                // The response arrives in onDataLoaded, which ends the refresh animation.
                presenter.loadChatRooms();
            }
        });

        mRv.setLayoutManager(layoutManager);
        // Without clipToPadding(false), items would be clipped at the padding instead of scrolling
        // through it.
        mRv.setClipToPadding(false);
        int padding = getResources().getDimensionPixelSize(R.dimen.view_base_margin_half);
        // Horizontal padding is 25 raw pixels; vertical padding comes from a dimension resource.
        mRv.setPadding(25, padding, 25, padding);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // For the two-column grid, even positions (left column) get 15 px on the right and
                // odd positions 15 px on the left, giving a 30 px gutter; for example, position 4
                // gets right = 15. A view with no adapter position (-1) matches neither branch,
                // because -1 % 2 is -1 in Java, so it only gets the bottom gap.
                int position = parent.getChildAdapterPosition(view);
                // 下
                outRect.bottom = 10;
                if (position % 2 == 0) {
                    outRect.right = 15;
                } else if (position % 2 == 1) {
                    outRect.left = 15;
                }

            }
        });
    }

    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        if (chatRooms != null) {
            chatRooms.clear();
        }
        // The cast assumes the cache stored an ArrayList of room entities under this key.
        chatRooms = (ArrayList<RespChatRoomList.ChatRoomListEntity>) CacheHelper.get("CHAT_ROOM_LIST");
        // getArguments must be non-null here; "CHAT_ROOM_TYPE" and "position" are read straight
        // from it.
        roomType = arguments.getString("CHAT_ROOM_TYPE");
        position = arguments.getInt("position");
        List<RespChatRoomList.ChatRoomListEntity> data = getFilteredRooms();
        chatRoomList.addAll(data);
        adapter = new ChatRoomDetailsListAdapter(getActivity(), chatRoomList);
        adapter.setRoomType(roomType);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        // The adapter is created on every call and refreshed once the filtered rooms have been
        // added.
        adapter.notifyDataChanged();
    }

    /**
     * Reloads from the cache with new arguments, reusing the adapter that loadData created, so
     * loadData must have run first; if the filter leaves no rooms, posts EventChatRoomEmpty but
     * still hands the empty list to the adapter.
     */
    public void updateData(Bundle arguments) {
        if (chatRooms != null) {
            chatRooms.clear();
        }
        chatRooms = (ArrayList<RespChatRoomList.ChatRoomListEntity>) CacheHelper.get("CHAT_ROOM_LIST");
        roomType = arguments.getString("CHAT_ROOM_TYPE");
        position = arguments.getInt("position");
        List<RespChatRoomList.ChatRoomListEntity> data = getFilteredRooms();
        if(CollectionUtils.isEmpty(data)) {
            EventBus.getDefault().post(new EventChatRoomEmpty());
        }
        adapter.setData(data);
        adapter.notifyDataChanged();
    }

    /**
     * Returns a new list and leaves chatRooms untouched. With type "0" it copies every room;
     * otherwise it keeps rooms whose roomType equals the requested one, so type "2" over rooms
     * typed "1", "2", "2" yields two rooms.
     */
    private List<RespChatRoomList.ChatRoomListEntity> getFilteredRooms() {
        List<RespChatRoomList.ChatRoomListEntity> data = new ArrayList<>();
        if (!CollectionUtils.isEmpty(chatRooms)) {
            if (TextUtils.equals(roomType, "0")) {
                data.addAll(chatRooms);
            } else {
                for (RespChatRoomList.ChatRoomListEntity room : chatRooms) {
                    if (TextUtils.equals(room.roomType, roomType)) {
                        data.add(room);
                    }
                }
            }
        }
        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, which is why onDataLoaded checks mPtr before
        // using it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadChatRooms();
    }

    @Override
    public void onItemClick(View itemView, int position, RespChatRoomList.ChatRoomListEntity item, int viewType) {
        //判断权限
        final RespChatRoomList.ChatRoomListEntity room = adapter.getItem(position);
        boolean isGranted = hasPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
        if (!isGranted) {
            // The permission request runs on the io scheduler and its Boolean result is delivered
            // on the main thread before the room is entered.
            rxPermissions
                    .request(new String[]{Manifest.permission.RECORD_AUDIO})
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onPermissionResult((Boolean) o);
                        }

                        // enters the room whatever the permission result
                        public void onPermissionResult(Boolean granted) {
                            enterChatRoom(room);
                        }
                    });
        } else {
            enterChatRoom(room);
        }
    }

    private void enterChatRoom(RespChatRoomList.ChatRoomListEntity room) {
        // Entry is refused with a toast when a live room presenter exists or when the current user
        // manages this room. Otherwise, an audience presenter for a different room exits that room
        // before the new one opens, the same room reopens by passing null, and with no audience
        // presenter the room opens directly.
        if (AppApplication.chatRoomLivePresenter == null && !TextUtils.equals(room.managerUserId, UserSession.getUserId())) {
            if (AppApplication.chatRoomAudiencePresenter != null && !TextUtils.equals(room.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
                AppApplication.chatRoomAudiencePresenter.exitRoom();
                Navigator.openChatRoom(getActivity(), room);
            } else if (AppApplication.chatRoomAudiencePresenter != null && TextUtils.equals(room.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
                //点击自己正在的房间，直接进入
                Navigator.openChatRoom(getActivity(), (RespChatRoomList.ChatRoomListEntity) null);
            } else {
                Navigator.openChatRoom(getActivity(), room);
            }
        } else {
            ToastUtils.show("请先关闭已开启的聊天室!");
        }
    }

    /**
     * Load start, finish and empty callbacks leave the grid unchanged.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public Context getHostContext() {
        // getActivity returns null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void onDataLoaded(RespChatRoomList data) {

        // The event carries the type and position so that listeners can tell which list asked for
        // the refresh.
        EventChatRoomRefresh refreshEvent = new EventChatRoomRefresh();
        refreshEvent.type = roomType;
        refreshEvent.position = position;
        refreshEvent.data = data;
        EventBus.getDefault().post(refreshEvent);
        // mPtr is null after onDestroyView, so a response that arrives after the view is gone does
        // not touch it.
        if (mPtr != null) {
            mPtr.refreshComplete();
        }
    }

    @Override
    public View getRecyclerView() {
        return mRv;
    }

    /**
     * Must be set for pull-to-refresh to be allowed at all; see checkCanDoRefresh.
     */
    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }
}
