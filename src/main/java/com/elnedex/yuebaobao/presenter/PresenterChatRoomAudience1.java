/*
 * Drives the audience side of a chat room as one shared instance. It inflates and keeps the room
 * screen, hosts a ChatRoomAudienceView inside it, and passes lifecycle, menu and navigation events
 * between that view and the AudienceController. Calls must come in this order: setController,
 * getView, then setRoomInfo and setFrom, then initViews. getView needs the controller's context,
 * setRoomInfo writes to the bound title view, and initViews hands the room data and origin to the
 * new audience view. The instance, its root view and its close mode persist until onDestroy clears
 * the static reference, so the next getInstance starts fresh.
 */
package com.elnedex.yuebaobao.presenter;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomAudienceView;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomPeopleView;
import com.elnedex.yuebaobao.presenter.contract.AudienceController;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.viewpager.ChatRoomViewPager;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PresenterChatRoomAudience1 implements ViewPager.OnPageChangeListener {

    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.vp)
    ChatRoomViewPager mVp;
    /**
     * 当前房间号
     */
    public String roomId;
    private AudienceController controller;
    private ChatRoomAudienceView audienceView;
    private ChatRoomPeopleView peopleView;
    private List<View> views;
    private View rootView;
    private String title;
    public RespChatRoomList.ChatRoomListEntity roomEntity;
    public boolean isLoaded;
    private int from;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    @Bind(R.id.layout_content)
    FrameLayout mLayoutContent;
    private boolean isCloseMode = false;
    private boolean viewCreated;

    private static PresenterChatRoomAudience1 instance;
    private PresenterChatRoomAudience1() {
        if (audienceView!=null) {
            audienceView.onDestroy();
        }
        rootView = null;
        isCloseMode = false;
    }

    public static PresenterChatRoomAudience1 getInstance() {
        if (instance == null) {
            instance = new PresenterChatRoomAudience1();
        }
        return instance;
    }

    /**
     * 刷新聊天室
     */
    public void refreshChatView() {
        if (audienceView!=null) {
            audienceView.enableQueue();
        }
    }

    public void setController(AudienceController controller) {
        this.controller = controller;
    }

    /**
     * The first call inflates the screen and sets viewCreated so initViews builds the content.
     * Later calls reuse the same root, clear viewCreated and detach the root from its old parent,
     * which Android requires before the view can be added to a new container.
     */
    public View getView() {
        if (rootView==null) {
            viewCreated = true;
            View view = LayoutInflater.from(controller.getContext()).inflate(R.layout.activity_chat_room_live, null, false);
            ButterKnife.bind(this, view);
            rootView = view;
            mVSystemHolder.applyStatusBar(0);
        } else {
            viewCreated = false;
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    public void setRoomInfo(RespChatRoomList.ChatRoomListEntity data) {
        roomEntity = data;
        roomId = data.roomId;
        setTitle(data.roomName);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Runs only right after a fresh inflation, so a reused root keeps its existing audience view
     * instead of gaining a second one. The pager is hidden and the audience view goes straight
     * into the content frame.
     */
    public void initViews() {
        if (!viewCreated) {
            return;
        }

        views = new ArrayList<>();
        audienceView = new ChatRoomAudienceView(controller.getActivity());
        audienceView.setController(this);
        audienceView.setAttachActivity(controller.getActivity());
        audienceView.setFrom(from);
        audienceView.setRoomInfo(roomEntity);

        mVp.setVisibility(View.GONE);
        mLayoutContent.addView(audienceView);
    }

    /**
     * The presenter can outlive the activity it was built for, so the audience view is pointed at
     * the controller's current activity before its queue is enabled again.
     */
    public void onResume() {
        if (audienceView!=null) {
            audienceView.setAttachActivity(controller.getActivity());
            audienceView.enableQueue();
        }
    }

    public void onDestroy() {
        if (audienceView!=null) {
            audienceView.onDestroy();
        }
        // Clearing the static reference makes the next getInstance build a new presenter with no
        // root view and close mode off.
        instance = null;
    }


    @OnClick({R.id.iv_back_new, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new:
                onBackClick();
                break;
            case R.id.iv_close:
                // In close mode the icon exits the room at once; otherwise it hides the gift state
                // view and opens the menu.
                if (isCloseMode) {
                    onExitRoom();
                } else {
                    audienceView.setGiftStateView(View.GONE);
                    showMenu();
                }
                break;
        }
    }

    public void showMenu() {
        // Menu indices follow the labels: 0 share room, 1 report room, 2 exit room. Zero alpha
        // makes the popup's background fully transparent, and the popup is shown at the bottom
        // centre of rootView's window.
        ItemMenuPopWindow window = new ItemMenuPopWindow(rootView.getContext(), new String[] {"分享房间", "举报房间", "退出房间"});
        window.getBackground().setAlpha(0);
        window.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                switch (item) {
                    case 0:
                        // In close mode item 0 exits instead of sharing; with no audience view it
                        // falls back to the controller's exitRoom.
                        if (isCloseMode) {
                            onExitRoom();
                        } else if (audienceView != null) {
                            audienceView.share();
                        } else if (controller != null) {
                            controller.exitRoom();
                        }
                        break;
                    case 1:
                        if (audienceView != null) {
                            audienceView.showReportMenu();
                        }
                        break;
                    case 2:
                        if (audienceView != null) {
                            audienceView.leaveRoom();
                        }
                        break;
                }
            }
        });
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0 , 0);
    }

    public void onPause() {
        if (audienceView!=null) {
            audienceView.onPause();
        }
    }

    /**
     * Minimizing is handed to the audience view; the controller's back runs only when there is
     * none.
     */
    public void onBackClick() {
        if (audienceView!=null) {
            audienceView.onMinimizeClick();
        } else if (controller !=null){
            controller.back();
        }
    }

    private void setTitle(String title) {
        this.title = title;
        mTvTitle.setText(title);
    }

    /**
     * leaveRoom, exitRoom and exit all end here, so each leaves through the audience view and does
     * nothing when it is absent.
     */
    public void onCloseClick() {
        if (audienceView!=null) {
            audienceView.leaveRoom();
        }
    }

    /** Leaves the room from outside its screen (another room is entered, the minimized room is closed). */
    public void leaveRoom() {
        onCloseClick();
    }

    public void exitRoom() {
        onCloseClick();
    }

    public void exit() {
        onCloseClick();
    }

    /**
     * These four methods forward straight to the controller, so it must be set first.
     */
    public void showLoading() {
        controller.showLoading();
    }

    public void hideLoading() {
        controller.hideLoading();
    }

    public void onShareClick() {
        controller.share();
    }

    public void onReportClick() {
        controller.report();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 shows the room title, or blank when there is none; page 1 shows the online count
        // label.
        switch (position) {
            case 0:
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                } else {
                    mTvTitle.setText("");
                }
                break;
            case 1:
                mTvTitle.setText("在线人数");
                break;
        }

        this.audienceView.setCurrentSelect(position);
        this.peopleView.setCurrentSelect(position);


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onBackPressed() {
        if (controller != null) {
            controller.back();
        }
    }

    public void onExitRoom() {
        if (controller != null) {
            controller.exitRoom();
        }
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        if (audienceView != null) {
            audienceView.refresh();
        }
    }

    /**
     * 是否允许滚动
     */
    public void setScrollable(boolean scrollable) {
        mVp.setNoScroll(false);
    }

	/**
	 * Switches to the live layout: the close icon gets the player's close image, back and title
	 * are hidden, and isCloseMode makes the close icon and menu item 0 exit directly. Only a new
	 * instance turns the mode off again.
	 */
	public void showLiveMode() {
		mIvClose.setImageResource(R.drawable.selector_video_player_close);
        mIvBackNew.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        isCloseMode = true;
	}
}
