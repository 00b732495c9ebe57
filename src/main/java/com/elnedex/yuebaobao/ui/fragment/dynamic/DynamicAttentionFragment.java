/*
 * Shows a pull-to-refresh, paged list of posts and keeps its rows in step with actions taken here
 * and on other screens. initView binds the views, registers with EventBus and starts the
 * presenter. setupRecyclerView attaches the adapter and triggers the first refresh; pages come
 * back through showDynamicList. Heart, pay, comment and delete results, whether from the presenter
 * or from bus events, locate rows by dynamicId and update those positions. Follow-state events may
 * set needRefresh, which refreshIfNeeded turns into one full reload. onDestroyView undoes the
 * presenter attachment and the bus registration.
 */
package com.elnedex.yuebaobao.ui.fragment.dynamic;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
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
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteDynamicDetail;
import com.elnedex.yuebaobao.eventbus.EventDynamic;
import com.elnedex.yuebaobao.eventbus.EventPayImageState;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespAttentionDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.presenter.DynamicAttentionPresenter;
import com.elnedex.yuebaobao.presenter.contract.DynamicAttentionPresenterView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.DynamicAttentionListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 动态-关注
 */
public class DynamicAttentionFragment extends BaseFragment2 implements DynamicAttentionPresenterView,
        DynamicAttentionListAdapter.OnDynamicActionListener, BaseRecyclerAdapter.OnItemClickListener<RespDynamicList.DynamicListBean>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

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
    @Bind(R.id.tv_last_dynamic_count)
    TextView mTvLastDynamicCount;

    private LinearLayoutManager layoutManager;
    private DynamicAttentionListAdapter adapter;
    private DynamicAttentionPresenter presenter;
    /**
     * Backing list handed to the adapter when it is created. The heart, pay and comment handlers
     * search it by dynamicId to find a row's position.
     */
    private List<RespDynamicList.DynamicListBean> dynamicList = new ArrayList<>();
    /**
     * Set by follow-state events, then read and cleared by refreshIfNeeded.
     */
    private boolean needRefresh;


    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root takes no layout parameters
        // from a container.
        return inflater.inflate(R.layout.fragment_dynamic_list, null, false);
    }

    @Override
    protected void initView(View rootView) {
        // Views must be bound before the lines below touch mPtr or mRv. The bus registration made
        // here is undone in onDestroyView.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        RefreshHeaderView header = new RefreshHeaderView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        presenter = new DynamicAttentionPresenter();
        // Attaching before init means the presenter already has its view when init runs.
        presenter.attachView(this);
        presenter.init();
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);
    }

    @Override
    protected void setupRecyclerView() {
        adapter = new DynamicAttentionListAdapter(getActivity(), dynamicList);
        LoadMoreFooterView footer = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footer);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        adapter.setListener(this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 30-pixel gap under every row; outRect offsets are in pixels, not dp.
                outRect.bottom = 30;
            }
        });
        mRv.setAdapter(adapter);
        // Triggers a refresh as soon as the adapter is attached, so the list loads without a pull
        // gesture.
        mPtr.autoRefresh();
    }

    @Override
    public void finishRefresh() {
        // Stops the refresh header and resets the load-more footer so the new first page can page
        // again. showDynamicList may then switch the footer to no-more-data.
        mPtr.refreshComplete();
        adapter.resetLoadMore();
    }

    @Override
    public void loadMoreComplete() {
        adapter.finishLoadMore();
    }

    @Override
    public void onRefreshBegin() {

    }


    public void onDataEmpty() {
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showDynamicList(RespAttentionDynamicList respAttentionDynamicList, boolean isRefresh) {

        if (isRefresh) {
            onDataEmpty();
            finishRefresh();

            // An empty first page chooses the empty view and leaves the list hidden.
            if (CollectionUtils.isEmpty(respAttentionDynamicList.dynamicList)) {
                showEmptyState();
            } else {
                mPtr.setVisibility(View.VISIBLE);
                adapter.setData(respAttentionDynamicList.dynamicList);
                // Hides any empty or error panel left over from an earlier load.
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.appendData(respAttentionDynamicList.dynamicList);
            loadMoreComplete();
        }

        // An empty refreshed page also reaches this check, so with a positive rows it ends paging
        // too.
        if (respAttentionDynamicList.dynamicList.size() < respAttentionDynamicList.rows) {
            adapter.setNoMoreData();
        } else {
            adapter.resetLoadMore();
        }
        adapter.updateLoadMoreView();
    }

    /**
     * Reuses the network-error panel for the empty message and hides its retry button. INVISIBLE
     * hides the list but keeps its layout space.
     */
    private void showEmptyState() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还木有动态~");
        mPtr.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors initView: it detaches the presenter and stops event delivery to this fragment
        // once its views are destroyed.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHeartClick(String dynamicId) {
        // Sends the literal "1" along with the id; the result comes back through onHeartDynamic.
        presenter.heartDynamic(dynamicId, "1");
    }

    @Override
    public void onHeartDynamic(RespHeartDynamic respHeartDynamic) {
        if (respHeartDynamic == null)
            return;

        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean dynamicListBean = dynamicList.get(i);
            if (TextUtils.equals(dynamicListBean.dynamicId, respHeartDynamic.dynamicId)) {


                dynamicListBean.isHeart = respHeartDynamic.isHeart;
                dynamicListBean.heartCount++;

                dynamicListBean.firstHeart = true;

                adapter.notifyItemChanged(i, dynamicListBean);
                break;
            }
        }
    }

    @Override
    public void onPayDynamic(RespPayDynamic respPayDynamic) {
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean dynamicListBean = dynamicList.get(i);
            if (TextUtils.equals(dynamicListBean.dynamicId, respPayDynamic.dynamicId)) {
                dynamicListBean.dynamicImageInfo.get(0).isOpen = "1";
                adapter.updatePayState(i);
                UserSession.updateDiamond(respPayDynamic.diamond);
                ToastUtils.show("支付成功");
                //更新其他页面状态
                EventPayImageState eventPayImageState = new EventPayImageState();
                eventPayImageState.dynamicId = respPayDynamic.dynamicId;
                eventPayImageState.isOpen = true;
                // Tagging the event with this class name lets onEventBackgroundThread here skip
                // its own post, while other screens still apply it.
                eventPayImageState.eventSource = getClass().getSimpleName();
                EventBus.getDefault().post(eventPayImageState);

                // A second event signals other listeners that the voucher or balance state
                // changed.
                EventBus.getDefault().post(new EventVoucher());
                break;
            }
        }
    }

    @Override
    public void onNetworkRetry() {
        retryLoad();
    }

    @Override
    public void onLoadError() {
        showLoadError();
    }

    @Override
    public void onBuyImage(String imageId, int price) {
        presenter.payDynamic(imageId, price);
    }

    @Override
    public void onItemClick(View v, int position, RespDynamicList.DynamicListBean itemData, int type) {
        if (!CollectionUtils.isEmpty(itemData.dynamicImageInfo) && TextUtils.equals(itemData.dynamicImageInfo.get(0).isOpen, "1")) {
            Navigator.toDynamicDetail(getActivity(), itemData.dynamicId, "");
        }
    }

    @Subscribe
    public void onEventMainThread(EventDynamic dynamic) {
        if (dynamic == null)
            return;

        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean dynamicListBean = dynamicList.get(i);
            if (TextUtils.equals(dynamicListBean.dynamicId, dynamic.dynamicId)) {
                if (dynamic.type == 1) {//评论
                    dynamicListBean.commentCount = dynamic.commentNum;
                } else if (dynamic.type == 2) {//点赞
                    dynamicListBean.heartCount = dynamic.headNum;
                    dynamicListBean.isHeart = "1";
                }
                //刷新界面
                adapter.notifyItemChanged(i, dynamicListBean);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventDeleteDynamicDetail eventDeleteDynamicDetail) {
        for (int i = 0; i < dynamicList.size(); i++) {
            if (TextUtils.equals(dynamicList.get(i).dynamicId, eventDeleteDynamicDetail.dynamicId)) {
                adapter.removeItem(i);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState eventAttentionState) {
        needRefresh = false;
        if (eventAttentionState != null && !TextUtils.equals(eventAttentionState.eventSourcePage, adapter.getClass().getSimpleName())) {
            RespDynamicList.DynamicListBean userDynamic = null;
            // No break: every row is scanned, and userDynamic ends as the last row of that user.
            for (int i = 0; i < adapter.getData().size(); i++) {
                RespDynamicList.DynamicListBean dynamicListBean = adapter.getData().get(i);
                if (dynamicListBean != null && TextUtils.equals(dynamicListBean.userId, eventAttentionState.userId)) {
                    needRefresh = true;
                    userDynamic = dynamicListBean;
                }
            }

            // a followed user with no entry in the list also needs a refresh
            if (userDynamic == null && TextUtils.equals(eventAttentionState.isAttention, "1")) {
                needRefresh = true;
            }
            refreshIfNeeded();
        }
    }

    @Subscribe
    public void onEventBackgroundThread(final EventPayImageState eventPayImageState) {
        if (eventPayImageState != null && !TextUtils.equals(eventPayImageState.eventSource, getClass().getSimpleName())) {
            List<RespDynamicList.DynamicListBean> data = dynamicList;
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    RespDynamicList.DynamicListBean dynamic = data.get(i);
                    if (dynamic != null && TextUtils.equals(dynamic.dynamicId, eventPayImageState.dynamicId)) {
                        // Rows with no image info are still redrawn, but nothing is marked.
                        if (dynamic.dynamicImageInfo != null && dynamic.dynamicImageInfo.size() > 0) {
                            dynamic.dynamicImageInfo.get(0).isOpen = "1";
                        }
                        final int position = i;
                        mRv.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.refreshImageState(position);
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Triggers at most one reload per set flag and then clears it, so repeated calls after one
     * event do not reload twice.
     */
    public void refreshIfNeeded() {
        if (needRefresh) {
            mPtr.autoRefresh();
            needRefresh = false;
        }
    }

}
