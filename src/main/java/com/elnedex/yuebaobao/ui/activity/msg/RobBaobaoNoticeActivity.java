/*
 * Shows notice messages for one fixed account string and opens other screens when a message is
 * tapped. initView binds the views and creates a NoticePresenter set to that account. initData
 * then puts a SystemMessageAdapter over the messages list and calls loadData, and the results
 * return through showMessages. The presenter is detached in onDestroy.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.model.SystemMessageEntity;
import com.elnedex.yuebaobao.presenter.NoticePresenter;
import com.elnedex.yuebaobao.presenter.contract.NoticeView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SystemMessageAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RobBaobaoNoticeActivity extends BaseActivity implements NoticeView, SystemMessageAdapter.NoticeClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    private SystemMessageAdapter adapter;
    private NoticePresenter presenter;

    private List<SystemMessageEntity> messages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_rob_baobao_notice);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        LinearLayoutManager adapter = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(adapter);
        presenter = new NoticePresenter();
        presenter.attachView(this);
        // The account has to be set here, before loadData runs in initData.
        presenter.setMsgAccount("11111111");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new SystemMessageAdapter(mContext, messages);
        adapter.setListener(this);
        mRv.setAdapter(adapter);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showMessages(List<SystemMessageEntity> messages) {
        // The first batch fills the empty list and redraws it. Later batches go to the top, so 4
        // new over 6 take positions 0 to 3, and the list scrolls to 0. The argument must be
        // non-null.
        if (CollectionUtils.isEmpty(this.messages)) {
            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();
        } else {
            this.messages.addAll(0, messages);
            adapter.notifyItemRangeInserted(0, messages.size());
            mRv.scrollToPosition(0);
        }
    }

    @Override
    public void onClick(String type, String url, String itemId) {
        // Only types 1 to 4 do anything. Type 1 replaces the literal ${userId} in url with the
        // current user id, so url must be non-null there, and opens it without an item id.
        if (TextUtils.equals(type, "1")) {
            Navigator.toSimpleWebPage(mContext, url.replace("${userId}", UserSession.getUserId()));
        } else if (TextUtils.equals(type, "2")) {
            Navigator.toUserHomePage(mContext, url);
        } else if (TextUtils.equals(type, "3")) {
            Navigator.toCouponList(mContext);
        } else if (TextUtils.equals(type, "4")) {
            Navigator.toMyWallet(mContext);
        }
    }
}
