/*
 * Drives the host side of a live chat room as one shared instance. It inflates the room screen,
 * builds a two-page pager with the live view on page 0 and the online people list on page 1, and
 * relays lifecycle, menu and back events between those views and the LiveController. setController
 * must come before getView, which needs the controller's context. getView and setRoomId must come
 * before initViews, which enters the room with the stored id. onDestroy destroys the live view and
 * clears the static reference, so the next getInstance starts over.
 */
package com.elnedex.yuebaobao.presenter;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomLiveView;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomPeopleView;
import com.elnedex.yuebaobao.presenter.contract.LiveController;
import com.elnedex.yuebaobao.ui.adapter.ChatRoomPagerAdapter;
import com.elnedex.yuebaobao.ui.view.viewpager.ChatRoomViewPager;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PresenterChatRoomLive1 implements ViewPager.OnPageChangeListener {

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
    private LiveController controller;
    private ChatRoomLiveView liveView;
    private ChatRoomPeopleView peopleView;
    private List<View> views;
    private View rootView;
    private String title;
    private int currentPage;
    public boolean isLoaded;
    private boolean viewCreated;

    private static PresenterChatRoomLive1 instance;
    private PresenterChatRoomLive1() {

    }

    public static PresenterChatRoomLive1 getInstance() {
        if (instance == null) {
            instance = new PresenterChatRoomLive1();
        }
        return instance;
    }

    /**
     * 刷新聊天室
     */
    public void refreshChatView() {
        if (liveView != null) {
            liveView.activate();
        }
    }

    /** Returns the controller it replaces. */
    public LiveController setController(LiveController controller) {
        LiveController previous = this.controller;
        this.controller = controller;
        return previous;
    }

    /**
     * Only the first call inflates and binds. Later calls return the same root and clear
     * viewCreated so initViews does not rebuild the pages.
     */
    public View getView() {
        if (rootView == null) {
            viewCreated = true;
            View view = LayoutInflater.from(controller.getContext()).inflate(R.layout.activity_chat_room_live, null, false);
            ButterKnife.bind(this, view);
            rootView = view;
        } else {
            viewCreated = false;
            if (rootView.getParent() != null) {
            }
        }
        return rootView;
    }

    /**
     * 设置房间号码
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The order of views.add fixes the page indices that onPageSelected and onBackClick rely on:
     * live view at 0, people list at 1. Registering this presenter as the page listener is what
     * keeps currentPage and the title in step.
     */
    public void initViews() {
        if (!viewCreated) {
            return;
        }

        views = new ArrayList<>();
        // create view
        liveView = new ChatRoomLiveView(controller.getActivity());
        liveView.setController(this);
        liveView.setAttachActivity(controller.getActivity());
        liveView.enterRoom(roomId);
        views.add(liveView);

        peopleView = new ChatRoomPeopleView(controller.getActivity(), 1);
        peopleView.setRoomId(roomId);
        views.add(peopleView);

        mVp.setAdapter(new ChatRoomPagerAdapter(views));
        mVp.addOnPageChangeListener(this);
    }


    /**
     * The presenter can outlive an activity, so the live view is reattached to the controller's
     * current activity and set up again.
     */
    public void onResume() {
        if (liveView!=null) {
            liveView.setAttachActivity(controller.getActivity());
            liveView.setupViews();
        }
    }

    public void onDestroy() {
        if (liveView!=null) {
            liveView.destroy();
        }
        instance = null;
    }

    @OnClick({R.id.iv_back_new, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new:
                onBackClick();
                break;
            case R.id.iv_close:
                // The close icon always opens the menu after hiding the gift state view; closing
                // the room is menu item 1.
                liveView.setGiftStateView(View.GONE);
                showMenu();
                break;
        }
    }

    public void showMenu() {
        // Two items: 0 shares the room, 1 closes it. The popup background is made fully
        // transparent, and the popup is shown at the bottom centre of the root view's window.
        ItemMenuPopWindow window = new ItemMenuPopWindow(rootView.getContext(), new String[] {"分享房间", "关闭房间"});
        window.getBackground().setAlpha(0);
        window.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                switch (item) {
                    case 0:
                        if (liveView != null) {
                            liveView.share();
                        }
                        break;
                    case 1:
                        if (liveView != null) {
                            liveView.onCloseClicked();
                        }
                        break;
                }
            }
        });
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0 , 0);
    }

    public void onPause() {
        if (liveView!=null) {
            liveView.deactivate();
        }
    }

    public void onBackClick() {
        // On the people page, back scrolls the pager to the live page with animation instead of
        // minimizing. currentPage stays 0 until a page change is reported.
        if (currentPage == 1) {
            mVp.setCurrentItem(0, true);
        } else if (liveView != null) {
            liveView.onMinimizeClicked();
        }
    }

    /**
     * Needs getView first, since it writes to the bound title view.
     */
    public void setTitle(String title) {
        this.title = title;
        mTvTitle.setText(title);
    }

    public void onCloseClick() {
        if (liveView!=null) {
            liveView.closeRoom();
        }
    }

    /** Closes the room from outside its screen (the minimized room's close button). */
    public void leaveRoom() {
        onCloseClick();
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
        // Page 0 shows the room title (blank when there is none) and the close icon; page 1 shows
        // the online count label and hides the close icon.
        switch (position) {
            case 0:
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                } else {
                    mTvTitle.setText("");
                }
                mIvClose.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvTitle.setText("在线人数");
                mIvClose.setVisibility(View.GONE);
                break;
        }

        this.liveView.setCurrentSelect(position);
        this.peopleView.setCurrentSelect(position);
        // Stored last, after both views have been told the new page, for onBackClick to read.
        currentPage = position;


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Unlike the audience presenter, these call the controller without a null check, so it must be
     * set.
     */
    public void onBackPressed() {
        controller.back();
    }

    public void onExitRoom() {
        controller.exitRoom();
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        if (liveView != null) {
            liveView.refresh();
        }
    }
}
