/*
 * Shows a user's video message list, loads further pages through VideoMessageListPresenter and can
 * clear all messages. initView binds the views, creates and attaches the presenter and wires the
 * title bar, and initData then fills the adapter, so initView has to run before initData. The
 * adapter starts with the cached messages plus a trailing load-more footer item. Tapping the
 * footer asks the presenter for the next page, which comes back through onMessagesLoaded and is
 * inserted in front of the footer. The title bar's extra action opens a confirm dialog whose
 * positive button calls cleanMessages, and onCleanSuccess then closes the screen.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespCleanVedioMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoMsgList;
import com.elnedex.yuebaobao.presenter.contract.VideoMessageListView;
import com.elnedex.yuebaobao.presenter.VideoMessageListPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.VideoMessageListAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频信息列表界面
 */
public class VideoMessageListActivity extends BaseActivity implements VideoMessageListView, BaseRecyclerAdapter.OnItemClickListener<RespVideoList.LatestCommentListBean> {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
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


    private VideoMessageListPresenter presenter;
    /**
     * Handed to the adapter, and its size is read to find the footer, so the index arithmetic in
     * onMessagesLoaded assumes the adapter edits this same list.
     */
    private List<RespVideoList.LatestCommentListBean> messageList = new ArrayList<>();
    private PreferenceHelper prefs;
    private VideoMessageListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();
        setContentView(R.layout.activity_dynamic_message);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        presenter = new VideoMessageListPresenter();
        presenter.attachView(this);

        mRv.setLayoutManager(new LinearLayoutManager(context));
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                //弹确认框
                showClearConfirmDialog();
            }

            @Override
            public void onBackClick(View view) {
                finishActivity();
            }
        });
    }

    private void showClearConfirmDialog() {

        // Only the confirm button acts; the cancel listener is empty, so cancelling just dismisses
        // the dialog and no presenter call is made.
        Dialog dialog = DialogUtils.createConfirmDialog(context, "清空所有消息?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.cleanMessages();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.show();
    }

    @Override
    protected void initData() {
        prefs = PreferenceHelper.getInstance(context, UserSession.getUserId());

        //缓存的对象
        ArrayList cacheList = (ArrayList) CacheHelper.get("DYNAMIC_MESSAGE");
        long messageTime = getIntent().getLongExtra("dynamic_message_time", 0);

        // The message time from the intent, or 0 when the extra is missing, is passed to the
        // presenter.
        presenter.setMessageTime(messageTime);

        adapter = new VideoMessageListAdapter(context, messageList);

        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // The footer has to be added after the cached data so that it ends up as the last item.
        adapter.addData(cacheList);
        addLoadMoreFooter();
        adapter.refresh();

        //发布通知事件
        postVideoNoticeEvent();
    }

    /**
     * Posts an EventSystemNoticeMsg with msgType "18" and msgVideo set to 0 on the default
     * EventBus, so any subscriber to that event type receives it whenever this screen opens.
     */
    private void postVideoNoticeEvent() {
        EventSystemNoticeMsg eventSystemNoticeMsg = new EventSystemNoticeMsg();
        eventSystemNoticeMsg.msgType = "18";

        eventSystemNoticeMsg.msgEntity = new SystemNoticeMsgEntity();
        eventSystemNoticeMsg.msgEntity.msgVideo = 0;

        EventBus.getDefault().post(eventSystemNoticeMsg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void finishLoadMore() {
        adapter.finishLoadMore();
    }

    @Override
    public void hideLoading() {

    }




    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Inserts the page at messageList.size() - 1, which puts it just before the footer. A page
     * shorter than 20 is taken as the last one, and the footer is then removed. For example, with
     * 5 messages and the footer (6 items), a page of 8 is inserted at index 5, the footer moves to
     * index 13 and is removed. A full page of 20 leaves the footer in place at index 25. An empty
     * or null page only removes the footer.
     */
    @Override
    public void onMessagesLoaded(RespVideoMsgList videoMsgList, boolean isRefresh) {
        if (!CollectionUtils.isEmpty(videoMsgList.msgList)) {
            adapter.insertData(messageList.size() - 1, videoMsgList.msgList);
            if (videoMsgList.msgList.size() < 20) {
                adapter.removeItem(messageList.size() - 1);
            }
        } else {
            adapter.removeItem(messageList.size() - 1);
        }
        adapter.refresh();
    }

    /**
     * The footer is a RespVideoMsgList.LoadMoreEntity, and onItemClick recognises it by that type
     * rather than by its position.
     */
    private void addLoadMoreFooter() {
        RespVideoMsgList.LoadMoreEntity loadMore = new RespVideoMsgList.LoadMoreEntity();
        adapter.addItem(loadMore);
    }

    @Override
    public void onLoadError() {
        showNetworkError();
    }

    @Override
    public void onCleanSuccess(RespCleanVedioMsg result) {
        ToastUtils.show("清空成功");
        finishActivity();
    }




    @Override
    public void onItemClick(View view, int position, RespVideoList.LatestCommentListBean data, int viewType) {
        // The footer item starts loading the next page; any other item opens that video's detail
        // screen, and null data is ignored.
        if (data instanceof RespVideoMsgList.LoadMoreEntity) {
            presenter.loadMore();
        } else {
            if (data != null) {
                Navigator.openVideoDetail(context, data.vedioId, data.userId);
            }
        }
    }

}
