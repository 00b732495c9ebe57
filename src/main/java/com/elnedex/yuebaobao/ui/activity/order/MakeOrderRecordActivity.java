/*
 * Shows a paged list of order records with pull-to-refresh and load-more, backed by
 * MakeOrderPresenter. The pull layout and the adapter's footer call onRefresh and onLoadMore,
 * which ask the presenter for the first or next page. Results come back through onOrderListLoaded,
 * which replaces or appends rows and decides whether another page may be loaded. Tapping a row
 * opens a different page depending on its orderState. The appraise button completes the order
 * through the presenter before opening the evaluation page. EventBus events, registered in
 * initView and unregistered in onDestroy, patch rows in place or show a VIP level dialog.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.presenter.MakeOrderPresenter;
import com.elnedex.yuebaobao.presenter.contract.MakeOrderRecordView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.MakeOrderRecordAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.VipLevelUpdateDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单记录
 */
public class MakeOrderRecordActivity extends BaseActivity implements MakeOrderRecordView,
        MakeOrderRecordAdapter.OnAppraiseClickListener,
        BaseRecyclerAdapter.OnItemClickListener<RespMakeOrderRecordList.OrderListEntity>,
        BaseRecyclerAdapter.OnLoadMoreListener,
        PtrHelper.PtrRefreshListener {

    /**
     * Created in initView and handed to PtrHelper.setup together with mRv.
     */
    private LinearLayoutManager layoutManager;

    /** 下单presenter **/
    private MakeOrderPresenter presenter;

    /** 订单列表 **/
    private List<RespMakeOrderRecordList.OrderListEntity> orderEntities = new ArrayList<>();

    /** 适配器 **/
    private MakeOrderRecordAdapter adapter;

    /**
     * ButterKnife.bind fills these views, and each id must exist in activity_make_order_record.
     * mLayoutNetworkError also serves as the empty-list panel, because showEmptyView reuses its
     * image, text and button.
     */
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_make_order_record);
        // Binding here makes the views usable right after setContentView. initView binds again,
        // which reassigns the same fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; while registered, the two @Subscribe
        // methods below receive events posted on the default bus.
        EventBus.getDefault().register(this);

        layoutManager = new LinearLayoutManager(mContext);
        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(mContext);
        // This activity is passed as the refresh listener, so a pull on the layout leads to
        // onRefresh and then presenter.refreshList.
        PtrHelper.setup(
                mPtr,
                refreshHeaderView,
                mRv,
                layoutManager,
                this);
        presenter = new MakeOrderPresenter();
        // attachView gives the presenter this MakeOrderRecordView, so its results return through
        // onOrderListLoaded, onOrderCompleted and the progress callbacks.
        presenter.attachView(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                closePage();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is built over orderEntities, which is the list the event handlers search
        // when they patch rows.
        adapter = new MakeOrderRecordAdapter(mContext, orderEntities);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(loadMoreFooterView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setAppraiseListener(this);
        mRv.setAdapter(adapter);
        // Starts a refresh on the pull layout to load the first page.
        mPtr.autoRefresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh() {
        presenter.refreshList();
    }

    @Override
    public void onRefreshFinished() {
        mPtr.refreshComplete();
        // Load-more is switched back on after each refresh. onOrderListLoaded calls this method
        // before it checks the page size, so a short page switches load-more off again.
        adapter.enableLoadMore();
    }

    @Override
    public void onLoadMoreFinished() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onFirstLoad() {
        showProgress();
    }

    @Override
    public void onEmptyRetry() {
        hideProgress();
    }

    @Override
    public void showEmptyView() {
        // The network error panel is reused for the empty state. Its text, image and button are
        // switched to an invitation to place an order, and the button then leads to onClick.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有订单呀~ 马上和宝宝约起吧?");
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_make_order);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setText("立即下单");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onOrderListLoaded(RespMakeOrderRecordList data, boolean isRefresh) {
        // A refresh replaces all rows and ends the pull animation. Otherwise the page is appended
        // and the footer stops loading.
        if (isRefresh) {
            adapter.setData(data.orderList);
            onRefreshFinished();
            if (CollectionUtils.isEmpty(data.orderList)) {
                showEmptyView();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(data.orderList);
            onLoadMoreFinished();
        }

        // 返回条数不足一页时不再加载更多
        if (data.orderList.size() < data.rows) {
            // Worked example: with rows = 10, a page of 7 switches load-more off, while a full
            // page of 10 keeps it on even if the next page turns out to be empty.
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }
        // The adapter is notified once, after either path.
        adapter.notifyDataChanged();
    }

    @Override
    public void onItemClick(View view, int position, RespMakeOrderRecordList.OrderListEntity entity, int viewType) {
        // 根据状态的不同跳到不同的订单详情界面
        switch (entity.orderState) {
            // A row whose orderState matches none of these four codes falls through to the plain
            // order detail page.
            case "1"://完结
                int evaluateState = 0;
                try {
                    // cost is read as an integer state for the finished-order page. A null or
                    // non-numeric value leaves it at 0; for example, "2" gives 2 and "" gives 0.
                    evaluateState = Integer.valueOf(entity.cost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventTracker.onEvent(mContext, "OrdersCentre_Information_Finish");
                Navigator.toFinishedOrderDetail(mContext, entity.orderId, entity.userId, entity.nickName, entity.age, entity.headImg, entity.sex
                        , entity.serviceName, entity.startTime, String.valueOf(entity.orderNum), entity.serviceUnit
                        , entity.orderPrice, evaluateState, entity.actualCost, entity.position, 0);
                break;
            case "5": {//待评价
                EventTracker.onEvent(mContext, "OrdersCentre_Information_Evaluate");
                String mediaState = "1";
                Navigator.toEvaluateOrder(mContext, entity.orderId, mediaState);
            }
                break;
            case "18":
                // This case ignores the tapped row and works from the pending order id kept in
                // UserSession.
                handleRobOrder();
                break;
            case "6":
                Navigator.toOrderStatePage(mContext, entity.orderId, "1");
                break;
            default:
                EventTracker.onEvent(mContext, "OrdersCentre_Information");
                Navigator.toOrderDetail(mContext, entity.orderId);
                break;
        }
    }

    /**
     * Does nothing when UserSession holds no robOrderId. Otherwise it asks the messaging service
     * for one message from a fixed P2P session, anchored at an empty message with time 0 and
     * searching toward older messages. If any message comes back, it opens the baby-selection
     * page; if not, it opens the detail page for robOrderId, which is read again when the callback
     * runs. The result code and throwable are not checked, so a null or empty list takes the
     * detail path.
     */
    private void handleRobOrder() {
        // 有未抢到的后台单
        String orderId = UserSession.getInstance().robOrderId;
        if (!TextUtils.isEmpty(orderId)) {
            NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage("66666666", SessionTypeEnum.P2P, 0L), QueryDirectionEnum.QUERY_OLD, 1, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                @Override
                public void onResult(int code, List<IMMessage> messages, Throwable throwable) {
                    if (!CollectionUtils.isEmpty(messages)) {
                        EventTracker.onEvent(mContext, "TailoredOrder_SelectionBaby");
                        Navigator.toSelectBaby(mContext);
                    } else {
                        Navigator.toRobOrderDetail(mContext, UserSession.getInstance().robOrderId, 0);
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(EventOrderState event) {
        // Only the first row with a matching orderId is patched. Empty fields in the event leave
        // the current values, so an event that carries only isCollect keeps the row's state.
        for (RespMakeOrderRecordList.OrderListEntity item : orderEntities) {
            if (TextUtils.equals(event.orderId, item.orderId)) {
                if (!TextUtils.isEmpty(event.isCollect)) {
                    item.isAttention = event.isCollect;
                }

                if (!TextUtils.isEmpty(event.orderState)) {
                    item.orderState = event.orderState;
                }
                adapter.notifyDataChanged();
                break;
            }
        }
    }

    /**
     * The row is not changed here; its state is set only when the presenter reports success
     * through onOrderCompleted.
     */
    @Override
    public void onAppraiseClick(RespMakeOrderRecordList.OrderListEntity entity) {
        // 调用完结订单接口，成功后跳到评价界面
        EventTracker.onEvent(mContext, "OrdersCentre_Information_CompleteOrder");
        presenter.completeOrder(entity.orderId);
    }

    @Override
    public void onOrderCompleted(RespCompleteOrder data) {
        // Sets the matching row to the awaiting-evaluation state locally instead of reloading the
        // list, then opens the evaluation page with the same media state "1" used for tapped rows
        // in that state. If no row matches, nothing happens.
        for (RespMakeOrderRecordList.OrderListEntity item : orderEntities) {
            if (TextUtils.equals(data.orderId, item.orderId)) {
                item.orderState = "5";//完结订单成功后会变成待评论状态
                adapter.notifyDataChanged();
                // 进入评价页面
                Navigator.toEvaluateOrder(mContext, item.orderId, "1");
                break;
            }
        }
    }


    @OnClick({R.id.btn_network_refresh})
    public void onClick(View v) {

        // Only the empty-state button is handled: it opens the order-making page and closes this
        // list.
        switch (v.getId()) {
            case R.id.btn_network_refresh:
                // 跳到下单界面
                Navigator.toMakeOrder(mContext);
                closePage();
                break;
        }

    }


    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        switch (event.msgType) {
            case "12":
                // vip等级更新
                if (!isFinishing() && !isDestroyed()) {
                    VipLevelUpdateDialog vipLevelUpdateDialog = new VipLevelUpdateDialog(mContext);
                    vipLevelUpdateDialog.setLevel(event.msgEntity.curCostLevel);
                    vipLevelUpdateDialog.show();
                }
                break;
        }
    }
}
