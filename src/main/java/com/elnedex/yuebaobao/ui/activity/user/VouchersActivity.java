/*
 * Lists the user's vouchers and lets them exchange a code for a new one. initViews binds views,
 * attaches a VouchersPresenter2 and wires the refresh button and title bar. initData then creates
 * the adapter over the shared voucherList and asks the presenter to load, so initViews must run
 * first. The presenter reports back through the VouchersView2 callbacks, which replace or extend
 * voucherList, refresh the adapter and keep the voucher count in UserSession in step. One layout,
 * mLayoutNetworkError, serves both as the network error panel and as the empty-list panel.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.presenter.VouchersPresenter2;
import com.elnedex.yuebaobao.presenter.contract.VouchersView2;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.ui.adapter.VoucherListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.ExchangeVoucherDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券
 */

public class VouchersActivity extends BaseActivity implements VouchersView2 {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.fl)
    FrameLayout mFl;

    private VouchersPresenter2 presenter;
    private VoucherListAdapter adapter;
    /**
     * Handed to the adapter at construction and afterwards only mutated in place, with each change
     * followed by notifyDataSetChanged; item clicks index into it by position.
     */
    private List<RespRobberyOrder.VoucherListEntity> voucherList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_vouchers);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        presenter = new VouchersPresenter2();
        presenter.attachView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);

        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error panel before asking the presenter to load again.
                mLayoutNetworkError.setVisibility(View.GONE);
                presenter.loadVouchers();
            }
        });

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                EventTracker.onEvent(mContext, "Coupon_Conversion");
                //兑换
                showExchangeDialog();
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before loadVouchers, since onVouchersLoaded calls
        // adapter.notifyDataSetChanged.
        adapter = new VoucherListAdapter(mContext, voucherList);
        mRv.setAdapter(adapter);
        presenter.loadVouchers();

        postSystemNoticeMsg();
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadStart() {
        showLoadingView();
    }

    /**
     * onRetry hides the loading view that onLoadStart showed.
     */
    @Override
    public void onRetry() {
        hideLoadingView();
    }

    @Override
    public void showNetworkError() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.network_error_text);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Reuses the network error panel with an empty image and text, and leaves the refresh button
     * at whatever visibility it already had.
     */
    private void showEmptyState() {
        //如果没有优惠券,显示空数据
        mIvEmptyImage.setImageResource(R.mipmap.ic_vouchers_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还木有优惠券,赶快去抢~");
    }

    @Override
    public void onVouchersLoaded(RespVoucherList resp, boolean append) {
        // An empty or null list shows the empty panel, but the list is still cleared below so
        // stale vouchers disappear.
        if (CollectionUtils.isEmpty(resp.voucherList)) {
            showEmptyState();
        }
        voucherList.clear();
        if (resp.voucherList != null) {
            voucherList.addAll(resp.voucherList);
        }
        adapter.notifyDataSetChanged();

        // The listener is set again on each load and reads voucherList at tap time, so it sees the
        // current items.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, int viewType) {
                RespRobberyOrder.VoucherListEntity item = voucherList.get(pos);
                EventTracker.onEvent(mContext, "UseCoupons");
                Navigator.openLink(mContext, item.linkToId, item.linkToName);
            }
        });

        // After a full load the stored count equals the list size; for example, three returned
        // vouchers store 3.
        UserSession.setVoucherCount(voucherList.size());
    }

    private void showExchangeDialog() {
        final ExchangeVoucherDialog dialog = new ExchangeVoucherDialog(mContext);
        dialog.show();
        dialog.setCallback(new OnDialogItemClickListener<String>() {
            @Override
            public void onClick(String content) {
                // The dialog closes before the entered text is handed to the presenter for
                // exchange.
                dialog.dismiss();
                presenter.exchangeVoucher(content);
            }
        });
    }

    @Override
    public void onVoucherExchanged(RespRobberyOrder.VoucherListEntity item) {
        // A null item changes nothing: no list entry, no count change and no event.
        if (item != null) {
            // Hides the empty panel that may still be showing from an earlier empty load.
            mLayoutNetworkError.setVisibility(View.GONE);
            voucherList.add(item);
            adapter.notifyDataSetChanged();

            //同步数量到个人信息
            int count = UserSession.getUserInfo().voucherCount;
            // The count comes from the stored user info rather than voucherList.size(); for
            // example, a stored 2 becomes 3, and that same 3 is sent in the EventVoucher.
            UserSession.setVoucherCount(count + 1);
            EventVoucher event = new EventVoucher();
            event.voucherCount = count + 1;
            postEvent(event);
        }
    }

    /**
     * 发送优惠券类型(msgType 为 "8")的系统通知消息
     */
    private void postSystemNoticeMsg() {
        // The entity is wrapped in an EventSystemNoticeMsg, with msgType copied onto the event,
        // and posted on the default EventBus once per initData call.
        SystemNoticeMsgEntity entity = new SystemNoticeMsgEntity();
        entity.voucherShow = -1;
        entity.msgType = "8";
        EventSystemNoticeMsg event = new EventSystemNoticeMsg();
        event.msgType = entity.msgType;
        event.msgEntity = entity;
        EventBus.getDefault().post(event);
    }

}
