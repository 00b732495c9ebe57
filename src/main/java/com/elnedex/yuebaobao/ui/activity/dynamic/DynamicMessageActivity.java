/*
 * Shows the current user's dynamic messages in a recycler list: cached comments first, then a
 * trailing row tagged 1 that stands for load more, with later pages from a DynamicMessagePresenter
 * inserted before that row. The presenter reports back through the DynamicMessageView methods;
 * when a page is short or empty the trailing row is removed. A title action clears all messages
 * after confirmation and closes the screen on success. Opening the screen posts an event that sets
 * the dynamic count to zero.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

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
import com.elnedex.yuebaobao.net.bean.resp.RespCleanDynamicMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicMsgList;
import com.elnedex.yuebaobao.presenter.contract.DynamicMessageView;
import com.elnedex.yuebaobao.presenter.DynamicMessagePresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.DynamicMessageAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 动态消息页面
 */

public class DynamicMessageActivity extends BaseActivity implements DynamicMessageView, BaseRecyclerAdapter.OnItemClickListener<RespDynamicList.LatestCommentListBean> {

    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;

    private DynamicMessagePresenter presenter;

    private DynamicMessageAdapter adapter;
    /**
     * Handed to the adapter; showMessageList takes its size minus one as the trailing row's index,
     * so that index is right only while this list tracks the adapter's rows.
     */
    private List<RespDynamicList.LatestCommentListBean> messageList = new ArrayList<>();
    private PreferenceHelper settings;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views are bound and the presenter attached in setupViews.
        setContentView(R.layout.activity_dynamic_message);
    }

    @Override
    protected void setupViews() {
        ButterKnife.bind(this);
        presenter = new DynamicMessagePresenter();
        presenter.attachView(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                // Declining does nothing; confirming asks the presenter to clear, and
                // onCleanResult then closes the screen.
                DialogUtils.createConfirmDialog(context, "清空所有消息", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.clearMessages();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        settings = PreferenceHelper.getInstance(context, UserSession.getUserId());
        //动态列表
        ArrayList<RespDynamicList.LatestCommentListBean> latestCommentListList = (ArrayList<RespDynamicList.LatestCommentListBean>) CacheHelper.get("DYNAMIC_MESSAGE");
        //获取传过来的startTime
        long startTime = getIntent().getLongExtra("dynamic_message_time",0);
        presenter.setStartTime(startTime);

        adapter = new DynamicMessageAdapter(context, messageList);
        adapter.setOnItemClickListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);
        // The cached items must be set before addHeaderItem so the tag 1 row lands after them at
        // the end.
        adapter.setItems(latestCommentListList);
        //添加加载更多这一项
        addHeaderItem();
        adapter.notifyDataChanged();
        // 标记动态通知已经读过了(本地操作)
        markDynamicNoticeRead();

    }

    //动态消息已读
    private void markDynamicNoticeRead() {
        EventSystemNoticeMsg event = new EventSystemNoticeMsg();
        // The event carries msgDynamic 0; nothing here contacts a server.
        event.msgType = "19";
        event.msgEntity = new SystemNoticeMsgEntity();
        event.msgEntity.msgDynamic = 0;
        EventBus.getDefault().post(event);
    }

    //在列表末尾添加加载更多这一项
    private void addHeaderItem() {
        RespDynamicList.LatestCommentListBean entity = new RespDynamicList.LatestCommentListBean();
        entity.tag = 1;
        adapter.addItem(entity);
    }

    @Override
    public void onRefreshStart() {

    }

    /**
     * When a page starts loading, only the adapter's loading footer changes.
     */
    @Override
    public void onLoadMore() {
        adapter.showLoadingFooter();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showMessageList(RespDynamicMsgList data, boolean isRefresh) {
        // Example with 4 cached comments plus the trailing row, 5 rows: a page of 20 goes in at
        // index 4 and the row moves to index 24 and stays; a page of 12 gives 17 rows and index
        // 16, the trailing row, is removed, so loading stops. An empty page removes the row at
        // once.
        if (!CollectionUtils.isEmpty(data.msgList)) {
            //插入到最后一项(加载更多)之前
            adapter.addItems(messageList.size() - 1, data.msgList);
            if (data.msgList.size() < 20) {
                // 都渲染结束后,移除最后一个动态消息坐标(加载更多页面)
                adapter.removeItem(messageList.size() - 1);
            }
        } else {
            // 都渲染结束后,移除最后一个动态消息坐标(加载更多页面)
            adapter.removeItem(messageList.size() - 1);
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void onNetworkError() {
        showNetworkError();
    }

    //清空动态
    @Override
    public void onCleanResult(RespCleanDynamicMsg data) {
        // Shows success and closes the screen without touching the list.
        ToastUtils.showToast("清空成功");
        goBack();
    }

    @Override
    public void onItemClick(View v, int position, RespDynamicList.LatestCommentListBean entity, int viewType) {
        // The tag 1 row calls presenter.requestClear; any other row opens that comment's dynamic
        // by its dynamicId and userId.
        if (entity.tag == 1) {
            presenter.requestClear();
        } else {
            Navigator.openDynamicDetail(context, entity.dynamicId, entity.userId);
        }
    }
}
