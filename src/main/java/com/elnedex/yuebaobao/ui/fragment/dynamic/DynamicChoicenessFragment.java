/*
 * Shows a pull-to-refresh, paged list of dynamics and keeps each row in step with likes, image
 * unlocks, comments, deletions and follow changes. The fragment is the view side of
 * DynamicChoicenessPresenter: refresh and load-more gestures call into the presenter, which
 * answers through showDynamicList, onHeartSuccess and onPaySuccess. EventBus subscribers find
 * entries in dynamicList by id, patch them and tell the adapter which position changed. initView
 * must run before initData, because initData uses mRv and mPtr bound there and starts the first
 * refresh. onDestroyView undoes the presenter attach and EventBus registration made in initView.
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
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendDynamicList;
import com.elnedex.yuebaobao.presenter.contract.DynamicListView;
import com.elnedex.yuebaobao.presenter.DynamicChoicenessPresenter;
import com.elnedex.yuebaobao.ui.adapter.DynamicChoicessListAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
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

public class DynamicChoicenessFragment extends BaseFragment2 implements DynamicListView, DynamicChoicessListAdapter.OnDynamicActionListener, BaseRecyclerAdapter.OnItemClickListener<RespDynamicList.DynamicListBean>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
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

    private DynamicChoicessListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Handed to the adapter in initData; every result and event handler scans this list and passes
     * the index it finds to the adapter as the row position.
     */
    private List<RespDynamicList.DynamicListBean> dynamicList = new ArrayList<>(); //全部列表数据
    private DynamicChoicenessPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // any container here.
        return inflater.inflate(R.layout.fragment_dynamic_list, null, false);
    }

    @Override
    protected void initView(View view) {
        // Binding comes first so mPtr and mRv are set before PtrHelper.setup uses them; the
        // EventBus registration here is matched by the unregister in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        presenter = new DynamicChoicenessPresenter();
        presenter.attachView(DynamicChoicenessFragment.this);
        presenter.init();

        // 头部
        RefreshHeaderView header = new RefreshHeaderView(getActivity());

        layoutManager = new LinearLayoutManager(getActivity());

        // Passing this as the refresh listener routes pull-down gestures to onRefresh.
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);
    }

    @Override
    protected void initData() {
        // The adapter, footer and listeners are all in place before setAdapter and autoRefresh, so
        // the first page arrives into a fully wired list.
        adapter = new DynamicChoicessListAdapter(getActivity(), dynamicList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);

        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 30-pixel gap under every row.
                outRect.bottom = 30;
            }
        });
        mRv.setAdapter(adapter);
        // Starts the first load as if the user had pulled down.
        mPtr.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mPtr.refreshComplete();
        // Resets the footer after each refresh; showDynamicList may switch it to the no-more state
        // right after.
        adapter.resetLoadMore();
    }

    @Override
    public void stopLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadError() {

    }

    public void clearLoadingState() {

    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }


    @Override
    public void showDynamicList(RespRecommendDynamicList respDynamicList, boolean isRefresh) {
        // A refresh either replaces the list or shows the empty view; a load-more appends the page
        // and closes the footer.
        if (isRefresh) {
            clearLoadingState();
            stopRefresh();

            // 首次请求无数据
            if (CollectionUtils.isEmpty(respDynamicList.dynamicList)) {
                // For an empty first page, the error layout is reused as an empty state with its
                // retry button hidden, and the list is hidden.
                showEmptyView();
            } else {
                adapter.setData(respDynamicList.dynamicList);
                // Hides any empty or error layout left over from an earlier refresh.
                mLayoutNetworkError.setVisibility(View.GONE);
            }

        } else {
            adapter.addData(respDynamicList.dynamicList);
            stopLoadMore();
        }

        // A page shorter than the requested row count is the last one, e.g. rows 10 with 7
        // returned shows "no more". A null list is treated as the last page.
        if (respDynamicList.dynamicList == null || respDynamicList.dynamicList.size() < respDynamicList.rows) {
            adapter.showNoMore();
        } else {
            adapter.resetLoadMore();
        }

        adapter.notifyDataChanged();
    }

    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还木有动态~");
        // INVISIBLE hides the list but keeps its space in the layout.
        mPtr.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onLoadMore(RecyclerView view) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors initView, so neither presenter replies nor posted events reach this fragment
        // once its views are gone.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHeart(final String dynamicId) {
        presenter.heartDynamic(dynamicId, "1");
    }

    @Override
    public void onHeartSuccess(RespHeartDynamic dto) {
        if (dto == null) {
            return;
        }
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean bean = dynamicList.get(i);
            if (TextUtils.equals(bean.dynamicId, dto.dynamicId)) {
                bean.isHeart = dto.isHeart;
                // The count is raised by one locally rather than read from the reply, and only the
                // first row with the matching id is updated.
                bean.heartCount++;
                bean.firstHeart = true;
                adapter.notifyItemChanged(i, bean);
                break;
            }
        }
    }


    @Override
    public void onPaySuccess(RespPayDynamic info) {
        //更新列表数据
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean bean = dynamicList.get(i);
            if (TextUtils.equals(bean.dynamicId, info.dynamicId)) {
                // Only the first image entry is marked open with "1", the same flag onItemClick
                // checks before opening the image screen.
                bean.dynamicImageInfo.get(0).isOpen = "1";
                adapter.updateItem(i);
                // The diamond balance returned with the payment is written into the session.
                UserSession.updateDiamond(info.diamond);

                ToastUtils.show("支付成功");

                //发送事件更新其他界面显示
                EventPayImageState payImageEvent = new EventPayImageState();
                payImageEvent.dynamicId = info.dynamicId;
                payImageEvent.isOpen = true;
                // Tagging the event with this class's simple name lets onEventBackgroundThread
                // here skip its own post, while other screens still apply it.
                payImageEvent.eventSource = DynamicChoicenessFragment.this.getClass().getSimpleName();
                EventBus.getDefault().post(payImageEvent);

                EventBus.getDefault().post(new EventVoucher());
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onUnlock(String imageId, int price) {
        presenter.payDynamic(imageId, price);
    }

    @Override
    public void onItemClick(View view, int position, RespDynamicList.DynamicListBean dynamicListBean, int type) {
        if (!CollectionUtils.isEmpty(dynamicListBean.dynamicImageInfo)) {
            // Rows whose first image is still locked do nothing on click; only unlocked rows open
            // the image screen.
            if (TextUtils.equals(dynamicListBean.dynamicImageInfo.get(0).isOpen, "1")) {
                Navigator.showDynamicImage(getActivity(), dynamicListBean.dynamicId, "");
            }
        }
    }


    @Subscribe
    public void onEventMainThread(EventDynamic event) {
        if (event == null) {
            return;
        }
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean bean = dynamicList.get(i);
            if (TextUtils.equals(bean.dynamicId, event.dynamicId)) {
                // Type 1 carries a new comment count; type 2 carries a new heart count and marks
                // the row hearted. Any other type changes nothing but still redraws the row. For
                // example, type 2 with headNum 5 sets heartCount to 5 and isHeart to "1".
                if(event.type == 1){
                    bean.commentCount = event.commentNum;
                }else if(event.type == 2){
                    bean.heartCount = event.headNum;
                    bean.isHeart = "1";
                }
                adapter.notifyItemChanged(i, bean);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventDeleteDynamicDetail event) {
        for (int i = 0; i < dynamicList.size(); i++) {
            if (TextUtils.equals(dynamicList.get(i).dynamicId, event.dynamicId)) {
                // Removal goes through the adapter, and only the first row with the id is removed.
                adapter.removeItem(i);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState state) {
        // Null events and events whose source page equals the adapter's class name are ignored.
        if (state == null || TextUtils.equals(state.eventSourcePage, adapter.getClass().getSimpleName())) {
            return;
        }
        // There is no break here: every row by the same user is updated, since one user can have
        // several dynamics in the list.
        for (int i = 0; i < dynamicList.size(); i++) {
            RespDynamicList.DynamicListBean bean = dynamicList.get(i);
            if (TextUtils.equals(bean.userId, state.userId)) {
                bean.isAttention = state.isAttention;
                adapter.notifyItemChanged(i, bean);
            }
        }
    }

    @Subscribe
    public void onEventBackgroundThread(EventPayImageState state) {
        // Skips the event this fragment posted itself in onPaySuccess.
        if (state == null || TextUtils.equals(state.eventSource, getClass().getSimpleName())) {
            return;
        }
        if (dynamicList != null) {
            for (int i = 0; i < dynamicList.size(); i++) {
                final RespDynamicList.DynamicListBean bean = dynamicList.get(i);
                if (bean != null && TextUtils.equals(bean.dynamicId, state.dynamicId)) {
                    if(bean.dynamicImageInfo != null && bean.dynamicImageInfo.size() > 0){
                        // The open flag is set only when the row has at least one image entry.
                        bean.dynamicImageInfo.get(0).isOpen = "1";
                    }

                    // The index is copied into a final local so the Runnable can use it.
                    final int position = i;

                    // 在主线程刷新条目
                    mRv.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.refreshItem(position);
                        }
                    });
                }
            }
        }
    }

}
