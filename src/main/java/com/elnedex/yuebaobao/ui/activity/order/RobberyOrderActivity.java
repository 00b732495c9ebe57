/*
 * Lets a buyer place an order for one of another user's services. RobberyOrderPresenter loads that
 * user's profile, service list and vouchers and returns them to onOrderLoaded. The buyer then
 * picks a service, start time, quantity, an optional voucher and, for offline services, a place.
 * submitOrder sends the order, and onOrderSubmitted opens payment. Places and voucher choices come
 * back through EventBus handlers and onActivityResult. Applying a service resets time, quantity
 * and voucher, and each quantity or voucher change recomputes the total in cents through
 * calcTotal.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.RobberyOrderPresenter;
import com.elnedex.yuebaobao.presenter.contract.RobberyOrderView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.BasePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.DatePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OptionPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.ServicePopupWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventLocationResult;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.eventbus.EventVoucherSelect;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobbeyOrderContent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 抢单 订单
 */
public class RobberyOrderActivity extends BaseActivity implements RobberyOrderView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.layout_category)
    LineViewNoIcon mLayoutCategory;
    @Bind(R.id.layout_start_time)
    LineViewNoIcon mLayoutStartTime;
    @Bind(R.id.layout_num)
    LineViewNoIcon mLayoutNum;
    @Bind(R.id.layout_unitcost)
    LineViewNoIcon mLayoutUnitcost;
    @Bind(R.id.layout_favorable)
    LineViewNoIcon mLayoutFavorable;
    @Bind(R.id.layout_total)
    LineViewNoIcon mLayoutTotal;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.layout_order_btn)
    RelativeLayout mLayoutOrderBtn;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.layout_site)
    LineViewNoIcon mLayoutSite;


    /**
     * Both values come from the launching intent; skill starts as the id of the preselected
     * service and is overwritten with whichever service is applied later.
     */
    private String userId;
    private String skill;

    private RobberyOrderPresenter presenter;
    private RespRobberyOrder orderInfo;

    /**
     * Profile values copied from the loaded order info, kept so onOrderSubmitted can pass them on
     * to the payment screen.
     */
    protected String headImg;
    private int age;
    protected String sex;
    private String nickName;
    private long startTime;

    private int voucherCost;                //优惠券金额 分
    private String voucherId;

    /**
     * Stays null until onOrderLoaded finds a service matching skill or the user picks one; the
     * site click and submitOrder read its fields directly.
     */
    RespRobberyOrder.ServiceListEntity selectedService;
    ServicePopupWindow servicePopup;

    protected String serviceName;           //技能名称
    /**
     * Zero means no quantity has been chosen; calcTotal, submitOrder and the voucher handlers all
     * test for that value.
     */
    private int quantity;

    protected String serviceUnit;           //技能单位
    /**
     * Total in cents after discount and voucher, rewritten only by calcTotal and sent with the
     * order.
     */
    private int totalCost;
    private PoiInfo poiInfo;
    /**
     * Used only to render the character counter under the note field.
     */
    private int maxInputLength = 50;
    /**
     * A multiplier applied to price, which is in cents; the unit price shown and sent is price
     * times discount.
     */
    protected float discount;
    private int price;
    private OptionPopWindow numberPopup;
    protected String siteName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        setContentView(R.layout.activity_robbery_order);
    }

    @Override
    protected void initView() {
        // Binding must happen before any bound field below is touched, or they are still null.
        ButterKnife.bind(this);
        initStatusBar();
        userId = getIntent().getStringExtra("userId");
        skill = getIntent().getStringExtra("skill");

        // The presenter is attached before initData asks it to load, so its callbacks can reach
        // onOrderLoaded and the loading dialog methods.
        presenter = new RobberyOrderPresenter(userId);
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                goBack();
            }
        });


        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, twelve characters typed shows "12/50".
                int length = s.length();
                mTvCount.setText(length + "/" + maxInputLength);
            }
        });

        //订单页展示
        EventTracker.onEvent(mContext, "OrderPage_Display");
    }

    @Override
    protected void initData() {
        // These rows stay disabled until applyService enables them once the presenter has
        // delivered a service.
        mLayoutStartTime.setEnabled(false);
        mLayoutNum.setEnabled(false);
        mLayoutFavorable.setEnabled(false);
        mLayoutStartTime.setEnabled(false);
        presenter.loadOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from the default bus stops the subscriber methods below from being called
        // after the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return early and leave voucher state as it was; for any OK result the
        // voucher extras are read before the request code is checked.
        if (resultCode != RESULT_OK)
            return;

        voucherCost = data.getIntExtra("vouchersMoney", 0);        //抵用的红包
        voucherId = data.getStringExtra("voucherId");

        switch (requestCode) {
            case 200:
                if (voucherCost != 0) {
                    // Shows the amount divided by 100 as a float, so a voucher of 500 cents
                    // displays "-5.0".
                    mLayoutFavorable.setValueText("-" + voucherCost / 100F);
                    // Without a quantity there is no total yet, so only the voucher row changes.
                    if (quantity != 0) {
                        calcTotal(price, discount, quantity, voucherCost);
                        mLayoutTotal.setValueText(MoneyUtils.centToYuan(totalCost) + "元");
                    }
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.layout_order_btn,                                        //订单提交
            R.id.layout_category,                                           //服务类型选择
            R.id.layout_start_time,                                         //时间选择
            R.id.layout_num,                                                //数量选择
            R.id.layout_unitcost,
            R.id.layout_total,
            R.id.layout_favorable,                                          //优惠券选择
            R.id.layout_site})                                                //地图
    public void onClick(View v) {
        // The unit-cost and total rows are bound but have no case, so tapping them does nothing.
        switch (v.getId()) {
            case R.id.layout_order_btn:
                submitOrder();
                break;
            case R.id.layout_category:
                showCategoryPicker();
                break;
            case R.id.layout_start_time:
                showStartTimePicker();
                break;
            case R.id.layout_num:
                showNumberPicker();
                break;
            case R.id.layout_site:
                // The service's offline place is passed as the starting point; the user's choice
                // returns later as an EventLocationResult.
                Navigator.toSelectLocation(mContext, selectedService.offlinePoi);
                break;
            case R.id.layout_favorable:
                showVoucherPicker();
                break;
        }
    }

    //选择开始时间
    private void showStartTimePicker() {
        // The current start time is passed as a string, "0" when none has been chosen, so the
        // popup can mark it.
        DatePopWindow datePopup = new DatePopWindow(this, new DatePopWindow.OnDateSelectedListener() {
            @Override
            public void onClick(View view) {
                // The popup stores the chosen time in milliseconds in the clicked view's tag.
                startTime = (long) view.getTag();

                String startTimeText = DateUtils.format(startTime, "MM-dd HH:mm");
                // The picked time is compared with now plus 20 minutes at minute precision: at
                // 14:05 a pick of 14:25 shows the fixed label, while 14:30 shows "MM-dd 14:30".
                Calendar instance = Calendar.getInstance(Locale.CHINA);
                instance.add(Calendar.MINUTE, 20);

                if (TextUtils.equals(startTimeText, DateUtils.format(instance.getTimeInMillis(), "MM-dd HH:mm"))) {
                    mLayoutStartTime.setValueText("现在");
                } else {
                    mLayoutStartTime.setValueText(startTimeText + "");
                }
            }
        }, startTime + "");
        datePopup.getBackground().setAlpha(0);
        datePopup.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //选择优惠卷
    private void showVoucherPicker() {
        //1.判断可用优惠券
        //2.如果有可用优惠券,显示选择优惠券窗口
        int voucherCt = countUsableVouchers();
        // The voucher screen opens only when at least one voucher passes countUsableVouchers for
        // the current total.
        if (voucherCt > 0) {
            if (orderInfo != null) {
                if (!CollectionUtils.isEmpty(orderInfo.voucherList)) {
                    ArrayList<RespRobberyOrder.VoucherListEntity> voucherListEntities = new ArrayList<>(orderInfo.voucherList);
                    // Total before any voucher, for example 1000 cents times 0.8 times 3 is 2400,
                    // passed so the voucher screen can judge vouchers against it.
                    int totalCost = (int) (price * discount * quantity);
                    Navigator.toSelectVoucher(mContext, voucherListEntities, skill, totalCost);
                }
            }
        }
    }

    private void showNumberPicker() {
        // Without loaded order info and an applied service there is no unit to list, so the tap is
        // ignored.
        if (orderInfo == null || selectedService == null)
            return;

        serviceUnit = selectedService.serviceUnit;
        List<String> data = new ArrayList<>();
        // Offers quantities 1 to 20, each followed by the service unit, such as "3 hour".
        for (int i = 1; i < 21; i++) {
            data.add(String.valueOf(i) + " " + serviceUnit);
        }
        numberPopup = new OptionPopWindow(mContext);
        numberPopup.setData(data, new BasePopWindow.DatePickListener() {
            @Override
            public void onClick(View view) {
                String tag = view.getTag().toString();
                try {
                    // Stripping the space and unit turns "3 hour" back into 3; if parsing fails
                    // the previous quantity is kept.
                    quantity = Integer.valueOf(tag.replace(" " + serviceUnit, ""));
                } catch (Exception e) {
                }
                mLayoutNum.setValueText(tag);

                //数量变了，优惠券重置
                resetVoucher();
                //重新计算金额
                calcTotal(price, discount, quantity, voucherCost);
                mLayoutTotal.setValueText(MoneyUtils.centToYuan(totalCost) + "元");

                //可使用优惠券
                mLayoutFavorable.setEnabled(true);
                // The usable count is recomputed because it depends on the new total.
                refreshVoucherCount();
            }
        }, quantity + "");
        numberPopup.getBackground().setAlpha(0);
        numberPopup.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showCategoryPicker() {
        // With no loaded order info or an empty service list, a toast is shown instead of the
        // picker.
        if (orderInfo != null && !CollectionUtils.isEmpty(orderInfo.serviceList)) {
            servicePopup = new ServicePopupWindow(mContext);
            // The current selection is passed so the popup can mark it.
            servicePopup.setData(orderInfo.serviceList, new BasePopWindow.DatePickListener() {
                @Override
                public void onClick(View view) {
                    // The popup puts the chosen service entity in the clicked view's tag.
                    RespRobberyOrder.ServiceListEntity clickedSevice = (RespRobberyOrder.ServiceListEntity) view.getTag();
                    if (clickedSevice != null) {
                        selectedService = clickedSevice;
                        applyService();
                    }
                }
            }, selectedService);
            servicePopup.getBackground().setAlpha(0);
            servicePopup.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            ToastUtils.show("抱歉，宝宝休息中，暂时停止接单服务，换个宝宝约单吧。");
        }
    }

    //计算可用优惠券数
    private int countUsableVouchers() {
        int usableCt = 0;
        // Reads orderInfo directly, so it relies on the order info having been loaded.
        List<RespRobberyOrder.VoucherListEntity> voucherList = orderInfo.voucherList;
        int totalCost = (int) (price * discount * quantity);
        if (voucherList != null) {
            for (int i = 0; i < voucherList.size(); i++) {
                RespRobberyOrder.VoucherListEntity voucherListEntity = voucherList.get(i);
                String serviceId = voucherListEntity.serviceId;
                // Only vouchers whose serviceId contains the current skill id or the literal
                // "99999" are considered.
                if (! (serviceId.contains(skill) || serviceId.contains("99999"))) {
                    continue;
                }
                int cost = voucherListEntity.cost;
                // A voucher counts when both its amount and its minimum spend fit the total: with
                // a total of 2400, cost 500 and useCondition 2000 counts, but useCondition 3000
                // does not. With quantity 0 the total is 0, so only vouchers with cost 0 and
                // useCondition 0 count.
                if (cost <= totalCost && voucherListEntity.useCondition <= totalCost) {
                    usableCt = usableCt + 1;
                }
            }
        }
        return usableCt;
    }

    public void refreshVoucherCount() {
        int usableVoucherCount = countUsableVouchers();
        mLayoutFavorable.setValueText(usableVoucherCount + "张可用优惠券");
    }

    /**
     * Works in float and truncates to int cents: price 999, discount 0.85, quantity 2 gives
     * 1698.3, stored as 1698; with a voucher of 500 the result is 1198.
     */
    private void calcTotal(int price, float discount, int quantity, int voucherCost) {
        if (quantity == 0) {
            totalCost = 0;
            return;
        }
        if (voucherCost == 0) {
            totalCost = (int) (price * discount * quantity);
        } else {
            totalCost = (int) (price * discount * quantity - voucherCost);
        }
    }

    private void submitOrder() {
        String lat = null, lng = null, siteName = null, cityName = null;
        // Checks run in order: start time, then quantity, then a place for offline services. The
        // first failure shows a toast and sends nothing.
        if (startTime == 0) {
            ToastUtils.show("请选择开始时间");
            return;
        }
        if (quantity == 0) {
            ToastUtils.show("请选择数量");
            return;
        }
        // Only services flagged "1" as offline require a place; for others the location arguments
        // stay null.
        if (TextUtils.equals(selectedService.isOffline, "1")) {
            if (poiInfo == null) {
                ToastUtils.show("请选择地点");
                return;
            } else {
                lat = poiInfo.location.latitude + "";
                lng = poiInfo.location.longitude + "";
                siteName = poiInfo.name;
                // Stored in the field as well, because onOrderSubmitted passes this.siteName to
                // the payment screen.
                this.siteName = poiInfo.name;
                // The city name is sent with every occurrence of that character removed.
                cityName = poiInfo.city.replace("市", "");
            }
        }
        String orderNote = mEtInput.getText().toString();

        //使用优惠券
        if (!TextUtils.isEmpty(voucherId)) {
            EventTracker.onEvent(mContext, "Babydata_Order_discountCoupon");
        }
        EventTracker.onEvent(mContext, "OrderPage_Order_Click");

        // The unit price is truncated to int cents, for example 1000 times 0.8 gives 800, and the
        // quantity is sent as a string.
        presenter.createOrder(skill, userId, (int) (price * discount), quantity + "",
                totalCost, lat, lng, siteName, cityName, voucherId, startTime, orderNote);

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void onOrderLoaded(RespRobberyOrder orderInfo) {
        this.orderInfo = orderInfo;
        if (orderInfo != null) {
            //head
            headImg = orderInfo.headImg;
            mImageLoader.displayImage(ImageUrlUtils.getSizedUrl(headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());
            //sex
            age = orderInfo.age;
            sex = orderInfo.sex;
            mVSexAge.setSexAndAgeFromString(sex, age);
            //nick name
            nickName = orderInfo.nickName;
            mTvNickName.setText(nickName);

            // Picks the first service whose id equals the skill from the intent.
            for (RespRobberyOrder.ServiceListEntity service : orderInfo.serviceList) {
                if (TextUtils.equals(skill, service.serviceId)) {
                    selectedService = service;
                    break;
                }
            }
            // If none matched, no service is applied and the time and quantity rows stay disabled
            // until one is picked from the category popup.
            if (selectedService != null) {
                applyService();
            }
        }
    }

    private void applyService() {
        // skill is replaced so the voucher filter and the created order use the newly applied
        // service.
        skill = selectedService.serviceId;
        serviceName = selectedService.serviceName;
        mLayoutCategory.setValueText(serviceName);

        discount = selectedService.discount;
        price = selectedService.price;

        // Shows the discounted unit price, so price 1000 and discount 0.8 displays 800 cents as
        // yuan.
        mLayoutUnitcost.setValueText(MoneyUtils.centToYuan(price * discount) + "元");

        //开始时间
        startTime = 0;
        //数量
        quantity = 0;

        mLayoutStartTime.setValueText("");
        mLayoutNum.setValueText("");
        mLayoutSite.setValueText("");
        mLayoutTotal.setValueText("");

        mLayoutStartTime.setEnabled(true);
        mLayoutNum.setEnabled(true);
        mLayoutStartTime.setEnabled(true);

        // The voucher is cleared and recounted while quantity is 0, so the shown count only covers
        // vouchers whose cost and minimum spend are both 0.
        resetVoucher();
        refreshVoucherCount();

        // The site row appears only for services flagged "1" as offline.
        if (TextUtils.equals(selectedService.isOffline, "1")) {
            mLayoutSite.setVisibility(View.VISIBLE);
        } else {
            mLayoutSite.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderSubmitted(RespRobbeyOrderContent content) {
        // A null result leaves the user on this screen; otherwise the payment screen opens and
        // this one closes.
        if (content != null) {
            // All of these values come from the last applied service and choices, so they must not
            // be reset between submit and this callback.
            Navigator.toOrderPay(mContext, content.orderId, content.toUserId, nickName, age,
                    headImg, sex, serviceName, startTime, quantity + "", serviceUnit, (int) (price * discount), voucherCost, totalCost, siteName, 0);
            goBack();
        }
    }

    @Subscribe
    public void onEventMainThread(EventLocationResult eventLocationResult) {
        PoiInfo poiInfo = eventLocationResult.poiInfo;
        // A result without a place is ignored and keeps any earlier choice.
        if (poiInfo != null) {
            this.poiInfo = poiInfo;
            mLayoutSite.setValueText(this.poiInfo.name);
        }
    }

    @Subscribe
    public void onEventMainThread(EventVoucherSelect event) {
        boolean select = event.isSelect;
        // Selecting a voucher stores its amount and id; deselecting clears them. Either way, the
        // total is recomputed once a quantity exists.
        if (select) {
            //点击了优惠券
            voucherCost = event.voucherCost;
            voucherId = event.vouchersId;
            mLayoutFavorable.setValueText("-" + MoneyUtils.centToYuan(voucherCost) + "元");
            if (quantity != 0) {
                calcTotal(price, discount, quantity, voucherCost);
                mLayoutTotal.setValueText(MoneyUtils.centToYuan(totalCost) + "元");
            }
        } else {
            resetVoucher();

            if (quantity != 0) {
                calcTotal(price, discount, quantity, voucherCost);
                mLayoutTotal.setValueText(MoneyUtils.centToYuan(totalCost) + "元");
            }
            refreshVoucherCount();
        }
    }

    @Subscribe
    public void onEventMainThread(EventVoucher eventVoucher) {
        // A newly received voucher is appended to the loaded list so that it is included in the
        // next count.
        orderInfo.voucherList.add(eventVoucher.voucherEntity);
        refreshVoucherCount();
    }

    /**
     * Clears only the stored voucher; every caller refreshes the voucher row text afterwards with
     * refreshVoucherCount.
     */
    private void resetVoucher() {
        voucherCost = 0;
        voucherId = null;
    }
}
