/*
 * A chat room form for sending an order. The user picks a category on a separate screen, a sex
 * from a bottom popup and optional tags from another popup, then types a description and submits.
 * The picked values live in serviceId, serviceName, sex and selectedTags, and the views only echo
 * them. A SendOrdersPresenter2 does the network work and answers through the ISendOrdersView
 * methods: onServiceTagsLoaded offers tags, and onSendOrdersSuccess clears the form. loadData
 * relies on the presenter that initView creates.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomOrderCategoryActivity;
import com.elnedex.yuebaobao.presenter.SendOrdersPresenter2;
import com.elnedex.yuebaobao.presenter.contract.ISendOrdersView;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.widget.pop.BasePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OptionPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.WriteOrderLabelPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天室 派单页面
 */
public class SendOrdersFragment extends BaseFragment2 implements ISendOrdersView {


    /**
     * Shows serviceName. It is set from onActivityResult and blanked by resetForm.
     */
    @Bind(R.id.tv_send_order_category)
    TextView mTvSendOrderCategory;
    //品类选择
    @Bind(R.id.layout_send_orders_category)
    RelativeLayout mLayoutSendOrdersCategory;
    /**
     * Shows the sex string picked in showSexPicker.
     */
    @Bind(R.id.tv_send_order_sex)
    TextView mTvSendOrderSex;
    //性别
    @Bind(R.id.layout_send_orders_sex)
    RelativeLayout mLayoutSendOrdersSex;
    //描述输入框
    @Bind(R.id.et_input)
    EditText mEtInput;
    //字数统计
    @Bind(R.id.tv_count)
    TextView mTvCount;
    /**
     * Submit button; a tap runs submitOrder.
     */
    @Bind(R.id.layout_order_btn)
    RelativeLayout mLayoutOrderBtn;
    /**
     * Outer container; a tap on it only hides the keyboard.
     */
    @Bind(R.id.ll_send_order)
    LinearLayout mLlSendOrder;

    /**
     * Holds one tag view per confirmed tag. It is emptied when the category changes or the form
     * resets.
     */
    @Bind(R.id.ll_label)
    LinearLayout mLlLabel;

    /**
     * Tag row. If no category has been picked yet, a tap opens the category screen instead of
     * loading tags.
     */
    @Bind(R.id.layout_send_orders_label)
    RelativeLayout mLayoutSendOrdersLabel;
    /**
     * sex is null before the first pick and an empty string after resetForm. submitOrder treats
     * both as not chosen through TextUtils.isEmpty.
     */
    private String sex;
    private SendOrdersPresenter2 sendOrderPresenter;
    /**
     * Set only from the category screen's result. It gates the tag picker and is sent back to that
     * screen as the serviceId extra.
     */
    private String serviceId;
    private String serviceName;

    /**
     * Tags chosen for the current category. The tag popup replaces this list by reference on
     * confirm, and it is cleared when a new category is picked, because tags are loaded per
     * serviceId.
     */
    private List<RespServiceTagInfo.ServiceTagListBean> selectedTags = new ArrayList<>();

    @Override
    protected View inflateContentView(LayoutInflater inflater) {
        // The null parent means layout params on the root of fragment_send_orders are not applied
        // from a container.
        return inflater.inflate(R.layout.fragment_send_orders, null, false);
    }

    @Override
    protected void initView(View contentView) {
        // Views must be bound before any field is used. The presenter is attached so that its
        // callbacks reach the ISendOrdersView methods below.
        ButterKnife.bind(this, contentView);
        sendOrderPresenter = new SendOrdersPresenter2();
        sendOrderPresenter.attachView(this);

        EventTracker.track(getActivity(), "SendOrder_Send_Click");
    }


    @Override
    protected void loadData() {
        // getArguments() must be present. If the roomId key is missing, the presenter gets a null
        // room id.
        String roomId = getArguments().getString("roomId");
        sendOrderPresenter.setRoomId(roomId);


        // Keeps the counter in step with the text after every edit.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int layoutMax = s.length();
                // The counter shows the current length over a fixed 50, so 12 characters read
                // "12/50".
                mTvCount.setText(layoutMax + "/" + 50);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before ButterKnife.unbind nulls the view fields that its
        // callbacks write to.
        sendOrderPresenter.detachView();
        ButterKnife.unbind(this);
    }


    /**
     * One handler serves five views, dispatched on the id. The category, sex and container taps
     * hide the soft keyboard before doing anything else.
     */
    @OnClick({R.id.layout_order_btn, R.id.ll_send_order, R.id.layout_send_orders_category, R.id.layout_send_orders_sex, R.id.layout_send_orders_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_order_btn:
                // 发布
                submitOrder();
                break;
            case R.id.ll_send_order:
                DensityUtil.hideKeyboard(getActivity(), mEtInput);
                break;
            case R.id.layout_send_orders_category:
                // 品类选择
                DensityUtil.hideKeyboard(getActivity(), mEtInput);
                openCategoryPage();
                break;
            case R.id.layout_send_orders_sex:
                //性别
                DensityUtil.hideKeyboard(getActivity(), mEtInput);
                showSexPicker();
                break;
            case R.id.layout_send_orders_label:
                // Tags are fetched per service. Without a category the user is sent to pick one
                // first; otherwise the presenter answers in onServiceTagsLoaded.
                if (TextUtils.isEmpty(serviceId)) {
                    openCategoryPage();
                } else {
                    sendOrderPresenter.loadServiceTags(serviceId);
                }
                break;

        }
    }

    /**
     * 派单
     */
    private void submitOrder() {
        // Category and then sex are required, checked in that order, so with neither chosen only
        // the category prompt appears. Tags and description are optional.
        if (TextUtils.isEmpty(serviceId)) {
            ToastUtils.show("请选择品类");
            return;
        }

        if (TextUtils.isEmpty(sex)) {
            ToastUtils.show("请选择性别");
            return;
        }
        // Builds a comma-separated id list. Tags with ids 4 and 7 give "4,7," and the last comma
        // is cut, leaving "4,7". With no tags, an empty string is sent.
        String tagIds = "";
        if (!CollectionUtils.isEmpty(selectedTags)) {
            for (RespServiceTagInfo.ServiceTagListBean bean : selectedTags) {
                tagIds += bean.tagId + ",";
            }

            if (!TextUtils.isEmpty(tagIds)) {
                tagIds = tagIds.substring(0, tagIds.length() - 1);
            }
        }


        // The description is sent exactly as typed, and may be empty.
        String desc = mEtInput.getText().toString();
        sendOrderPresenter.sendOrder(serviceId, serviceName, sex, desc, tagIds);
    }


    private void showSexPicker() {
        // Options come from the sex_skill string array. The tapped option's view tag becomes sex,
        // and the current sex (null before the first pick) is handed to the popup along with the
        // options.
        List<String> sexList = Arrays.asList(getResources().getStringArray(R.array.sex_skill));

        OptionPopWindow optionPopWindow = new OptionPopWindow(getActivity());
        optionPopWindow.setOptions(sexList, new BasePopWindow.DatePickListener() {
            @Override
            public void onClick(View v) {
                sex = v.getTag().toString();

                mTvSendOrderSex.setText(sex);
            }
        }, sex);
        // An alpha of 0 makes the popup's background drawable fully transparent. The popup is
        // anchored at the bottom centre of the fragment's rootView.
        optionPopWindow.getBackground().setAlpha(0);
        optionPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * onActivityResult checks only resultCode, not the request code 200. Any other activity
     * started for a result from this fragment would be read as a category pick.
     */
    private void openCategoryPage() {
        Intent intent = new Intent(getActivity(), ChatRoomOrderCategoryActivity.class);
        intent.putExtra("serviceId", serviceId);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled pick leaves the previous category and tags in place. On success, the old
        // tags are dropped because they were chosen for the previous service.
        if (resultCode == Activity.RESULT_OK) {
            serviceId = intent.getStringExtra("serviceId");
            serviceName = intent.getStringExtra("serviceName");
            mTvSendOrderCategory.setText(serviceName);

            selectedTags.clear();
            mLlLabel.removeAllViews();
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onIgnoredResult(Object entity) {

    }

    @Override
    public void onSendOrdersSuccess(RespSendOrders entity) {
        // The form is cleared after a successful send, so the next order starts blank.
        ToastUtils.show("派单成功");
        resetForm();


    }

    @Override
    public void onServiceTagsLoaded(RespServiceTagInfo data) {
        // With no tags for the service, no popup is shown and the tag tap has no visible effect.
        if (CollectionUtils.isEmpty(data.serviceTagList)) {
            return;
        }

        // The popup receives the loaded tags together with the current selectedTags list.
        WriteOrderLabelPopWindow writeOrderLabelPopWindow = new WriteOrderLabelPopWindow(getActivity(), data, selectedTags);

        writeOrderLabelPopWindow.getBackground().setAlpha(0);
        writeOrderLabelPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        writeOrderLabelPopWindow.setListener(new WriteOrderLabelPopWindow.OnConfirmListener() {
            @Override
            public void onConfirm(List<RespServiceTagInfo.ServiceTagListBean> selectedTags) {
                mLlLabel.removeAllViews();
                // The popup's list replaces the field itself; it is not copied. The tag row is
                // then rebuilt from scratch, one view per entry, from its isSelected and
                // tagContent.
                SendOrdersFragment.this.selectedTags = selectedTags;
                for (RespServiceTagInfo.ServiceTagListBean bean : selectedTags) {
                    TextView orderLabel = MoneyUtils.createTagView(getActivity(), bean.isSelected, bean.tagContent);
                    mLlLabel.addView(orderLabel);
                }
            }
        });
    }

    /**
     * Fields are reset to empty strings rather than null, and the views are reset to match.
     * selectedTags is cleared in place, so the list last passed back by the tag popup is emptied
     * as well.
     */
    private void resetForm() {
        serviceId = "";
        serviceName = "";
        sex = "";
        selectedTags.clear();

        mTvSendOrderCategory.setText(serviceName);
        mTvSendOrderSex.setText(sex);
        mEtInput.setText("");
        mLlLabel.removeAllViews();
    }
}
