/*
 * Shows the details of one order fetched by WriteOrderDetailPresenter and lets the user accept it.
 * initView creates the presenter and attaches this activity as its view. loadData then reads the
 * "orderId" intent extra, passes it to the presenter and asks it to load. The presenter answers
 * through showOrderDetail, which stores the order info and fills the views. Both click actions do
 * nothing until that info is stored. A successful accept comes back through onAcceptOrderSuccess,
 * which sets the local state to "2", redraws the button and posts an EventOrderState.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrderDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.WriteOrderDetailPresenter;
import com.elnedex.yuebaobao.presenter.contract.OrderDetailView3;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.Locale;

public class WriteOrderDetailActivity extends BaseActivity implements OrderDetailView3 {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_evalute_grade)
    TextView mTvEvaluteGrade;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.tv_appraise_count)
    TextView mTvAppraiseCount;
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;
    @Bind(R.id.layout_category)
    LineViewNoIcon mLayoutCategory;
    @Bind(R.id.layout_start_time)
    LineViewNoIcon mLayoutStartTime;
    @Bind(R.id.layout_num)
    LineViewNoIcon mLayoutNum;
    @Bind(R.id.layout_site)
    LineViewNoIcon mLayoutSite;
    @Bind(R.id.tv_order_description)
    TextView mTvOrderDescription;
    @Bind(R.id.layout_order_description)
    LinearLayout mLayoutOrderDescription;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.tv_accept_order_success)
    TextView mTvAcceptOrderSuccess;
    @Bind(R.id.ll_label)
    LinearLayout mLlLabel;
    @Bind(R.id.layout_label)
    RelativeLayout mLayoutLabel;

    /**
     * Kept so the accept result can be broadcast with the same id that was loaded.
     */
    private String orderId;
    /**
     * Null until showOrderDetail runs. onClick checks for null, while updateCommitButton and
     * onAcceptOrderSuccess expect it to be set.
     */
    private RespWriteOrderDetail.OrderInfoEntity orderInfo;
    /**
     * Created in initView. loadData and the commit click dereference it, so initView must run
     * before either of them.
     */
    private WriteOrderDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_write_order_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter = new WriteOrderDetailPresenter();
        presenter.attachView(this);

        // Back goes through goBack. The extra title action is left with no behaviour.
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View backBtn) {
                goBack();
            }

            @Override
            public void onExtraClick(View extBtn) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Null if the intent has no "orderId" extra; the value is passed to the presenter
        // unchanged.
        orderId = getIntent().getStringExtra("orderId");
        presenter.setOrderId(orderId);
        presenter.loadOrderDetail();
    }

    @OnClick({R.id.layout_profile, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Selects main tab 3 first, then opens the profile of the user who placed the order
            // (fromUserId).
            case R.id.layout_profile:
                if (orderInfo != null) {
                    Navigator.openMainTab(true, 3);
                    Navigator.openUserProfile(context, orderInfo.fromUserId);
                }
                break;
            case R.id.btn_commit:
                if (orderInfo != null) {
                    // The click is tracked before the accept request, so a request that later
                    // fails is still counted.
                    EventTracker.track(context,"Msg_FindTailoredOrder_ButtonGet");
                    presenter.acceptOrder(orderInfo.serviceId);
                }
                break;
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
    public void onError() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showOrderDetail(RespWriteOrderDetail respOrderDetail) {
        // Stored first because the click handlers, updateCommitButton and onAcceptOrderSuccess all
        // read this field later.
        orderInfo = respOrderDetail.orderInfo;
        ImageLoader.displayImage(ImageUrlUtils.thumbnail(orderInfo.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.defaultOptions());
        mTvNickName.setText(orderInfo.nickName);

        // The score is hidden when it is empty or exactly "0". A value such as "4.5" is shown
        // through the format string, and "0.0" also passes this check and is shown.
        if (TextUtils.isEmpty(orderInfo.appraiseAverageScore)|| TextUtils.equals(orderInfo.appraiseAverageScore,"0")) {
            mTvEvaluteGrade.setVisibility(View.GONE);
        } else {
            mTvEvaluteGrade.setText(String.format(Locale.CHINA, "评分 %s", orderInfo.appraiseAverageScore));
        }
        mVSexAge.setSexAndAge(orderInfo.sex, orderInfo.age);
        mTvVipLevel.setVipLevel(orderInfo.costLevel);
        mLayoutCategory.setValueText(orderInfo.serviceName);
        // startTime is rendered as month-day hour:minute, for example "03-07 14:30".
        String formatTime = DateUtils.formatTime(orderInfo.startTime, "MM-dd HH:mm");
        mLayoutStartTime.setValueText(formatTime);
        // The count and unit are joined with one space, so 2 and "h" give "2 h".
        mLayoutNum.setValueText(orderInfo.orderNum + " " + orderInfo.serviceUnit);
        // The site row appears only when a position is present. The description block below
        // follows the same rule.
        if (!TextUtils.isEmpty(orderInfo.position)) {
            mLayoutSite.setVisibility(View.VISIBLE);
            mLayoutSite.setValueText(orderInfo.position);
        } else {
            mLayoutSite.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderInfo.description)) {
            mLayoutOrderDescription.setVisibility(View.VISIBLE);
            mTvOrderDescription.setText(orderInfo.description);
        } else {
            mLayoutOrderDescription.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderInfo.serviceTagName)) {
            mLayoutLabel.setVisibility(View.VISIBLE);
            // Each comma-separated tag becomes one label appended to mLlLabel. "a,b" gives two
            // labels, and so does "a,b,", since split drops trailing empty strings.
            String[] split = orderInfo.serviceTagName.split(",");
            for (String labelName : split) {
                TextView textView = MoneyUtils.createLabelView(context, true, labelName);
                mLlLabel.addView(textView);
            }
        } else {
            mLayoutLabel.setVisibility(View.GONE);
        }

        // Run last, after all fields are shown, because it reads robOrderState from the info
        // stored above.
        updateCommitButton();


    }

    /**
     * Maps robOrderState to the button's look. "1" shows the button unchanged and "2" shows fixed
     * text with clicks off and the focused background. "3" or "5" shows different text and
     * disables the button, and "4" hides it and reveals the success text. Any other value leaves
     * the button as it was.
     */
    private void updateCommitButton() {
        if (TextUtils.equals(orderInfo.robOrderState, "1")) {
            mBtnCommit.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderInfo.robOrderState, "2")) {
            mBtnCommit.setText("已抢单");
            mBtnCommit.setClickable(false);
            mBtnCommit.setVisibility(View.VISIBLE);
            mBtnCommit.setBackgroundResource(R.drawable.shape_button_focused);
        } else if (TextUtils.equals(orderInfo.robOrderState, "3") || TextUtils.equals(orderInfo.robOrderState, "5")) {
            mBtnCommit.setText("已被抢");
            mBtnCommit.setEnabled(false);
            mBtnCommit.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderInfo.robOrderState, "4")) {
            mBtnCommit.setVisibility(View.GONE);
            mTvAcceptOrderSuccess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAcceptOrderSuccess(RespAcceptWriteOrder respAcceptOrder) {
        ToastUtils.show("已抢单");
        // The state is set before redrawing, so updateCommitButton takes the "2" branch and the
        // button stops accepting clicks.
        orderInfo.robOrderState = "2";
        updateCommitButton();

        // The event carries the id read from the intent and the same "2", so receivers see the
        // state this screen now shows.
        EventOrderState orderState = new EventOrderState();
        orderState.orderId = orderId;
        orderState.orderState = "2";
        postEvent(orderState);
    }
}
