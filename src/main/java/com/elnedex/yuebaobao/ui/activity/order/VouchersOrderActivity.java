/*
 * Lets the user pick a voucher for an order, or choose none, then reports the choice and closes.
 * Vouchers come from the cache under "vouchersList", and the intent supplies the order count and
 * the service skill. These values decide which vouchers can be used. A fixed "no voucher" entry is
 * appended, and the list is sorted so usable vouchers come first. The title's extra button opens
 * an exchange dialog whose code goes to the presenter, and a voucher it returns comes back through
 * addVoucher and is inserted into the sorted list. Choices are sent as EventVoucherSelect, and new
 * vouchers as EventVoucher.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.eventbus.EventVoucherSelect;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.presenter.VouchersPresenter;
import com.elnedex.yuebaobao.presenter.contract.VouchersView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.VoucherOrderAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.ExchangeVoucherDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VouchersOrderActivity extends BaseActivity implements VouchersView {


    private VouchersPresenter presenter;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;

    private VoucherOrderAdapter adapter;

    /**
     * The same list is owned by the adapter; sorting reorders it in place, and clicks look items
     * up in it by position.
     */
    ArrayList<RespRobberyOrder.VoucherListEntity> vouchers;
    /**
     * Read from the "vouchersIsCount" extra and compared with each voucher's useCondition.
     */
    private int voucherCount;
    /**
     * Service skill from the intent, matched as a substring of each voucher's serviceId.
     */
    private String skill;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_vouchers_order);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter = new VouchersPresenter();
        presenter.attachView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRv.setLayoutManager(layoutManager);


        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                // The callback is set after show(); the dialog is dismissed before the exchange
                // request starts, and the request's result comes back through addVoucher.
                final ExchangeVoucherDialog dialog = new ExchangeVoucherDialog(context);
                dialog.show();
                dialog.setCallback(new OnDialogItemClickListener<String>() {
                    @Override
                    public void onClick(String info) {
                        dialog.dismiss();
                        presenter.exchangeVoucher(info);
                    }
                });
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        // The cached object is cast to the voucher list, and a missing entry becomes an empty
        // list.
        vouchers = (ArrayList<RespRobberyOrder.VoucherListEntity>) CacheHelper.get("vouchersList");
        if (vouchers == null) {
            vouchers = new ArrayList<RespRobberyOrder.VoucherListEntity>();
        }
        // Defaults to 0 when the extra is absent, so any voucher with a useCondition above 0 is
        // then unusable.
        voucherCount = getIntent().getIntExtra("vouchersIsCount", 0);
        skill = getIntent().getStringExtra("skill");

        // With no cached vouchers, the list starts with only the no-voucher entry.
        if (vouchers != null) {

            //遍历已有的优惠券是否可用
            for (RespRobberyOrder.VoucherListEntity voucher : vouchers) {
                // Usability is worked out once here for each cached voucher, before sorting and
                // display.
                voucher.canUsed = isVoucherUsable(voucher.serviceId, voucher.useCondition);
            }

            //初始化不选择选项
            RespRobberyOrder.VoucherListEntity noVoucher = new RespRobberyOrder.VoucherListEntity();
            // voucherType 2 marks the "no voucher" entry, which the comparator always places last.
            noVoucher.voucherType = 2;
            noVoucher.serviceId = "0";
            vouchers.add(noVoucher);

            sortVouchers();

            adapter = new VoucherOrderAdapter(context, vouchers);
            mRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RespRobberyOrder.VoucherListEntity>() {
                @Override
                public void onItemClick(View view, int position, RespRobberyOrder.VoucherListEntity entity, int type) {
                    // The item is read from vouchers by position, which relies on the adapter
                    // showing vouchers in the same sorted order.
                    RespRobberyOrder.VoucherListEntity clickEntity = vouchers.get(position);
                    // Clicking an unusable voucher does nothing; a usable one reports its id and
                    // cost, then closes the page.
                    if (clickEntity.canUsed) {
                        EventVoucherSelect event = new EventVoucherSelect();
                        event.vouchersId = clickEntity.voucherId;
                        event.voucherCost = clickEntity.cost;
                        event.isSelect = true;
                        postEvent(event);
                        finishPage();
                    }
                }
            });

            // Choosing no voucher sends an event with isSelect false and no id or cost, then
            // closes the page.
            adapter.setOnNoVoucherChosenListener(new VoucherOrderAdapter.OnNoVoucherChosenListener() {
                @Override
                public void onNoVoucherChosen() {
                    EventVoucherSelect event = new EventVoucherSelect();
                    event.isSelect = false;
                    postEvent(event);
                    finishPage();
                }
            });

        }
    }

    /**
     * Sorts by rank: usable vouchers are 0, unusable ones 1 and the no-voucher entry 2.
     * Collections.sort is stable, so vouchers of equal rank keep their order. Example: [unusable
     * A, none, usable B] becomes [B, A, none].
     */
    private void sortVouchers() {
        Collections.sort(vouchers, new Comparator<RespRobberyOrder.VoucherListEntity>() {
            @Override
            public int compare(RespRobberyOrder.VoucherListEntity lhs, RespRobberyOrder.VoucherListEntity rhs) {
                //可用优惠券>不可用优惠券>不选择优惠券
                int lhsRank = lhs.voucherType == 2 ? 2 : (lhs.canUsed ? 0 : 1);
                int rhsRank = rhs.voucherType == 2 ? 2 : (rhs.canUsed ? 0 : 1);
                return lhsRank - rhsRank;

            }
        });
    }

    private boolean isVoucherUsable(String service_id, int useCondition) {
        // A voucher is usable when its serviceId contains the skill or "99999", and the order
        // count reaches useCondition. Example: skill "3", serviceId "3,5", count 2 and
        // useCondition 2 gives true; the same voucher with count 1 gives false.
        return (service_id.contains(skill) || service_id.contains("99999")) && (voucherCount >= useCondition);
    }

    /**
     * A null voucher is ignored. Otherwise the voucher is rated, added, and the whole list
     * re-sorted so it lands in its rank group. The adapter is refreshed, and EventVoucher tells
     * other screens about the new voucher.
     */
    @Override
    public void addVoucher(RespRobberyOrder.VoucherListEntity voucherEntity) {
        if (voucherEntity != null) {
            voucherEntity.canUsed = isVoucherUsable(voucherEntity.serviceId, voucherEntity.useCondition);
            vouchers.add(voucherEntity);
            sortVouchers();
            adapter.refreshItems();
            adapter.notifyDataChanged();
            EventVoucher event = new EventVoucher();
            event.voucherEntity = voucherEntity;
            postEvent(event);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onRequestFailed() {
    }

    /**
     * Returns the activity's context for the presenter's use.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showVoucherList(RespVoucherList voucherList) {

    }
}
