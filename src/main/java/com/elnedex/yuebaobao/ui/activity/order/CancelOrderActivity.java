/*
 * Screen for cancelling an order, or refusing it on the service side. initView reads the cancel
 * type from the intent and loads the matching reason names from resources, and initData turns them
 * into selectable list entries. The user either taps one reason or types a custom one, and the two
 * inputs clear each other through the shared isSelect flags and selectedReason. The commit button
 * asks for confirmation, submitCancel checks and tracks the reason and hands it to the presenter,
 * and onCancelSuccess posts the new order state over EventBus before closing.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.model.CancelOrderEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespCancelOrder;
import com.elnedex.yuebaobao.presenter.CancelOrderPresenter2;
import com.elnedex.yuebaobao.presenter.contract.CancelOrderView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.CancelOrderListAdapter;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 取消订单
 */
public class CancelOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, CancelOrderView2 {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ScrollListView mLv;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.iv_cancel_tip)
    RichTextView mIvCancelTip;

    /**
     * Created and attached in initView; it reports back through the CancelOrderView2 callbacks
     * below.
     */
    private CancelOrderPresenter2 presenter;

    /**
     * Shared by the adapter and both selection handlers. At most one entry has isSelect set,
     * because every handler clears all flags before setting any.
     */
    private List<CancelOrderEntity> orderEntities = new ArrayList<CancelOrderEntity>();
    private CancelOrderListAdapter adapter;
    /**
     * Reason sent with the request. A list tap sets it, focusing the text box empties it, and
     * submitCancel falls back to the typed text when it is empty.
     */
    private String selectedReason;
    /**
     * One of the three type strings switched on in this class; it picks the reason list, the
     * dialog wording and the extra tracking.
     */
    private String cancelType;
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_cancel_order);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        registerEventBus();

        // The intent must carry orderCancelType: a switch on a null String throws
        // NullPointerException, and an unlisted value leaves reasonNames null for
        // buildReasonEntities to iterate.
        cancelType = getIntent().getStringExtra("orderCancelType");
        switch (cancelType) {
            case "CANCEL_TYPE_USER":
                EventTracker.onEvent(mContext, "Msg_OrderCentre_CancelOrder");
                reasonNames = Arrays.asList(getResources().getStringArray(R.array.cancel_user_order));
                break;
            case "CANCEL_TYPE_SERVICE":
                reasonNames = Arrays.asList(getResources().getStringArray(R.array.cancel_service_order));
                break;
            case "CANCEL_TYPE_MAKE":
                EventTracker.onEvent(mContext, "TailoredOrder_CancelOrder");
                reasonNames = Arrays.asList(getResources().getStringArray(R.array.cancel_make_order));
                // Only the custom-order type shows the tip text, with two character ranges
                // recoloured in the theme colour.
                mIvCancelTip.setVisibility(View.VISIBLE);
                int color = getResources().getColor(R.color.app_theme_color);
                mIvCancelTip.setColorSpan(10, 16, color);
                mIvCancelTip.setColorSpan(41, 48, color);
                break;
        }

        presenter = new CancelOrderPresenter2();
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View view) {
                finishPage();
            }

            @Override
            public void onExtraClick(View view) {
            }
        });

        //如果edittext获取到焦点,则取消item中点击事件
        mEtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focusing the box means a custom reason will be typed, so any list choice is
                // dropped and the list redrawn. adapter is only set in initData, so this relies on
                // focus arriving after that.
                if (hasFocus) {
                    //取消其他的item的点击状态
                    for (CancelOrderEntity entity : orderEntities) {
                        entity.isSelect = false;
                    }
                    selectedReason = "";
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // buildReasonEntities reads reasonNames, which only initView fills, so initView must have
        // run before this.
        orderId = getIntent().getStringExtra("orderId");
        //组装成对象
        buildReasonEntities();

        adapter = new CancelOrderListAdapter(mContext, orderEntities);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(this);
    }

    /**
     * 组装数据
     */
    private void buildReasonEntities() {
        // Entries start unselected and keep the resource order, so list positions match the string
        // array.
        for (String reason : reasonNames) {
            CancelOrderEntity entity = new CancelOrderEntity();
            entity.reasonName = reason;
            orderEntities.add(entity);

        }
    }

    @OnClick({R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                //提交订单取消
                String message = "确定取消该订单吗?";
                // Only the service type gets the refuse wording; the other types keep the default
                // cancel question.
                switch (cancelType) {
                    case "CANCEL_TYPE_SERVICE"://宝宝取消
                        message = "确定拒绝该订单吗?";
                        break;
                }
                DialogUtils.createConfirmDialog(mContext, message, "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Nothing is submitted until the positive button is pressed; the
                                // negative button only closes the dialog.
                                submitCancel();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //取消
                            }
                        }
                ).show();

                break;
        }
    }

    private void submitCancel() {
        //原因
        if (TextUtils.isEmpty(selectedReason)) {
            String input = mEtInput.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.show("请选择一个取消原因");
                return;
            } else {
                selectedReason = input;
            }
        }
        // Per-reason tracking happens only for the custom-order type, and only when selectedReason
        // exactly equals one of the six preset texts, so a typed reason logs nothing here.
        if (TextUtils.equals(cancelType, "CANCEL_TYPE_MAKE")) {
            //取消类型是定制取消类型
            switch (selectedReason) {
                case "订单内容填写错误":
                    EventTracker.onEvent(mContext, "TailoredOrder_CancelOrder_Reason_01");
                    break;
                case "没有满意的宝宝抢单":
                    EventTracker.onEvent(mContext, "TailoredOrder_CancelOrder_Reason_02");
                    break;
                case "我就试试":
                    EventTracker.onEvent(mContext, "TailoredOrder_CancelOrder_Reason_03");
                    break;
                case "临时有事":
                    EventTracker.onEvent(mContext, "TailoredOrder_CancelOrder_Reason_04");
                    break;
                case "我不想约了":
                    EventTracker.onEvent(mContext, "TailoredOrder_CancelOrder_Reason_05");
                    break;
                case "价格太贵":
                    EventTracker.onEvent(mContext, "TailoredOrder_CancelOrder_Reason_06");
                    break;
            }
        }
        //接口提交
        presenter.cancelOrder(orderId, selectedReason, cancelType);

    }

    @Override
    public void showProgress() {
        // Lets the presenter show and hide the base activity's loading dialog around the request.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onError(Object o) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The entry is taken from the list's adapter for this position, which is the same object
        // held in orderEntities.
        CancelOrderEntity item = (CancelOrderEntity) adapterView.getItemAtPosition(position);

        //清除edittext
        mEtInput.clearFocus();
        // The box loses focus and the keyboard closes. The list choice then wins, and any typed
        // text is ignored at submit unless the box is focused again.
        MoneyUtils.hideKeyboard(mContext, mEtInput);//取消输入窗口
        //取消其他项目的点击事件
        for (CancelOrderEntity entity : orderEntities) {
            entity.isSelect = false;
        }
        item.isSelect = true;
        selectedReason = item.reasonName;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelSuccess(RespCancelOrder result) {
        // This tracking event fires on every successful cancel, whatever cancelType is.
        EventTracker.onEvent(mContext, "TailoredOrder_CancelOrder_Reason_ButtonSubmit");
        EventOrderState orderState = new EventOrderState();
        orderState.orderId = result.orderId;
        orderState.orderState = result.orderState;
        orderState.cancelReason = result.cancelReason;
        // Other screens can update from the posted state; its values come from the server
        // response, not from fields of this activity.
        EventBus.getDefault().post(orderState);
        ToastUtils.show("订单已取消");

        finishPage();
        // Posted after this page starts finishing. Every registered subscriber to it, including
        // onEventMainThread below, calls finishPage as well.
        EventBus.getDefault().post(new EventFinishActivity());
    }

    /**
     * Filled in initView from a string-array resource and read only by buildReasonEntities.
     */
    List<String> reasonNames;

    /**
     * Closes this page when any screen, including this one after a successful cancel, posts
     * EventFinishActivity.
     */
    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        finishPage();
    }
}
