/*
 * Shows the user's invitation totals, an invite count and a reward amount, above a paged list of
 * invite entries, driven by InvitationPresenter through the InvitationView callbacks. initData
 * creates and attaches the presenter and asks it for a first page. The presenter answers with
 * showInvitationInfo, which fills the header texts, replaces or appends adapter data and decides
 * whether further pages may be loaded. Reaching the list end calls onLoadMore, which asks the
 * presenter for the next page. Touches on the list switch whether the host activity's scroll
 * container may intercept them.
 */
package com.elnedex.yuebaobao.ui.fragment.invitation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.presenter.contract.InvitationView;
import com.elnedex.yuebaobao.presenter.InvitationPresenter;
import com.elnedex.yuebaobao.ui.activity.user.InvitationFriendActivity;
import com.elnedex.yuebaobao.ui.adapter.InvitationInfoAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请Fragment
 */
public class MyInvitationFragment extends BaseFragment implements View.OnTouchListener, InvitationView, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
    @Bind(R.id.tv_person_num)
    RichTextView mTvPersonNum;
    @Bind(R.id.tv_money)
    RichTextView mTvMoney;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    private InvitationInfoAdapter adapter;
    private InvitationPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Handed to the adapter at construction, and the list that showNetworkError checks for
     * emptiness.
     */
    List<RespInvitationInfo.InviteListBean> inviteList = new ArrayList<>();

    @Override
    protected View inflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my_invitation, null, false);
        // Fields are bound right after inflating, so they are set by the time this method returns
        // the view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        // No header view is passed here, and this fragment is registered as the refresh listener.
        PtrHelper.init(mPtr, null, mRv, layoutManager, this);
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button restarts from the first page rather than repeating a load-more.
                presenter.refresh();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new InvitationPresenter();
        presenter.attachView(this);
        presenter.refresh();

        // This fragment is the load-more listener, so its onLoadMore sends the next-page request
        // to the presenter.
        adapter = new InvitationInfoAdapter(getActivity(), inviteList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        mRv.setOnTouchListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void stopRefresh() {
        // Ends the refresh animation and re-allows load-more; showInvitationInfo may disable it
        // again right after, based on page size.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void stopLoadMore() {
        adapter.finishLoadMore();
    }

    @Override
    public void showNetworkError() {
        // The error state is shown only when no invitations are held; with entries on screen, a
        // failed request leaves the list as it is.
        if (CollectionUtils.isEmpty(inviteList)) {
            stopRefresh();
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }

    }

    public void hideNetworkError() {
        // Visibility changes only when the error layout is currently showing.
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void showInvitationInfo(RespInvitationInfo invitationInfo, boolean isReferesh) {
        // isReferesh true means a first page, so the header texts are rebuilt and the adapter data
        // replaced; false means a further page that is appended.
        if (isReferesh) {
            hideNetworkError();
            // totalRewards is a numeric string divided by 100 with integer division, e.g. "1250"
            // gives 12 and shows 12元.
            int money = Integer.parseInt(invitationInfo.totalRewards) / 100;
            mTvMoney.setText(money + "元");
            // Only the digits get the larger size. For money 12 the span covers indices 0 to 2,
            // leaving the 元 suffix at normal size.
            mTvMoney.setSpanTextSize(0, String.valueOf(money).length(), 36);
            mTvPersonNum.setText(invitationInfo.inviteCount + "人");
            // The same applies to the count: inviteCount "7" shows 7人 with only the first
            // character enlarged.
            mTvPersonNum.setSpanTextSize(0, invitationInfo.inviteCount.length(), 36);
            adapter.setData(invitationInfo.inviteList);
            stopRefresh();
            // An empty first page switches to the empty state; otherwise the error/empty layout is
            // hidden.
            if (CollectionUtils.isEmpty(invitationInfo.inviteList)) {
                showEmptyState();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(invitationInfo.inviteList);
            stopLoadMore();
        }
        // A page shorter than rows ends paging. With rows 10, a page of 7 disables load-more,
        // while a page of 10 keeps it on.
        if (invitationInfo.inviteList.size() < invitationInfo.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        // A single notify after all adapter changes, on both the refresh and the append path.
        adapter.notifyDataChanged();
    }

    private void showEmptyState() {
        // Reuses the network-error layout as the empty view: it shows the empty image and hides
        // the retry button. The text is made invisible but still takes space, and both the refresh
        // layout and the title row are removed from the layout.
        mIvEmptyImage.setImageResource(R.mipmap.ic_invitation_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setVisibility(View.INVISIBLE);
        mPtr.setVisibility(View.GONE);
        mLlTitle.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Precondition: the host activity must be an InvitationFriendActivity, or this cast throws
        // ClassCastException.
        InvitationFriendActivity activity = (InvitationFriendActivity) getActivity();
        switch (motionEvent.getAction()) {
            // Lifting the finger hands touch interception back to mScLv. Every other action asks
            // it not to intercept, so the list keeps the gesture while the finger moves.
            case MotionEvent.ACTION_UP:
                if (activity.mScLv != null) {
                    activity.mScLv.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                activity.mScLv.requestDisallowInterceptTouchEvent(true);
                break;

        }
        // Returning false leaves the event to the RecyclerView's own handling.
        return false;
    }
}
